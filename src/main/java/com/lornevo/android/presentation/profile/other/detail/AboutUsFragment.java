/*
 * Shows a static about screen. onCreateView inflates the layout, and onViewCreated wires the back
 * arrow and fills in the version line. Back clicks go to whichever Callback2 the host supplies.
 * Views are looked up through a small id-to-view cache that onDestroyView empties, so a recreated
 * view never reuses widgets from the previous one.
 */
package com.lornevo.android.presentation.profile.other.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment2;

import java.util.HashMap;

public final class AboutUsFragment extends BaseFragment2 {

    public static final Companion Companion = new Companion();

    private HashMap<Integer, View> viewCache;

    // Callback is taken from the parent fragment, else the activity, else the context.
    private Callback2 check() {
        return (Callback2) ((getParentFragment() instanceof Callback2 ?
                getParentFragment() : null) != null ? getParentFragment() : (getActivity() instanceof
                        Callback2 ? getActivity() : null) != null ? getActivity() : (getContext() instanceof Callback2 ? getContext() : null));
    }

    /**
     * Returns the cached view for an id, or finds it under the fragment's root and stores it.
     * Before the view exists it returns null without caching. An id missing from the layout is
     * stored as null but searched again on the next call, because null counts as a miss.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((ImageView) findCachedView(com.lornevo.android.R.id.ivBack)).setOnClickListener(view1 -> {
            Callback2 callback2 = check();
            if (callback2 != null) {
                callback2.onBackClicked();
            }
        });
        TextView tvVersion = (TextView) findCachedView(com.lornevo.android.R.id.tvVersion);
        // The version passed into the format string is a literal in this code, so the shown text
        // changes only when this line is edited.
        tvVersion.setText(getString(R.string.version_app, "1.3.6"));
    }

    public interface Callback2 {
        void onBackClicked();
    }

    public static final class Companion {

        private Companion() {
        }

        public AboutUsFragment newInstance() {
            Bundle bundle = new Bundle();
            AboutUsFragment fragment2 = new AboutUsFragment();
            fragment2.setArguments(bundle);
            return fragment2;
        }
    }
}
