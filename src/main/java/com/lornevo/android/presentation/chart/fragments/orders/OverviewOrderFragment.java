/*
 * Shows the order book for the activity's selected coin pair as two lists, buy side and sell side,
 * plus a picker for a decimal count handed to the presenter. onViewReady builds both adapters from
 * the presenter's two series, wires the RecyclerViews and the decimals spinner, then resets and
 * reloads orders. The presenter replies through updateChart, which refreshes both lists and hides
 * the refresh overlay that check shows. Picking a decimal count rewrites the label and passes the
 * count to the presenter. The lazy coin pair and presenter, event-bus registration between onStart
 * and onStop, and the view cache follow the same pattern as the market fragment.
 */
package com.lornevo.android.presentation.chart.fragments.orders;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import butterknife.OnClick;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.ViewUtils;
import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.chart.ExchangeChartPresenter;
import com.lornevo.android.presentation.chart.adapter.DecimalAdapter;
import com.lornevo.android.presentation.dialog.ErrorDialog;
import com.utilities.lib.dialog.DialogItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class OverviewOrderFragment extends BaseFragment2 implements OverviewOrderView {
    public static final Creator Companion = new Creator(null);
    /**
     * Metadata for the two lazy delegates: index 0 is coinPair and index 1 is presenter.
     */
    static final KProperty[] propertyDelegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(OverviewOrderFragment.class), "coinPair", "getCoinPair()Lcom/lornevo/android/data/db/entity/CoinPair;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverviewOrderFragment.class),
                    "presenter", "getPresenter()Lcom/lornevo/android/presentation/chart/fragments/orders/OverviewOrderPresenter;"))};
    /**
     * Evaluated once; if there is no activity at first access, null is kept for good.
     */
    private final kotlin.Lazy coinPair = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new CoinPairLoader());
    /**
     * Built on first access; its loader touches no views, so unlike the market fragment it can
     * load before the view exists.
     */
    private final kotlin.Lazy presenter = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new PresenterLoader());
    /**
     * Created in onViewReady; updateChart throws an uninitialized-property exception if it runs
     * earlier.
     */
    private FlexibleAdapter<OverviewOrderBuyItem> orderBuyAdapter;
    private FlexibleAdapter<OverviewOrderSellItem> orderSellAdapter;
    private HashMap viewCache8;

    private CoinPair getCoinPair() {
        kotlin.Lazy b2 = coinPair;
        KProperty kProperty = propertyDelegates[0];
        return (CoinPair) b2.getValue();
    }

    public static final CoinPair access$getCoinPair$p(OverviewOrderFragment overviewOrderFragment) {
        return overviewOrderFragment.getCoinPair();
    }

    private OverviewOrderPresenter getPresenter() {
        kotlin.Lazy b2 = presenter;
        KProperty kProperty = propertyDelegates[1];
        return (OverviewOrderPresenter) b2.getValue();
    }

    /**
     * Static bridge so DecimalSelectedListener can reach the private presenter getter.
     */
    public static final OverviewOrderPresenter access$getPresenter$p(OverviewOrderFragment overviewOrderFragment) {
        return overviewOrderFragment.getPresenter();
    }

    @Override
    public void check() {
        View view = findCachedViewById(com.lornevo.android.R.id.vLayerRefreshBidAsk);
        Intrinsics.checkExpressionValueIsNotNull(view, "vLayerRefreshBidAsk");
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewReady() {
        // Both adapters start from the presenter's current series, so the lists have rows before
        // any fetch returns.
        orderBuyAdapter = new FlexibleAdapter<OverviewOrderBuyItem>(getPresenter().getSeriesOne());
        orderSellAdapter = new FlexibleAdapter<OverviewOrderSellItem>(getPresenter().getSeriesTwo());
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(com.lornevo.android.R.id.rvOrderBuy);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(orderBuyAdapter);
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(com.lornevo.android.R.id.rvOrderSell);
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(orderSellAdapter);
        // The spinner is set up before loading and needs only the coin pair's decimal count.
        setupDecimalsSpinner();
        // The fetch starts only after both adapters are attached, so a fast reply has somewhere to
        // go. The 20 blank rows of each side come first; the fetched book fills them.
        getPresenter().reset();
        getPresenter().reloadOrders();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_overview_order, viewGroup, false);
    }

    @OnClick({R.id.tvDecimals})
    public final void onDecimalsClicked() {
        Spinner spinner = (Spinner) findCachedViewById(com.lornevo.android.R.id.spnDecimals);
        spinner.performClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a recreated view is looked up again.
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().registerEventBus();
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, mirroring registration after super.onStart.
        getPresenter().unregisterEventBus();
        super.onStop();
    }

    /**
     * Same rules as the market fragment's lookup: returns null when there is no view, and caches
     * hits per id.
     */
    public View findCachedViewById(int i) {
        if (viewCache8 == null) {
            viewCache8 = new HashMap();
        }
        View view = (View) viewCache8.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache8.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache8 != null) {
            viewCache8.clear();
        }
    }

    /**
     * Fills the decimals spinner with up to four counts that end at the coin's base decimals, in
     * ascending order, with the largest selected; without a pair or base decimals the top is 8.
     * For example, 8 gives 8, 7, 6, 5, reversed to 5, 6, 7, 8 with index 3 selected. A top of 2
     * stops at 0 and gives 0, 1, 2.
     */
    private void setupDecimalsSpinner() {
        int decimals = 8;
        CoinPair pair = getCoinPair();
        if (pair != null) {
            Integer baseDecimal = pair.getBaseDecimal();
            if (baseDecimal != null) {
                decimals = baseDecimal.intValue();
            }
        }
        int maxDecimals = decimals;
        List arrayList = new ArrayList();
        int minDecimals = decimals - 3;
        if (maxDecimals >= minDecimals) {
            int value = maxDecimals;
            // Counts down from the top and stops at minDecimals or at 0, whichever comes first, so
            // no negative count is offered.
            while (value >= 0) {
                arrayList.add(Integer.valueOf(value));
                if (value == minDecimals) {
                    break;
                }
                value--;
            }
        }
        // Reversed to ascending order, which puts the top count at the last index, the one
        // selected below.
        CollectionsKt.reverse((List) arrayList);
        Spinner spinner = (Spinner) findCachedViewById(com.lornevo.android.R.id.spnDecimals);
        Intrinsics.checkExpressionValueIsNotNull(spinner, "spnDecimals");
        spinner.setAdapter((SpinnerAdapter) DecimalAdapter.factory.create(getContext()).setItems(arrayList)
                .withSelectedPosition(CollectionsKt.getLastIndex((List) arrayList)).setItemLayout(R.layout.item_spinner_title_coin)
                .setOnItemClick((kotlin.jvm.functions.Function1) new DecimalSelectedListener()));
        TextView textView = (TextView) findCachedViewById(com.lornevo.android.R.id.tvDecimals);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvDecimals");
        // The label starts at the top count, matching the selected last item.
        textView.setText(getString(R.string.label_decimals_d, Integer.valueOf(maxDecimals)));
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
            FragmentActivity activity = OverviewOrderFragment.this.getActivity();
            if (activity != null) {
                // Scoped to the activity, so this is the activity-level ExchangeChartPresenter
                // that holds the selected pair.
                return ViewModelProviders.of(activity).get(ExchangeChartPresenter.class).getSelectedCoinPair();
            }
            return null;
        }
    }

    /** Lazily creates the presenter bound to this view and coin pair. */
    private final class PresenterLoader extends Lambda implements kotlin.jvm.functions.Function0 {
        PresenterLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadPresenter();
        }

        public final OverviewOrderPresenter loadPresenter() {
            // Fragment-scoped ViewModel, kept for this fragment across configuration changes;
            // setSettings receives the pair, which may be null.
            OverviewOrderPresenter orderPresenter = ViewModelProviders.of((Fragment) OverviewOrderFragment.this)
                    .get(OverviewOrderPresenter.class);
            orderPresenter.attachView((BaseView) OverviewOrderFragment.this);
            orderPresenter.setSettings(OverviewOrderFragment.access$getCoinPair$p(OverviewOrderFragment.this));
            return orderPresenter;
        }
    }

    /** Updates the label and the presenter when a decimal count is picked. */
    private final class DecimalSelectedListener extends Lambda implements kotlin.jvm.functions.Function1 {
        DecimalSelectedListener() {
            super(1);
        }

        @Override
        public Object invoke(Object selected) {
            // The spinner item arrives boxed and is unboxed to int before handling.
            onDecimalSelected(((Number) selected).intValue());
            return Unit.INSTANCE;
        }

        public final void onDecimalSelected(int selectedDecimals) {
            TextView view = (TextView) OverviewOrderFragment.this.findCachedViewById(com.lornevo.android.R.id.tvDecimals);
            Intrinsics.checkExpressionValueIsNotNull(view, "tvDecimals");
            // The label is the picked count followed by the decimals word; for example, 6 becomes
            // "6 " followed by the label_decimals string.
            String format = selectedDecimals + " "
                    + OverviewOrderFragment.this.getString(R.string.label_decimals);
            Object[] args = new Object[0];
            String text = String.format(format, Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull((Object) text, "java.lang.String.format(format, *args)");
            view.setText(text);
            Spinner spinner = (Spinner) OverviewOrderFragment.this.findCachedViewById(com.lornevo.android.R.id.spnDecimals);
            Intrinsics.checkExpressionValueIsNotNull(spinner, "spnDecimals");
            // The spinner is detached through ViewUtils before the presenter is told the new
            // count.
            ViewUtils.forceDetachFromWindow(spinner);
            OverviewOrderFragment.access$getPresenter$p(OverviewOrderFragment.this).setDecimals(selectedDecimals);
        }
    }

    public static final class Creator {
        private Creator() {
        }

        public Creator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final OverviewOrderFragment newInstance() {
            // Arguments start as an empty Bundle, since the coin pair comes from the activity.
            Bundle bundle = new Bundle();
            OverviewOrderFragment fragment = new OverviewOrderFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void updateChart() {
        // Copies the field into a local and throws if onViewReady has not yet created it; the sell
        // adapter below gets the same check.
        FlexibleAdapter<OverviewOrderBuyItem> buyAdapter = orderBuyAdapter;
        if (buyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderBuyAdapter");
        }
        buyAdapter.updateDataSet(getPresenter().getSeriesOne());
        FlexibleAdapter<OverviewOrderSellItem> sellAdapter = orderSellAdapter;
        if (sellAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderSellAdapter");
        }
        sellAdapter.updateDataSet(getPresenter().getSeriesTwo());
        // Hides the overlay that check showed, once both lists hold the new data.
        hideRefreshing();
    }

    @Override
    public void onCloseClicked(String message) {
        // Shows the message in an ErrorDialog through the base fragment's showDialog.
        showDialog((DialogItem) ErrorDialog.Companion.newInstance().setMessage(message));
    }

    public void hideRefreshing() {
        View view = findCachedViewById(com.lornevo.android.R.id.vLayerRefreshBidAsk);
        Intrinsics.checkExpressionValueIsNotNull(view, "vLayerRefreshBidAsk");
        view.setVisibility(View.GONE);
    }
}
