/*
 * Shows the help center screen with three tappable views: the back arrow, the live chat button and
 * the send request text. bindClickListeners registers this fragment as the single click listener
 * for all three. onClick tells them apart by comparing the clicked view with the cached lookups,
 * then calls the matching Callback2 method. The callback is found at click time from the parent
 * fragment, the activity or the context. The view cache is emptied in onDestroyView.
 */
package com.lornevo.android.presentation.profile.other.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment2;

import java.util.HashMap;
import java.util.Objects;

public final class HelpCenterFragment extends BaseFragment2 implements View.OnClickListener {

    public static final Companion Companion = new Companion();

    private HashMap<Integer, View> viewCache;

    // Callback is taken from the parent fragment, else the activity, else the context.
    private Callback2 check() {
        return (Callback2) ((getParentFragment() instanceof Callback2 ?
                getParentFragment() : null) != null ? getParentFragment() : (getActivity() instanceof
                        Callback2 ? getActivity() : null) != null ? getActivity() : (getContext() instanceof Callback2 ? getContext() : null));
    }

    /**
     * Before the view exists this returns null without caching. An id missing from the layout is
     * cached as null and searched again on each call.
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
        return inflater.inflate(R.layout.fragment_help_center, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindClickListeners();
    }

    /**
     * Each cast assumes the layout holds that id with that widget type. A missing id gives null
     * and then a NullPointerException on setOnClickListener; a different widget type gives a
     * ClassCastException.
     */
    private void bindClickListeners() {
        ((ImageView) findCachedView(com.lornevo.android.R.id.ivBack)).setOnClickListener(this);
        ((Button) findCachedView(com.lornevo.android.R.id.btnLiveChat)).setOnClickListener(this);
        ((TextView) findCachedView(com.lornevo.android.R.id.tvSendRequest)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matching is by identity against the same cached instances that received the listener, so
        // the checks line up with the registrations. Each match returns, so only one callback runs
        // per click, and a click from any other view does nothing.
        if (Objects.equals(v, findCachedView(com.lornevo.android.R.id.ivBack))) {
            Callback2 callback2 = check();
            if (callback2 != null) {
                callback2.onBackClicked();
            }
            return;
        }
        if (Objects.equals(v, findCachedView(com.lornevo.android.R.id.btnLiveChat))) {
            Callback2 callback2 = check();
            if (callback2 != null) {
                callback2.onLiveChatClicked();
            }
            return;
        }
        if (Objects.equals(v, findCachedView(com.lornevo.android.R.id.tvSendRequest))) {
            Callback2 callback2 = check();
            if (callback2 != null) {
                callback2.onSendRequestClicked();
            }
        }
    }

    public interface Callback2 {
        void onLiveChatClicked();

        void onSendRequestClicked();

        void onBackClicked();
    }

    public static final class Companion {

        private Companion() {
        }

        public HelpCenterFragment newInstance() {
            Bundle bundle = new Bundle();
            HelpCenterFragment fragment = new HelpCenterFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
