/*
 * Shows the trade history with one user: a title built from the host's username, an empty-state
 * label, a vertical list of the host's items in a FlexibleAdapter, and a throttled back button.
 * The host is whichever of parent fragment, activity or context implements TradeHistoryHost, and
 * check() looks it up again on each use. With no host, the title gets a null name and the adapter
 * gets null items. Views are read through findCachedView, whose id cache is emptied in
 * onDestroyView so a recreated view is not served stale references.
 */
package com.lornevo.android.presentation.trusted.user.history;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.davidea.flexibleadapter.items.IFlexible;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TradeHistoryFragment extends BaseFragment2 {

    private HashMap viewCache77;

    /**
     * Tries the parent fragment first, then the activity, then the context, returning the first
     * that implements TradeHistoryHost, or null if none does.
     */
    private final TradeHistoryHost check() {
        Fragment parentFragment = getParentFragment();

        TradeHistoryHost tradeHistoryHost =
                (TradeHistoryHost) (!(parentFragment instanceof TradeHistoryHost) ? null :
                        parentFragment);

        if (tradeHistoryHost == null) {
            FragmentActivity activity = getActivity();
            tradeHistoryHost = (TradeHistoryHost) (!(activity instanceof TradeHistoryHost)
                    ? null : activity);
        }

        //noinspection ConstantConditions
        if (tradeHistoryHost != null) {
            return tradeHistoryHost;
        }
        Context context = getContext();
        return (TradeHistoryHost) (!(context instanceof TradeHistoryHost) ? null : context);
    }

    @Override
    public View findCachedView(int id) {
        // The cache is created lazily on first lookup and is keyed by view id.
        if (viewCache77 == null) {
            viewCache77 = new HashMap();
        }
        View view = (View) viewCache77.get(id);
        // A cached null looks the same as a miss, so an id absent from the layout is searched
        // again on every call.
        if (view == null) {
            View view2 = getView();
            // Before the view exists or after it is destroyed there is nothing to search, and
            // nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            viewCache77.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache77 != null) {
            viewCache77.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade_history, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing once the view is gone keeps the next onViewCreated from receiving views of the
        // destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /*
         * Header.
         */

        ((TextView) findCachedView(com.lornevo.android.R.id.tvTitle)).setText((CharSequence) this.getString(R
                .string.my_trade_with, check() != null ? check().getUsername() : null));

        TextView tvNoData = (TextView) findCachedView(com.lornevo.android.R.id.tvNoData);

        // The label shows only for a non-null empty list; a missing host or a null list hides it.
        tvNoData.setVisibility(check() != null && check().getTradeHistoryItems() != null
                && check().getTradeHistoryItems().isEmpty()
                ? View.VISIBLE : View.GONE);
        /*
         * Content.
         */

        RecyclerView rcvWallet = (RecyclerView) findCachedView(com.lornevo.android.R.id.rcvTrade);

        rcvWallet.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL, false));


        RecyclerView rcvWallet2 = (RecyclerView) findCachedView(com.lornevo.android.R.id.rcvTrade);

        rcvWallet2.setAdapter(new eu.davidea.flexibleadapter.FlexibleAdapter<>(check() != null ? check().getTradeHistoryItems() :
                null, this));

        /*
         * Back navigation.
         */

        com.jakewharton.rxbinding.view.RxView.clicks((ImageView) findCachedView(com.lornevo.android.R.id.ivBack)).throttleFirst(500L,
                TimeUnit.MILLISECONDS)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public final void call(Void v) {
                        // throttleFirst lets only the first click in each 500 ms window through,
                        // so a double tap gives one back press; the activity is null once the
                        // fragment is detached.
                        FragmentActivity activity = TradeHistoryFragment.this.getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                });
    }

    public interface TradeHistoryHost {
        List<IFlexible<?>> getTradeHistoryItems();

        String getUsername();
    }

    public static final class Creator {

        private Creator() { }

        /**
         * The Bundle is empty; the fragment takes its data from the host, not from arguments.
         */
        public final TradeHistoryFragment newInstance() {
            Bundle args = new Bundle();
            TradeHistoryFragment fragment = new TradeHistoryFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final Creator Companion = new Creator();
}
