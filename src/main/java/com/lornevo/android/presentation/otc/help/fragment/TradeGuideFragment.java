/*
 * Shows a static trade guide page in the help screen's pager. Its view is inflated from a layout
 * resource, onViewCreated only lifts the line limit on the content text, and onDestroyView empties
 * the view cache.
 */
package com.lornevo.android.presentation.otc.help.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment2;

import java.util.HashMap;

public final class TradeGuideFragment extends BaseFragment2 {

    public static final Companion Companion = new Companion();
    /**
     * Maps ids to views under the current root; it is emptied in onDestroyView so a rebuilt view
     * never gets the old text view.
     */
    private HashMap<Integer, View> viewCache;

    public static final class Companion {
        public final TradeGuideFragment newInstance() {
            // An empty bundle is attached, so getArguments() returns non-null for this page.
            Bundle buyArgs = new Bundle();
            TradeGuideFragment fragment = new TradeGuideFragment();
            fragment.setArguments(buyArgs);
            return fragment;
        }

        private Companion() {
        }
    }

    // caches looked-up views until the view is destroyed
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A miss looks the id up under getView() and stores the result; null is returned when
        // there is no view yet.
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

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    // ############################ lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade_guide, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView content = (TextView) this.findCachedView(com.lornevo.android.R.id.tvContent);
        // Integer.MAX_VALUE lifts any line cap set in the layout, so the whole guide text is laid
        // out.
        content.setMaxLines(Integer.MAX_VALUE);
    }
}
