/*
 * Shows recent market trades for the coin pair selected in the hosting activity, as a list with a
 * last-updated label. Three lazy properties hold the state. The first is the coin pair, read from
 * the activity-scoped ExchangeChartPresenter. The second is a fragment-scoped
 * OverviewMarketPresenter, which on creation attaches this view and writes the price and amount
 * column headers. The third is the list adapter. onViewReady wires the RecyclerView and asks the
 * presenter to load trades, and the presenter answers through refreshList, which copies its items
 * and timestamp into the views. The presenter listens on an event bus only between onStart and
 * onStop, and findCachedViewById memoizes view lookups until onDestroyView clears them.
 */
package com.lornevo.android.presentation.chart.fragments.market;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.intercoinx.android.cn.R;
import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.chart.ExchangeChartPresenter;

import java.util.HashMap;

public final class OverviewMarketFragment extends BaseFragment2 implements OverviewMarketView {
    public static final Creator Companion = new Creator(null);
    /**
     * Property metadata for the three lazy delegates in the order coinPair, presenter,
     * marketAdapter; each getter below reads its own index.
     */
    static final KProperty[] propertyDelegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(OverviewMarketFragment.class), "coinPair", "getCoinPair()Lcom/lornevo/android/data/db/entity/CoinPair;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverviewMarketFragment.class),
                    "presenter", "getPresenter()Lcom/lornevo/android/presentation/chart/fragments/market/OverviewMarketPresenter;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverviewMarketFragment.class),
                    "marketAdapter", "getMarketAdapter()Leu/davidea/flexibleadapter/FlexibleAdapter;"))};
    /**
     * Evaluated once on first access; a null pair, returned when there is no activity at that
     * moment, is kept and never retried.
     */
    private final kotlin.Lazy coinPair = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new CoinPairLoader());
    /**
     * The first access must come after the view exists, because loadPresenter looks up tvPrice and
     * tvAsk and the null checks throw if findCachedViewById finds no view.
     */
    private final kotlin.Lazy presenter = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new PresenterLoader());
    private final kotlin.Lazy marketAdapter = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) MarketAdapterFactory.INSTANCE);
    /**
     * Id-to-View cache behind findCachedViewById; created on the first lookup and emptied in
     * onDestroyView.
     */
    private HashMap viewCache7;

    private CoinPair getCoinPair() {
        kotlin.Lazy b2 = coinPair;
        KProperty kProperty = propertyDelegates[0];
        return (CoinPair) b2.getValue();
    }

    /**
     * Static bridge so the inner PresenterLoader can reach the private coin pair getter.
     */
    public static final CoinPair access$getCoinPair$p(OverviewMarketFragment overviewMarketFragment) {
        return overviewMarketFragment.getCoinPair();
    }

    private OverviewMarketPresenter getPresenter() {
        kotlin.Lazy b2 = presenter;
        KProperty kProperty = propertyDelegates[1];
        return (OverviewMarketPresenter) b2.getValue();
    }

    private FlexibleAdapter<OverviewMarketItem> getMarketAdapter() {
        kotlin.Lazy b2 = marketAdapter;
        KProperty kProperty = propertyDelegates[2];
        return (FlexibleAdapter) b2.getValue();
    }

    @Override
    public void refreshList() {
        TextView textView = (TextView) findCachedViewById(com.lornevo.android.R.id.tvLastUpdatedTime);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvLastUpdatedTime");
        // The presenter's last-updated value fills the format argument of the label before the
        // list is replaced.
        textView.setText(getString(R.string.last_updated_matched_trade, getPresenter().getLastUpdated()));
        FlexibleAdapter<OverviewMarketItem> marketAdapter = getMarketAdapter();
        // Replaces the adapter's whole data set with the presenter's current items; hideLoading
        // then dismisses the loading indicator once data is shown.
        marketAdapter.updateDataSet(getPresenter().getItems());
        hideLoading();
    }

    @Override
    public void onViewReady() {
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(com.lornevo.android.R.id.rvMarketTrades);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Nested scrolling is off so an enclosing scrolling parent handles the drag instead of the
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes don't alter its own size, so updates skip a
        // re-layout of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(getMarketAdapter());
        // Trades are requested only once the list and its adapter are wired, so the reply through
        // refreshList lands in a ready RecyclerView.
        getPresenter().loadTrades();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_overview_market, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a recreated view is looked up again instead of
        // being served stale references.
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop: the presenter receives bus events only while the fragment is
        // started.
        getPresenter().registerEventBus();
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop so no event reaches the presenter while or after the
        // fragment stops.
        getPresenter().unregisterEventBus();
        super.onStop();
    }

    /**
     * Returns the view with the given id from the current fragment view and caches it by id. When
     * the fragment has no view, it returns null and caches nothing. A lookup that finds no view is
     * stored as null and is repeated on the next call.
     */
    public View findCachedViewById(int i) {
        if (viewCache7 == null) {
            viewCache7 = new HashMap();
        }
        View view = (View) viewCache7.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache7.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache7 != null) {
            viewCache7.clear();
        }
    }

    /** Lazily reads the coin pair from the hosting activity's chart presenter. */
    private final class CoinPairLoader extends Lambda implements kotlin.jvm.functions.Function0 {
        CoinPairLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadCoinPair();
        }

        public final CoinPair loadCoinPair() {
            FragmentActivity activity = OverviewMarketFragment.this.getActivity();
            if (activity != null) {
                // The provider is scoped to the activity, so the ExchangeChartPresenter here is
                // the activity-level instance, not one local to this fragment.
                return ViewModelProviders.of(activity).get(ExchangeChartPresenter.class).getSelectedCoinPair();
            }
            return null;
        }
    }

    /** Lazily creates the presenter and fills in the coin labels. */
    private final class PresenterLoader extends Lambda implements kotlin.jvm.functions.Function0 {
        PresenterLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadPresenter();
        }

        public final OverviewMarketPresenter loadPresenter() {
            // The provider is scoped to the fragment, so the same presenter instance is returned
            // for this fragment across configuration changes.
            OverviewMarketPresenter marketPresenter = ViewModelProviders.of((Fragment) OverviewMarketFragment.this)
                    .get(OverviewMarketPresenter.class);
            marketPresenter.attachView((BaseView) OverviewMarketFragment.this);
            // The ticker comes from the coin pair; a null pair is passed on as null.
            marketPresenter.setTicker(OverviewMarketFragment.access$getCoinPair$p(OverviewMarketFragment.this));
            TextView priceView = (TextView) OverviewMarketFragment.this.findCachedViewById(com.lornevo.android.R.id.tvPrice);
            Intrinsics.checkExpressionValueIsNotNull(priceView, "tvPrice");
            CoinPair priceCoinPair = OverviewMarketFragment.access$getCoinPair$p(OverviewMarketFragment.this);
            Object[] priceArgs = new Object[1];
            // A null pair leaves the symbol argument null rather than throwing; the price header
            // uses the base symbol.
            priceArgs[0] = priceCoinPair != null ? priceCoinPair.getBaseSymbol() : null;
            priceView.setText(OverviewMarketFragment.this.getString(R.string.label_price_coin, priceArgs));
            TextView askView = (TextView) OverviewMarketFragment.this.findCachedViewById(com.lornevo.android.R.id.tvAsk);
            Intrinsics.checkExpressionValueIsNotNull(askView, "tvAsk");
            CoinPair amountCoinPair = OverviewMarketFragment.access$getCoinPair$p(OverviewMarketFragment.this);
            Object[] amountArgs = new Object[1];
            // The amount header uses the quote symbol, while the price header above uses the base
            // symbol.
            amountArgs[0] = amountCoinPair != null ? amountCoinPair.getQuoteSymbol() : null;
            askView.setText(OverviewMarketFragment.this.getString(R.string.label_amount_coin, amountArgs));
            return marketPresenter;
        }
    }

    public static final class Creator {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Takes no arguments, because the fragment reads its coin pair from the activity and not
         * from a Bundle.
         */
        public final OverviewMarketFragment newInstance() {
            return new OverviewMarketFragment();
        }
    }
}
