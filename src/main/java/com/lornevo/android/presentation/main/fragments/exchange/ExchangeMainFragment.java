/*
 * Runs the exchange screen: the order form, the order book list and the depth chart for the first
 * selected coin pair. The data lives in a presenter that comes from ViewModelProviders.
 * onActivityCreated restores the saved order type and calls initViews, which sets up inputs, tabs,
 * LiveData observers and pull-to-refresh, then asks the presenter to load data. The coin pair
 * observer fills the labels and joins a socket room. The tabs set the side, the order type spinner
 * sets orderType and swaps form sections, and the price and amount fields recompute the total.
 * OrderAction or check() reads the fields into submitOrder.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.util.input.DecimalDigitsInputFilter;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.common.resource.ViewUtils;
import com.lornevo.android.data.OrderBookCache;
import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.market.TradeInfoData;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.base.adapter.BaseListAdapter;
import com.lornevo.android.presentation.chart.ExchangeChartActivity;
import com.lornevo.android.presentation.chart.adapter.DecimalAdapter;
import com.lornevo.android.presentation.chart.adapter.IntervalAdapter;
import com.lornevo.android.presentation.coinPairMarket.general.GeneralCoinPairActivity;
import com.lornevo.android.presentation.dialog.ErrorDialog;
import com.lornevo.android.presentation.dialog.PlaceOrderDialog;
import com.lornevo.android.presentation.login.LoginActivity;
import com.lornevo.android.presentation.main.fragments.exchange.item.OrderExchangeItem;
import com.lornevo.android.presentation.openOrders.OpenOrdersActivity;
import com.lornevo.android.widgets.chart.kline.InteractiveKLineView;
import com.lornevo.android.widgets.chart.kline.KLineHandler;
import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.pullRefresh.PtrClassicFrameLayout;
import com.utilities.lib.dialog.DialogItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class ExchangeMainFragment extends BaseFragment2 implements FlexibleAdapter.OnItemClickListener,
        PlaceOrderDialog.OnPlaceOrderListener, ExchangeView, KLineHandler {

    /**
     * Kotlin property metadata for the two lazy values. Index 0 belongs to the presenter getter
     * and index 1 to the order adapter getter.
     */
    static final KProperty[] propertyDelegates = new KProperty[] {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExchangeMainFragment.class),
                    "presenter",
                    "getPresenter()Lcom/lornevo/android/presentation/main/fragments/exchange/ExchangeMainPresenter;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExchangeMainFragment.class),
                    "orderAdapter",
                    "getOrderAdapter()Leu/davidea/flexibleadapter/FlexibleAdapter;"))
    };

    /**
     * Entry point for creating the fragment; Factory.newInstance attaches an empty arguments
     * bundle.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * The current order form: LIMIT, MARKET or STOP_LIMIT. It is null until onActivityCreated
     * copies it from OrderBookCache, and showLimitForm, showMarketForm and showStopLimitForm
     * change it afterwards. Every reader throws an uninitialized-property exception while it is
     * null, so none of them may run before onActivityCreated.
     */
    private OrderType orderType;

    /**
     * Cancelled in onStop when set.
     */
    private CountDownTimer countDownTimer;

    /**
     * The order type spinner adapter, rebuilt on every onResume. Its selected position (0 limit, 1
     * market, 2 stop limit) feeds updateFee and updateTotal. It stays null until the first
     * onResume, and both readers handle that case.
     */
    private BaseListAdapter<String> orderTypeAdapter;

    /**
     * Wraps PresenterInitializer, so the presenter is created and attached to this fragment on the
     * first getPresenter call.
     */
    private final Lazy presenterLazy;

    /**
     * Despite its name, holds the available balance of the wallet that updateAvailable last
     * showed. updateAmountFromRatio uses it as the base for the percentage shortcuts. Null until a
     * wallet arrives, which is treated as zero.
     */
    private Double lastPrice;

    /**
     * Wraps OrderAdapterInitializer. The adapter is built on first use from the presenter's rows
     * at that moment, with this fragment as its item click listener.
     */
    private final Lazy orderAdapterLazy;

    /**
     * Maps view ids to views found in the current layout. It is created on first lookup and
     * emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * The constructor only stores the initializers; no presenter, adapter or view is touched until
     * first access.
     */
    public ExchangeMainFragment() {
        presenterLazy = LazyKt.lazy((Function0) new PresenterInitializer());
        orderAdapterLazy = LazyKt.lazy((Function0) new OrderAdapterInitializer());
    }

    /**
     * The first call builds the presenter through ViewModelProviders and attaches this fragment as
     * its view; later calls return the same object.
     */
    private final ExchangeMainPresenter getPresenter() {
        Lazy lazy = this.presenterLazy;
        KProperty property = propertyDelegates[0];

        return (ExchangeMainPresenter) lazy.getValue();
    }

    /**
     * The first call also creates the presenter if it does not exist yet, because the adapter's
     * initial rows come from buildOrderRows.
     */
    private final FlexibleAdapter<OrderExchangeItem> getOrderAdapter() {
        Lazy lazy = this.orderAdapterLazy;
        KProperty property = propertyDelegates[1];

        return (FlexibleAdapter) lazy.getValue();
    }

    /**
     * Runs once per created view, after orderType has been restored. Input filters, the chart
     * handler and the tabs are set up before the observers, so LiveData values delivered on
     * registration find their views configured. The three presenter loads run last, after every
     * observer is registered.
     */
    private final void initViews() {
        this.setupInputFilters();
        this.setupDepthChart();
        this.setupTabs();
        this.observeOpenOrderCount();
        this.observeBidAskData();
        this.observeOrders();
        this.setupPullRefresh();
        this.getPresenter().refreshOrders();
        this.getPresenter().loadTradeInfo();
        this.getPresenter().loadOpenOrders();
    }

    /**
     * Confirmation path for PlaceOrderDialog. It reads the form the same way OrderAction does but
     * skips the price band check, so the order goes straight to submitOrder.
     */
    @Override
    public void check() {
        String type = this.getOrderTypeValue();
        String price = null;
        OrderType currentType = this.orderType;
        if (currentType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderType");
        }

        // The stop price is read only for STOP_LIMIT; every other type passes the still-null price
        // variable, which is null.
        String stopPrice;
        if (currentType == OrderType.STOP_LIMIT) {
            EditText edtStop = (EditText) this.findCachedView(ViewIds.Ids.edtStop);
            Intrinsics.checkExpressionValueIsNotNull(edtStop, "edtStop");
            stopPrice = StringUtilsKt.removeCommas(edtStop.getText().toString());
        } else {
            stopPrice = price;
        }

        OrderType typeForPrice = this.orderType;
        if (typeForPrice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderType");
        }

        // MARKET sends a null price. LIMIT and STOP_LIMIT send the price field text with commas
        // removed, which can be empty.
        if (typeForPrice != OrderType.MARKET) {
            EditText edtPrice = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
            Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
            price = StringUtilsKt.removeCommas(edtPrice.getText().toString());
        }

        EditText edtAmount = (EditText) this.findCachedView(ViewIds.Ids.edtAmount);
        Intrinsics.checkExpressionValueIsNotNull(edtAmount, "edtAmount");
        String amount = StringUtilsKt.removeCommas(edtAmount.getText().toString());
        this.getPresenter().submitOrder(type, stopPrice, price, amount);
    }

    /**
     * Writes the presenter's open order count into tvOpenOrders through the quantity_open_orders
     * format string each time the count changes.
     */
    private final void observeOpenOrderCount() {
        this.getPresenter().getOpenOrderCountLiveData().observe((LifecycleOwner) this, (Observer) (new Observer<Integer>() {
            @Override
            public final void onChanged(Integer count) {
                TextView tvOpenOrders = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvOpenOrders);
                Intrinsics.checkExpressionValueIsNotNull(tvOpenOrders, "tvOpenOrders");
                tvOpenOrders.setText((CharSequence) ExchangeMainFragment.this.getString(R.string.quantity_open_orders, count));
            }
        }));
    }

    /**
     * Keeps the fee and the available balance in step with the presenter. Both wallets are
     * observed at all times, but each one updates the screen only while the side matches: the buy
     * wallet for BID and the sell wallet for ASK. onOrderTypeChanged shows the other wallet when
     * the side flips.
     */
    private final void observeBidAskData() {
        MutableLiveData<TradeInfoData> tradingInfo = this.getPresenter().getTradingInfoLiveData();
        LifecycleOwner owner = (LifecycleOwner) this;
        tradingInfo.observe(owner, (Observer) (new Observer<TradeInfoData>() {
            @Override
            public final void onChanged(TradeInfoData tradeInfo) {
                ExchangeMainFragment.this.updateFee(tradeInfo);
            }
        }));
        this.getPresenter().getBuyBalanceLiveData().observe(owner, (Observer) (new Observer<Wallet>() {
            @Override
            public final void onChanged(Wallet wallet) {
                if (Intrinsics.areEqual((Object) ExchangeMainFragment.this.getPresenter().getSide(), (Object) "BID")) {
                    ExchangeMainFragment.this.updateAvailable(wallet);
                }
            }
        }));
        this.getPresenter().getSellBalanceLiveData().observe(owner, (Observer) (new Observer<Wallet>() {
            @Override
            public final void onChanged(Wallet wallet) {
                if (Intrinsics.areEqual((Object) ExchangeMainFragment.this.getPresenter().getSide(), (Object) "ASK")) {
                    ExchangeMainFragment.this.updateAvailable(wallet);
                }
            }
        }));
    }

    /**
     * Allows pull-to-refresh only while the main scroll view is at its top, as checked by
     * ScrollAtTop. A pull runs RefreshAction, and hideLoading ends the refresh animation.
     */
    private final void setupPullRefresh() {
        ViewHelper viewHelper = ViewHelper.INSTANCE;
        PtrClassicFrameLayout pullRefresh = (PtrClassicFrameLayout) this.findCachedView(ViewIds.Ids.vPullRefresh);
        Intrinsics.checkExpressionValueIsNotNull(pullRefresh, "vPullRefresh");
        viewHelper.setupConditionRefresh(pullRefresh, (Function0) (new ScrollAtTop()), (Function0) (new RefreshAction()));
    }

    /**
     * Picks the sort icon for the presenter's display mode: 0 shows both sides, 1 the sell side, 2
     * the buy side. Any other mode returns early and leaves the current icon in place.
     */
    private final void updateSortIcon() {
        ImageView imvSortOrder;
        int iconRes;
        switch (this.getPresenter().getDisplayMode()) {
            case 0:
                imvSortOrder = (ImageView) this.findCachedView(ViewIds.Ids.imvSortOrder);
                iconRes = R.drawable.ic_buy_sell_press;
                break;
            case 1:
                imvSortOrder = (ImageView) this.findCachedView(ViewIds.Ids.imvSortOrder);
                iconRes = R.drawable.ic_sell_all_press;
                break;
            case 2:
                imvSortOrder = (ImageView) this.findCachedView(ViewIds.Ids.imvSortOrder);
                iconRes = R.drawable.ic_buy_all_press;
                break;
            default:
                return;
        }
        imvSortOrder.setImageResource(iconRes);
    }

    /**
     * Refreshes the symbol labels from the first selected coin pair when the limit or stop limit
     * form is shown. With no pair nothing changes, and a missing quote symbol shows as "--". It
     * also resets the total to "0 <quote>", so a caller that wants a real total must call
     * updateTotal afterwards, as showLimitForm does.
     */
    private final void updateCoinLabels() {
        List<CoinPair> coinPairs = (List) this.getPresenter().getSelectedCoinPairs().getValue();
        if (coinPairs != null && !((Collection) coinPairs).isEmpty()) {
            CoinPair coinPair = coinPairs.get(0);
            String baseSymbol = coinPair.getBaseSymbol();
            String quoteSymbol = coinPair.getQuoteSymbol();
            if (quoteSymbol == null) {
                quoteSymbol = "--";
            }

            TextView tvStopCoinSymbol = (TextView) this.findCachedView(ViewIds.Ids.tvStopCoinSymbol);
            Intrinsics.checkExpressionValueIsNotNull(tvStopCoinSymbol, "tvStopCoinSymbol");
            CharSequence quoteText = (CharSequence) quoteSymbol;
            tvStopCoinSymbol.setText(quoteText);
            TextView tvCoinPriceSymbol = (TextView) this.findCachedView(ViewIds.Ids.tvCoinPriceSymbol);
            Intrinsics.checkExpressionValueIsNotNull(tvCoinPriceSymbol, "tvCoinPriceSymbol");
            tvCoinPriceSymbol.setText(quoteText);
            TextView tvCoinAmountSymbol = (TextView) this.findCachedView(ViewIds.Ids.tvCoinAmountSymbol);
            Intrinsics.checkExpressionValueIsNotNull(tvCoinAmountSymbol, "tvCoinAmountSymbol");
            tvCoinAmountSymbol.setText((CharSequence) baseSymbol);
            String total = "0 " + quoteSymbol;
            TextView tvTotal = (TextView) this.findCachedView(ViewIds.Ids.tvTotal);
            Intrinsics.checkExpressionValueIsNotNull(tvTotal, "tvTotal");
            tvTotal.setText((CharSequence) total);
            TextView tvHeaderPrice = (TextView) this.findCachedView(ViewIds.Ids.tvHeaderPrice);
            Intrinsics.checkExpressionValueIsNotNull(tvHeaderPrice, "tvHeaderPrice");
            tvHeaderPrice.setText((CharSequence) this.getString(R.string.label_price_s, quoteSymbol));
            TextView tvHeaderAmount = (TextView) this.findCachedView(ViewIds.Ids.tvHeaderAmount);
            Intrinsics.checkExpressionValueIsNotNull(tvHeaderAmount, "tvHeaderAmount");
            tvHeaderAmount.setText((CharSequence) this.getString(R.string.label_amount_s, baseSymbol));
        }
    }

    /**
     * Maps orderType to the type string that submitOrder receives. The percentage shortcuts also
     * compare this string with "MARKET".
     */
    private final String getOrderTypeValue() {
        OrderType type = this.orderType;
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderType");
        }

        switch (type) {
            case LIMIT:
                return "LIMIT";
            case STOP_LIMIT:
                return "STOP_LIMIT";
            case MARKET:
                return "MARKET";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Highlights a shortcut label for 500 ms. The view is selected now, and DeselectTask clears it
     * later on a Handler bound to the calling thread's looper.
     */
    private final void flashSelected(TextView view) {
        view.setSelected(true);
        (new Handler()).postDelayed((Runnable) (new DeselectTask(view)), 500L);
    }

    /**
     * Fills the ticker row from the coin pair: last price, absolute change, percent change and
     * volume, each shown as "--" when its value is null. The price colour follows getDeltaPrice:
     * negative uses the decrease colour, positive uses the increase colour, and zero uses the
     * theme's primary text colour. Both change texts follow isRising instead. A missing context
     * gives colour 0.
     */
    private final void updateLastPrice(CoinPair coinPair) {
        TextView tvLastPrice = (TextView) this.findCachedView(ViewIds.Ids.tvValueLastPrice);
        tvLastPrice.setText((CharSequence) (coinPair.getClosePrice() == null ? "--" : coinPair.getClosePriceText()));
        int trend = coinPair.getDeltaPrice();
        int percentColor = 0;
        int priceColor;
        if (trend < 0) {
            TextView priceView = (TextView) this.findCachedView(ViewIds.Ids.tvValueLastPrice);
            Context context = tvLastPrice.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_vector_down_select), null);
            // Both non-zero branches set the same drawable; only the selected state differs, true
            // for a fall and false for a rise.
            TextView selectedView = (TextView) this.findCachedView(ViewIds.Ids.tvValueLastPrice);
            Intrinsics.checkExpressionValueIsNotNull(selectedView, "tvValueLastPrice");
            selectedView.setSelected(true);
            Context colorContext = tvLastPrice.getContext();
            if (colorContext != null) {
                priceColor = ContextUtilsKt.getColorCompat(colorContext, R.color.colorDecreaseValue);
            } else {
                priceColor = 0;
            }
        } else if (coinPair.getDeltaPrice() > 0) {
            TextView priceView = (TextView) this.findCachedView(ViewIds.Ids.tvValueLastPrice);
            Context context = tvLastPrice.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_vector_down_select), null);
            TextView selectedView = (TextView) this.findCachedView(ViewIds.Ids.tvValueLastPrice);
            Intrinsics.checkExpressionValueIsNotNull(selectedView, "tvValueLastPrice");
            selectedView.setSelected(false);
            Context colorContext = tvLastPrice.getContext();
            if (colorContext != null) {
                priceColor = ContextUtilsKt.getColorCompat(colorContext, R.color.colorIncreaseValue);
            } else {
                priceColor = 0;
            }
        } else {
            ((TextView) this.findCachedView(ViewIds.Ids.tvValueLastPrice))
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            // With no change the trailing drawable is removed entirely.
            Context context = tvLastPrice.getContext();
            if (context != null) {
                priceColor = ContextUtilsKt.resolveThemeAttr(context, R.attr.primaryTextColor);
            } else {
                priceColor = 0;
            }
        }

        tvLastPrice.setTextColor(priceColor);
        TextView tvAmountChange = (TextView) this.findCachedView(ViewIds.Ids.tvAmountChange);
        // The absolute change text is coloured by isRising, or by the theme's primary text colour
        // when it is null.
        tvAmountChange.setText((CharSequence) (coinPair.getChangeText() == null ? "--" : coinPair.getChangeText()));
        int amountColor;
        if (coinPair.getChangeText() == null) {
            Context context = tvAmountChange.getContext();
            if (context != null) {
                amountColor = ContextUtilsKt.resolveThemeAttr(context, R.attr.primaryTextColor);
            } else {
                amountColor = 0;
            }
        } else if (coinPair.isRising()) {
            Context context = tvAmountChange.getContext();
            if (context != null) {
                amountColor = ContextUtilsKt.getColorCompat(context, R.color.colorIncreaseValue);
            } else {
                amountColor = 0;
            }
        } else {
            Context context = tvAmountChange.getContext();
            if (context != null) {
                amountColor = ContextUtilsKt.getColorCompat(context, R.color.colorDecreaseValue);
            } else {
                amountColor = 0;
            }
        }

        tvAmountChange.setTextColor(amountColor);
        TextView tvPercentChange = (TextView) this.findCachedView(ViewIds.Ids.tvPercentChange);
        // The % suffix is added only when the percent text exists, so "2.5" shows as "2.5%" and
        // null shows "--".
        tvPercentChange.setText((CharSequence) (coinPair.getChangePercentText() == null ? "--" : coinPair.getChangePercentText() + "%"));
        if (coinPair.getChangePercentText() == null) {
            Context context = tvPercentChange.getContext();
            if (context != null) {
                percentColor = ContextUtilsKt.resolveThemeAttr(context, R.attr.primaryTextColor);
            }
        } else if (coinPair.isRising()) {
            Context context = tvPercentChange.getContext();
            if (context != null) {
                percentColor = ContextUtilsKt.getColorCompat(context, R.color.colorIncreaseValue);
            }
        } else {
            Context context = tvPercentChange.getContext();
            if (context != null) {
                percentColor = ContextUtilsKt.getColorCompat(context, R.color.colorDecreaseValue);
            }
        }

        tvPercentChange.setTextColor(percentColor);
        TextView tvVol = (TextView) this.findCachedView(ViewIds.Ids.tvVol);
        Intrinsics.checkExpressionValueIsNotNull(tvVol, "tvVol");
        tvVol.setText((CharSequence) (coinPair.getVolume() == null ? "--" : coinPair.getVolumeText()));
    }

    /**
     * Shows a wallet's available balance followed by its coin symbol and stores that balance in
     * lastPrice. A null wallet formats zero with an empty symbol. Missing decimals fall back to 8
     * places.
     */
    private final void updateAvailable(Wallet wallet) {
        this.lastPrice = wallet != null ? wallet.getAvailable() : null;
        String symbol;
        if (wallet == null || (symbol = wallet.getCoinSymbol()) == null) {
            symbol = "";
        }
        Double available;
        double number;
        if (wallet != null && (available = wallet.getAvailable()) != null) {
            number = available;
        } else {
            number = 0.0D;
        }
        // BigDecimal(double) keeps the double's exact binary value; NumberUtils then formats it to
        // the coin's decimal count.
        BigDecimal data = new BigDecimal(number);
        Integer walletDecimals;
        int decimal;
        if (wallet != null && (walletDecimals = wallet.getCoinRoundNumber()) != null) {
            decimal = walletDecimals;
        } else {
            decimal = 8;
        }
        String formatted = NumberUtils.formatDecimal$default(data, decimal, false, null, 6, null);

        // Shows "--" if NumberUtils returns null, then a space and the symbol.
        String availableText = new StringBuilder().append(formatted == null ? "--" : formatted).append(' ').append(symbol).toString();
        TextView tvAvailable = (TextView) this.findCachedView(ViewIds.Ids.tvAvailable);
        Intrinsics.checkExpressionValueIsNotNull(tvAvailable, "tvAvailable");
        tvAvailable.setText((CharSequence) availableText);
    }

    /**
     * Shows the commission percentage that TradeInfoData computes for the selected order type
     * position and the pay-with-token choice, formatted to 4 decimals. It shows "0%" when the
     * trade info, the commission or the formatted text is null. Position 0 is used while the
     * spinner adapter does not exist yet.
     */
    private final void updateFee(TradeInfoData tradeInfo) {
        StringBuilder builder = new StringBuilder();
        String fee;
        if (tradeInfo != null) {
            BaseListAdapter<String> adapter = this.orderTypeAdapter;
            BigDecimal feeRate = tradeInfo.calculateCommission(adapter != null ? adapter.getSelectedPosition() : 0, this.getPresenter().isPayFeeWithToken());
            if (feeRate != null) {
                fee = NumberUtils.formatDecimal$default(feeRate, 4, true, null, 4, null);
                if (fee == null) {
                    fee = "0";
                }
            } else {
                fee = "0";
            }
        } else {
            fee = "0";
        }

        String feeText = builder.append(fee).append('%').toString();
        TextView tvFee = (TextView) this.findCachedView(ViewIds.Ids.tvFee);
        Intrinsics.checkExpressionValueIsNotNull(tvFee, "tvFee");
        tvFee.setText((CharSequence) feeText);
    }

    /**
     * Recomputes the total from the current price field and the new amount text, both with commas
     * removed.
     */
    @OnTextChanged
    public final void onEdtAmountAfterTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        EditText edtPrice = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
        Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
        this.updateTotal(StringUtilsKt.removeCommas(edtPrice.getText().toString()), StringUtilsKt.removeCommas(s.toString()));
    }

    /**
     * Applies a buy/sell tab position. Position 0 sets side BID; any other position, or null, sets
     * ASK. It then shows the matching wallet if that LiveData already holds one and retitles the
     * order button with the base symbol. Finally it refills the limit price from the last price
     * and clears the amount.
     */
    private final void onOrderTypeChanged(Integer position) {
        this.getPresenter().setSide(position == null || position.intValue() != 0 ? "ASK" : "BID");
        LiveData balanceData;
        if (Intrinsics.areEqual((Object) this.getPresenter().getSide(), (Object) "BID")) {
            balanceData = this.getPresenter().getBuyBalanceLiveData();
        } else {
            balanceData = this.getPresenter().getSellBalanceLiveData();
        }

        // A wallet LiveData that has not been filled yet leaves the previous balance text on
        // screen.
        Wallet wallet = (Wallet) balanceData.getValue();
        if (wallet != null) {
            this.updateAvailable(wallet);
        }

        List<CoinPair> coinPairs = (List) this.getPresenter().getSelectedCoinPairs().getValue();
        String baseSymbol = null;
        if (coinPairs != null) {
            Intrinsics.checkExpressionValueIsNotNull(coinPairs, "it");
            if (!((Collection) coinPairs).isEmpty()) {
                baseSymbol = coinPairs.get(0).getBaseSymbol();
            }
        }

        // The button is retitled only when a coin pair with a base symbol is selected; its
        // selected state marks sell.
        if (baseSymbol != null) {
            Button btnOrder = (Button) this.findCachedView(ViewIds.Ids.btnOrder);
            btnOrder.setSelected(position == null || position.intValue() != 0);
            btnOrder.setText((CharSequence) this.getString(position == null || position.intValue() != 0
                    ? R.string.label_sell_s : R.string.label_buy_s, baseSymbol));
        }

        this.fillPriceFromLastOrder();
        ((EditText) this.findCachedView(ViewIds.Ids.edtAmount)).setText((CharSequence) "");
    }

    /**
     * Writes price × amount to tvTotal in the quote symbol, truncated to the pair's base decimals
     * (default 8). For example, price "0.5" and amount "3" at 8 decimals give "1.50000000
     * <quote>". An empty price or amount shows "0 <quote>", and a missing pair uses "--" as the
     * symbol.
     */
    private final void updateTotal(String price, String amount) {
        CoinPair coinPair = this.getPresenter().getSelectedCoinPair();
        String symbol;
        if (coinPair == null || (symbol = coinPair.getQuoteSymbol()) == null) {
            symbol = "--";
        }
        Integer priceDecimals;
        int decimal;
        if (coinPair != null && (priceDecimals = coinPair.getBaseDecimal()) != null) {
            decimal = priceDecimals;
        } else {
            decimal = 8;
        }
        BaseListAdapter<String> adapter = this.orderTypeAdapter;
        String priceValue;
        // The third order type (stop limit) totals with the last price
        if (adapter != null && adapter.getSelectedPosition() == 2) {
            // Position 2 is the stop limit entry in setupOrderTypeSpinner's list. A missing pair
            // or close price leaves priceValue null, which leads to the "0 <quote>" text.
            CoinPair selected = this.getPresenter().getSelectedCoinPair();
            if (selected != null) {
                String lastPriceText = selected.getClosePriceText();
                if (lastPriceText != null) {
                    priceValue = StringUtilsKt.removeCommas(lastPriceText);
                } else {
                    priceValue = null;
                }
            } else {
                priceValue = null;
            }
        } else {
            priceValue = price;
        }

        CharSequence priceText = (CharSequence) priceValue;
        String totalText;
        if (priceText != null && priceText.length() != 0 && ((CharSequence) amount).length() != 0) {
            // Both values are parsed from text, so the product keeps the typed digits exactly.
            BigDecimal priceDecimal = new BigDecimal(priceValue);
            BigDecimal amountDecimal = new BigDecimal(amount);
            BigDecimal total;
            // The shortcuts compare raw strings, so only an exact "0" skips the multiplication;
            // "0.0" still multiplies and gives a zero total.
            if (Intrinsics.areEqual((Object) price, (Object) "0")) {
                total = new BigDecimal("0");
            } else if (Intrinsics.areEqual((Object) amount, (Object) "0")) {
                total = new BigDecimal("0");
            } else {
                BigDecimal product = priceDecimal.multiply(amountDecimal);
                Intrinsics.checkExpressionValueIsNotNull(product, "this.multiply(other)");
                // RoundingMode.DOWN truncates and never rounds up: 1.234567891 at 8 decimals
                // becomes 1.23456789.
                total = product.setScale(decimal, RoundingMode.DOWN);
            }
            // A result exactly equal to "0.00000000" prints as "0". A zero at any other scale
            // prints with its trailing zeros, such as "0.00" at scale 2.
            totalText = new StringBuilder()
                    .append(Intrinsics.areEqual((Object) total.toPlainString(), (Object) "0.00000000") ? Integer.valueOf(0) : (Number) total)
                    .append(' ').append(symbol).toString();
        } else {
            totalText = "0 " + symbol;
        }

        TextView tvTotal = (TextView) this.findCachedView(ViewIds.Ids.tvTotal);
        Intrinsics.checkExpressionValueIsNotNull(tvTotal, "tvTotal");
        tvTotal.setText((CharSequence) totalText);
    }

    /**
     * Fills the amount field with a share (ratio) of the balance held in lastPrice. For ASK the
     * amount is balance × ratio. For BID it is balance × ratio divided by the order price,
     * truncated to the pair's quote decimals (default 8). Example BID: balance 100, ratio 0.5,
     * price 20 gives 50 / 20 = 2.50000000. Market orders divide by the pair's close price.
     */
    private final void updateAmountFromRatio(BigDecimal ratio) {
        Double available = this.lastPrice;
        double price = available != null ? available.doubleValue() : 0.0D;
        BigDecimal current = new BigDecimal(price);
        EditText edtAmount;
        String amountText;
        if (Intrinsics.areEqual((Object) this.getPresenter().getSide(), (Object) "ASK")) {
            BigDecimal amount = current.multiply(ratio);
            Intrinsics.checkExpressionValueIsNotNull(amount, "this.multiply(other)");
            edtAmount = (EditText) this.findCachedView(ViewIds.Ids.edtAmount);
            amountText = NumberUtils.formatDecimal$default(amount, 0, false, null, 7, null);
        } else {
            OrderType type = this.orderType;
            if (type == null) {
                Intrinsics.throwUninitializedPropertyAccessException("orderType");
            }

            BigDecimal orderPrice;
            if (type == OrderType.MARKET) {
                CoinPair coinPair = this.getPresenter().getSelectedCoinPair();
                double marketPrice = coinPair != null ? coinPair.getClosePriceValue() : 0.0D;
                orderPrice = new BigDecimal(marketPrice);
            } else {
                EditText edtPrice = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
                Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
                Editable priceInput = edtPrice.getText();
                Intrinsics.checkExpressionValueIsNotNull(priceInput, "edtPrice.text");
                // An empty price field counts as zero instead of reaching the BigDecimal parser.
                if (((CharSequence) priceInput).length() == 0) {
                    orderPrice = new BigDecimal(0);
                } else {
                    EditText priceField = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
                    Intrinsics.checkExpressionValueIsNotNull(priceField, "edtPrice");
                    String priceValue = StringUtilsKt.removeCommas(priceField.getText().toString());
                    orderPrice = new BigDecimal(priceValue);
                }
            }

            BigDecimal amount;
            // Dividing a BigDecimal by zero throws ArithmeticException, so a zero price, including
            // a missing pair in market mode, yields amount 0 instead.
            if (orderPrice.doubleValue() == 0.0D) {
                amount = new BigDecimal(0);
            } else {
                BigDecimal total = current.multiply(ratio);
                Intrinsics.checkExpressionValueIsNotNull(total, "this.multiply(other)");
                CoinPair coinPair = this.getPresenter().getSelectedCoinPair();
                Integer amountDecimals;
                int scale;
                if (coinPair != null && (amountDecimals = coinPair.getQuoteDecimal()) != null) {
                    scale = amountDecimals;
                } else {
                    scale = 8;
                }
                amount = total.divide(orderPrice, scale, RoundingMode.DOWN);
            }

            edtAmount = (EditText) this.findCachedView(ViewIds.Ids.edtAmount);
            Intrinsics.checkExpressionValueIsNotNull(amount, "amount");
            amountText = NumberUtils.formatDecimal$default(amount, 0, false, null, 7, null);
        }
        edtAmount.setText((CharSequence) amountText);
    }

    /**
     * Fills the amount with the whole balance. Like the other click handlers here, it is debounced
     * for 500 ms through ContextUtilsKt and does nothing while the fragment has no context.
     */
    @OnClick
    public final void onAllInClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new AllInAction()));
        }
    }

    /**
     * Cycles the order book display mode through SortAction.
     */
    @OnClick
    public final void onBuySellSortClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new SortAction()));
        }
    }

    /**
     * Opens the chart screen through ChartAction, which expects a result back.
     */
    @OnClick
    public final void onChartClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new ChartAction()));
        }
    }

    /**
     * Opens the coin pair picker through CoinPairAction.
     */
    @OnClick
    public final void onCoinPairClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new CoinPairAction()));
        }
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_main_exchange, container, false);
    }

    /**
     * Opens the price precision spinner through DecimalsAction.
     */
    @OnClick
    public final void onDecimalsClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new DecimalsAction()));
        }
    }

    /**
     * Observers use the fragment, not its view, as owner, so they are removed in onDestroyView
     * (onActivityCreated adds them again for a new view) and here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveData<Integer> openOrderCount = this.getPresenter().getOpenOrderCountLiveData();
        LifecycleOwner owner = (LifecycleOwner) this;
        openOrderCount.removeObservers(owner);
        this.getPresenter().getSelectedCoinPairs().removeObservers(owner);
        this.getPresenter().getBuyBalanceLiveData().removeObservers(owner);
        this.getPresenter().getSellBalanceLiveData().removeObservers(owner);
        this.getPresenter().getTradingInfoLiveData().removeObservers(owner);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LifecycleOwner owner = (LifecycleOwner) this;
        this.getPresenter().getOpenOrderCountLiveData().removeObservers(owner);
        this.getPresenter().getSelectedCoinPairs().removeObservers(owner);
        this.getPresenter().getBuyBalanceLiveData().removeObservers(owner);
        this.getPresenter().getSellBalanceLiveData().removeObservers(owner);
        this.getPresenter().getTradingInfoLiveData().removeObservers(owner);
        // Cached views belong to the layout being destroyed; clearing the cache makes
        // findCachedView look them up again in the next layout.
        this.clearViewCache();
    }

    /**
     * Recomputes the total from the new price text and the current amount field, both with commas
     * removed.
     */
    @OnTextChanged
    public final void onEdtPriceAfterTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        String price = StringUtilsKt.removeCommas(s.toString());
        EditText edtAmount = (EditText) this.findCachedView(ViewIds.Ids.edtAmount);
        Intrinsics.checkExpressionValueIsNotNull(edtAmount, "edtAmount");
        String amount = StringUtilsKt.removeCommas(edtAmount.getText().toString());
        this.updateTotal(price, amount);
    }

    /**
     * Fills half the balance through FiftyAction.
     */
    @OnClick
    public final void onFiftyClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new FiftyAction()));
        }
    }

    /**
     * Restores the order type that onStop saved before initViews runs, because several setup steps
     * read orderType and throw while it is null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.orderType = OrderBookCache.INSTANCE.getOrderType();
        this.initViews();
    }

    /**
     * Handles the result of the chart screen, which ChartAction starts with request code 301; any
     * other code goes to the superclass. On RESULT_OK (-1), the intent's EXTRA_KEY_DATA value
     * (default 0) chooses the buy or sell tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 301) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode == -1) {
            int defaultPosition = 0;
            Integer position;
            if (data != null) {
                position = data.getIntExtra("EXTRA_KEY_DATA", 0);
            } else {
                position = null;
            }
            TabLayout.Tab tab = ((TabLayout) this.findCachedView(ViewIds.Ids.tabs))
                    .getTabAt(position != null ? position.intValue() : defaultPosition);
            if (tab != null) {
                tab.select();
            }
            // Called directly because selecting a tab that is already selected only fires the
            // empty onTabReselected callback. When the tab does change, the tab listener runs
            // onOrderTypeChanged as well.
            this.onOrderTypeChanged(position);
        }
    }

    /**
     * Opens open orders, or login when signed out, through OpenOrdersAction.
     */
    @OnClick
    public final void onOpenOrdersClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new OpenOrdersAction()));
        }
    }

    /**
     * Places the order, or opens login when signed out, through OrderAction.
     */
    @OnClick
    public final void onOrderClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new OrderAction()));
        }
    }

    /**
     * Rebuilds the order type spinner on every resume. This also re-shows the form for the current
     * orderType, and the form methods clear or refill the price fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.setupOrderTypeSpinner();
    }

    /**
     * Opens the order type spinner through OrderTypeAction.
     */
    @OnClick
    public final void onSelectOrderTypeClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new OrderTypeAction()));
        }
    }

    /**
     * Fills three quarters of the balance through SeventyFiveAction.
     */
    @OnClick
    public final void onSeventyFiveClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new SeventyFiveAction()));
        }
    }

    /**
     * Pairs with onStop, so the presenter is registered on the event bus only while the fragment
     * is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.getPresenter().registerEventBus();
    }

    /**
     * Saves the order type to OrderBookCache so the next onActivityCreated restores it, whether in
     * this fragment or a new one. It throws if orderType was never set.
     */
    @Override
    public void onStop() {
        OrderBookCache cache = OrderBookCache.INSTANCE;
        OrderType type = this.orderType;
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderType");
        }

        cache.setOrderType(type);
        this.getPresenter().unregisterEventBus();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        super.onStop();
    }

    /**
     * Fills a quarter of the balance through TwentyFiveAction.
     */
    @OnClick
    public final void onTwentyFiveClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new TwentyFiveAction()));
        }
    }

    /**
     * Routes the depth chart's touch and state callbacks to the KLineHandler methods below.
     */
    private final void setupDepthChart() {
        ((InteractiveKLineView) this.findCachedView(ViewIds.Ids.vDepthChart)).setKLineHandler((KLineHandler) this);
    }

    /**
     * Limits the stop and price fields to the pair's base decimals and the amount field to its
     * quote decimals, both 8 when no pair is selected. setFilters replaces earlier filters, so the
     * coin pair observer can call this again when the pair changes.
     */
    private final void setupInputFilters() {
        CoinPair coinPair = this.getPresenter().getSelectedCoinPair();
        Integer priceDecimals;
        int priceScale;
        if (coinPair != null && (priceDecimals = coinPair.getBaseDecimal()) != null) {
            priceScale = priceDecimals;
        } else {
            priceScale = 8;
        }
        CoinPair selected = this.getPresenter().getSelectedCoinPair();
        Integer amountDecimals;
        int amountScale;
        if (selected != null && (amountDecimals = selected.getQuoteDecimal()) != null) {
            amountScale = amountDecimals;
        } else {
            amountScale = 8;
        }
        EditText edtStop = (EditText) this.findCachedView(ViewIds.Ids.edtStop);
        Intrinsics.checkExpressionValueIsNotNull(edtStop, "edtStop");
        edtStop.setFilters((InputFilter[]) new DecimalDigitsInputFilter[]{new DecimalDigitsInputFilter(priceScale)});
        EditText edtPrice = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
        Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
        edtPrice.setFilters((InputFilter[]) new DecimalDigitsInputFilter[]{new DecimalDigitsInputFilter(priceScale)});
        EditText edtAmount = (EditText) this.findCachedView(ViewIds.Ids.edtAmount);
        Intrinsics.checkExpressionValueIsNotNull(edtAmount, "edtAmount");
        edtAmount.setFilters((InputFilter[]) new DecimalDigitsInputFilter[]{new DecimalDigitsInputFilter(amountScale)});
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration((TextView) this.findCachedView(ViewIds.Ids.tvAvailable), 8, 12, 2, 2);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration((TextView) this.findCachedView(ViewIds.Ids.tvAvailable), 8, 14, 2, 2);
    }

    /**
     * Creates the buy tab (position 0) and the sell tab (position 1), with the stop section
     * hidden. The listener is added after the tabs, and TabLayout selects the first added tab by
     * itself, so that initial buy selection never reaches onOrderTypeChanged.
     */
    private final void setupTabs() {
        Group groupStop = (Group) this.findCachedView(ViewIds.Ids.groupStop);
        Intrinsics.checkExpressionValueIsNotNull(groupStop, "groupStop");
        // 8 is View.GONE; the stop price row stays hidden until the stop limit form is chosen.
        groupStop.setVisibility(8);
        TabLayout tabs = (TabLayout) this.findCachedView(ViewIds.Ids.tabs);
        if (tabs != null) {
            tabs.addTab(tabs.newTab().setText((CharSequence) this.getString(R.string.buy)));
            tabs.addTab(tabs.newTab().setText((CharSequence) this.getString(R.string.sell)));
        }

        ((TabLayout) this.findCachedView(ViewIds.Ids.tabs)).addOnTabSelectedListener((TabLayout.BaseOnTabSelectedListener) (new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ExchangeMainFragment.this.onOrderTypeChanged(tab != null ? Integer.valueOf(tab.getPosition()) : null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        }));
    }

    /**
     * Prepares the order book: the precision spinner, then a vertical list inside the screen's
     * scroll view with nested scrolling off so the outer view scrolls it. The header labels get an
     * empty symbol here; the coin pair observer fills them in right after calling this.
     */
    private final void setupOrderList() {
        this.setupDecimalSpinner();
        RecyclerView rcvOrderExchange = (RecyclerView) this.findCachedView(ViewIds.Ids.rcvOrderExchange);
        rcvOrderExchange.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(rcvOrderExchange.getContext(), 1, false)));
        rcvOrderExchange.setNestedScrollingEnabled(false);
        rcvOrderExchange.setAdapter((RecyclerView.Adapter) this.getOrderAdapter());
        TextView tvHeaderPrice = (TextView) this.findCachedView(ViewIds.Ids.tvHeaderPrice);
        Intrinsics.checkExpressionValueIsNotNull(tvHeaderPrice, "tvHeaderPrice");
        tvHeaderPrice.setText((CharSequence) this.getString(R.string.label_price_s, ""));
        TextView tvHeaderAmount = (TextView) this.findCachedView(ViewIds.Ids.tvHeaderAmount);
        Intrinsics.checkExpressionValueIsNotNull(tvHeaderAmount, "tvHeaderAmount");
        tvHeaderAmount.setText((CharSequence) this.getString(R.string.label_amount_s, ""));
    }

    /**
     * Spinner entries have a fixed order: limit (0), market (1), stop limit (2). updateTotal and
     * updateFee depend on those positions. The current orderType chooses which form to show and
     * which entry to preselect, with the default branch covering LIMIT.
     */
    private final void setupOrderTypeSpinner() {
        ArrayList<String> spinnerData = new ArrayList<>();
        spinnerData.add(this.getString(R.string.label_exchange_limit));
        spinnerData.add(this.getString(R.string.label_exchange_market));
        spinnerData.add(this.getString(R.string.label_stop_limit));
        OrderType type = this.orderType;
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderType");
        }

        int selection;
        switch (type) {
            case MARKET: {
                this.showMarketForm();
                TextView tvSelectType = (TextView) this.findCachedView(ViewIds.Ids.tvSelectType);
                Intrinsics.checkExpressionValueIsNotNull(tvSelectType, "tvSelectType");
                tvSelectType.setText((CharSequence) this.getString(R.string.label_exchange_market));
                selection = 1;
                break;
            }
            case STOP_LIMIT: {
                this.showStopLimitForm();
                TextView tvSelectType = (TextView) this.findCachedView(ViewIds.Ids.tvSelectType);
                Intrinsics.checkExpressionValueIsNotNull(tvSelectType, "tvSelectType");
                tvSelectType.setText((CharSequence) this.getString(R.string.label_stop_limit));
                selection = 2;
                break;
            }
            default: {
                this.showLimitForm();
                TextView tvSelectType = (TextView) this.findCachedView(ViewIds.Ids.tvSelectType);
                Intrinsics.checkExpressionValueIsNotNull(tvSelectType, "tvSelectType");
                tvSelectType.setText((CharSequence) this.getString(R.string.label_exchange_limit));
                selection = 0;
                break;
            }
        }

        // Item clicks go to OrderTypeSelectedAction, which matches on the label text rather than
        // the position.
        IntervalAdapter.IntervalAdapterFactory factory = IntervalAdapter.factory;
        Context context = this.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        this.orderTypeAdapter = factory.create(context).setItems((List) spinnerData).withSelectedPosition(selection)
                .setItemLayout(R.layout.item_spinner_title_coin)
                .setOnItemClick((Function1) (new OrderTypeSelectedAction(spinnerData)));
        Spinner spOrderType = (Spinner) this.findCachedView(ViewIds.Ids.spOrderType);
        Intrinsics.checkExpressionValueIsNotNull(spOrderType, "spOrderType");
        spOrderType.setAdapter((SpinnerAdapter) this.orderTypeAdapter);
    }

    /**
     * Shows the stop and total sections and re-enables the price field as the limit price. Both
     * price fields are cleared before orderType becomes STOP_LIMIT.
     */
    private final void showStopLimitForm() {
        Group groupStop = (Group) this.findCachedView(ViewIds.Ids.groupStop);
        Intrinsics.checkExpressionValueIsNotNull(groupStop, "groupStop");
        groupStop.setVisibility(0);
        Group groupTotal = (Group) this.findCachedView(ViewIds.Ids.groupTotal);
        Intrinsics.checkExpressionValueIsNotNull(groupTotal, "groupTotal");
        groupTotal.setVisibility(0);
        EditText edtPrice = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
        Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
        edtPrice.setEnabled(true);
        EditText priceHint = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
        Intrinsics.checkExpressionValueIsNotNull(priceHint, "edtPrice");
        priceHint.setHint((CharSequence) this.getString(R.string.label_limit));
        ((EditText) this.findCachedView(ViewIds.Ids.edtPrice)).setText((CharSequence) "");
        ((EditText) this.findCachedView(ViewIds.Ids.edtStop)).setText((CharSequence) "");
        this.updateCoinLabels();
        View divider = this.findCachedView(ViewIds.Ids.viewDividerPrice);
        Intrinsics.checkExpressionValueIsNotNull(divider, "viewDividerPrice");
        divider.setVisibility(0);
        this.orderType = OrderType.STOP_LIMIT;
    }

    /**
     * Shows the limit form with the stop section hidden and recomputes the total from the fields.
     */
    private final void showLimitForm() {
        Group groupTotal = (Group) this.findCachedView(ViewIds.Ids.groupTotal);
        Intrinsics.checkExpressionValueIsNotNull(groupTotal, "groupTotal");
        groupTotal.setVisibility(0);
        // This first fill takes effect only if orderType was already LIMIT. The second call at the
        // end, after orderType is set, covers a switch from another type.
        this.fillPriceFromLastOrder();
        EditText edtPrice = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
        Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
        edtPrice.setEnabled(true);
        EditText priceHint = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
        Intrinsics.checkExpressionValueIsNotNull(priceHint, "edtPrice");
        priceHint.setHint((CharSequence) this.getString(R.string.label_price));
        this.updateCoinLabels();
        // The total is recomputed because the fields may still hold values from the previous form.
        EditText priceInput = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
        Intrinsics.checkExpressionValueIsNotNull(priceInput, "edtPrice");
        String price = StringUtilsKt.removeCommas(priceInput.getText().toString());
        EditText edtAmount = (EditText) this.findCachedView(ViewIds.Ids.edtAmount);
        Intrinsics.checkExpressionValueIsNotNull(edtAmount, "edtAmount");
        this.updateTotal(price, StringUtilsKt.removeCommas(edtAmount.getText().toString()));
        View divider = this.findCachedView(ViewIds.Ids.viewDividerPrice);
        Intrinsics.checkExpressionValueIsNotNull(divider, "viewDividerPrice");
        divider.setVisibility(0);
        Group groupStop = (Group) this.findCachedView(ViewIds.Ids.groupStop);
        Intrinsics.checkExpressionValueIsNotNull(groupStop, "groupStop");
        groupStop.setVisibility(8);
        this.orderType = OrderType.LIMIT;
        this.fillPriceFromLastOrder();
    }

    /**
     * Hides the total and stop sections and disables the cleared price field; the price symbol
     * label shows the best market price text. The divider becomes invisible (4) rather than gone
     * (8), so its space in the layout is kept.
     */
    private final void showMarketForm() {
        Group groupTotal = (Group) this.findCachedView(ViewIds.Ids.groupTotal);
        Intrinsics.checkExpressionValueIsNotNull(groupTotal, "groupTotal");
        groupTotal.setVisibility(8);
        ((EditText) this.findCachedView(ViewIds.Ids.edtPrice)).setText((CharSequence) "");
        EditText edtPrice = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
        Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
        edtPrice.setEnabled(false);
        TextView tvCoinPriceSymbol = (TextView) this.findCachedView(ViewIds.Ids.tvCoinPriceSymbol);
        Intrinsics.checkExpressionValueIsNotNull(tvCoinPriceSymbol, "tvCoinPriceSymbol");
        tvCoinPriceSymbol.setText((CharSequence) this.getString(R.string.exchange_best_market_price));
        View divider = this.findCachedView(ViewIds.Ids.viewDividerPrice);
        Intrinsics.checkExpressionValueIsNotNull(divider, "viewDividerPrice");
        divider.setVisibility(4);
        Group groupStop = (Group) this.findCachedView(ViewIds.Ids.groupStop);
        Intrinsics.checkExpressionValueIsNotNull(groupStop, "groupStop");
        groupStop.setVisibility(8);
        // Each form method sets orderType last, so calls made inside it still see the previous
        // type.
        this.orderType = OrderType.MARKET;
    }

    /**
     * Offers up to four price precisions ending at the pair's base decimals (default 8) and
     * preselects the largest. For 8 decimals the options are 5, 6, 7, 8. For 2 decimals the loop
     * stops at 0 and gives 0, 1, 2. tvQuantityDecimal shows the full precision until the user
     * picks another.
     */
    private final void setupDecimalSpinner() {
        CoinPair coinPair = this.getPresenter().getSelectedCoinPair();
        Integer priceDecimals;
        int decimals;
        if (coinPair != null && (priceDecimals = coinPair.getBaseDecimal()) != null) {
            decimals = priceDecimals;
        } else {
            decimals = 8;
        }
        List decimalOptions = (List) new ArrayList<>();
        int minDecimals = decimals - 3;
        if (decimals >= minDecimals) {
            // Counts down from the full precision and stops after three steps or at 0, whichever
            // comes first.
            for (int index = decimals; index >= 0; index--) {
                decimalOptions.add(Integer.valueOf(index));
                if (index == minDecimals) {
                    break;
                }
            }
        }

        // The list is reversed so options ascend and the last index is the full precision that the
        // adapter preselects.
        CollectionsKt.reverse(decimalOptions);
        Spinner spinnerDecimal = (Spinner) this.findCachedView(ViewIds.Ids.spinnerDecimal);
        DecimalAdapter.DecimalAdapterFactory factory = DecimalAdapter.factory;
        Context context = spinnerDecimal.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        spinnerDecimal.setAdapter((SpinnerAdapter) factory.create(context).setItems(decimalOptions)
                .withSelectedPosition(CollectionsKt.getLastIndex(decimalOptions))
                .setItemLayout(R.layout.item_spinner_title_coin)
                .setOnItemClick((Function1) (new DecimalSelectedAction())));
        TextView tvQuantityDecimal = (TextView) this.findCachedView(ViewIds.Ids.tvQuantityDecimal);
        Intrinsics.checkExpressionValueIsNotNull(tvQuantityDecimal, "tvQuantityDecimal");
        tvQuantityDecimal.setText((CharSequence) this.getString(R.string.label_decimals_d, Integer.valueOf(decimals)));
    }

    /**
     * Reacts to the selected coin pairs and uses only the first. While that pair's room is not
     * joined, it rebuilds the form for the pair (price, input limits, list, labels, order button)
     * and then joins the room, or switches rooms when OrderBookCache is dirty. Once the room is
     * joined, later updates only refresh the ticker row through updateLastPrice.
     */
    private final void observeOrders() {
        this.getPresenter().getSelectedCoinPairs().observe((LifecycleOwner) this, (Observer) (new Observer<List<CoinPair>>() {
            @Override
            public final void onChanged(List<CoinPair> coinPairs) {
                if (coinPairs != null && !((Collection) coinPairs).isEmpty()) {
                    CoinPair coinPair = coinPairs.get(0);
                    // The price texts read below and by the order form exist only after this.
                    coinPair.recalculate();
                    timber.log.Timber.d("### resetOrdersBidAskData. Join room= " + coinPair.isRoomJoined());

                    if (!coinPair.isRoomJoined()) {
                        ExchangeMainFragment.this.fillPriceFromLastOrder();
                        ExchangeMainFragment.this.setupInputFilters();
                        ExchangeMainFragment.this.setupOrderList();

                        TextView tvCoinPair = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvCoinPair);
                        Intrinsics.checkExpressionValueIsNotNull(tvCoinPair, "tvCoinPair");
                        // Pair symbols use a dash, shown here with a slash: "A-B" becomes "A/B".
                        tvCoinPair.setText((CharSequence) coinPair.getSymbol().replace("-", "/"));

                        // Buy/Sell button
                        Button btnOrder = (Button) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.btnOrder);
                        int orderText;
                        Object[] formatArgs;
                        // Like onOrderTypeChanged, the selected state marks the sell button.
                        if (Intrinsics.areEqual((Object) ExchangeMainFragment.this.getPresenter().getSide(), (Object) "BID")) {
                            btnOrder.setSelected(false);
                            orderText = R.string.label_buy_s;
                            formatArgs = new Object[]{coinPair.getBaseSymbol()};
                        } else {
                            btnOrder.setSelected(true);
                            orderText = R.string.label_sell_s;
                            formatArgs = new Object[]{coinPair.getBaseSymbol()};
                        }
                        btnOrder.setText((CharSequence) ExchangeMainFragment.this.getString(orderText, formatArgs));

                        String baseSymbol = coinPair.getBaseSymbol();
                        String quoteSymbol = coinPair.getQuoteSymbol();

                        // Stop price label's symbol
                        TextView tvStopCoinSymbol = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvStopCoinSymbol);
                        Intrinsics.checkExpressionValueIsNotNull(tvStopCoinSymbol, "tvStopCoinSymbol");
                        CharSequence quoteText = (CharSequence) quoteSymbol;
                        tvStopCoinSymbol.setText(quoteText);

                        // Price label's symbol
                        TextView tvCoinPriceSymbol = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvCoinPriceSymbol);
                        Intrinsics.checkExpressionValueIsNotNull(tvCoinPriceSymbol, "tvCoinPriceSymbol");
                        OrderType type = ExchangeMainFragment.this.orderType;
                        if (type == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderType");
                        }
                        // In market mode the price label keeps the best market price text instead
                        // of the quote symbol.
                        tvCoinPriceSymbol.setText(type == OrderType.MARKET
                                ? (CharSequence) ExchangeMainFragment.this.getString(R.string.exchange_best_market_price)
                                : quoteText);

                        // Amount label
                        TextView tvCoinAmountSymbol = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvCoinAmountSymbol);
                        Intrinsics.checkExpressionValueIsNotNull(tvCoinAmountSymbol, "tvCoinAmountSymbol");
                        tvCoinAmountSymbol.setText((CharSequence) baseSymbol);

                        // Total label
                        String textTotal = "0 " + quoteSymbol;
                        TextView tvTotal = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvTotal);
                        Intrinsics.checkExpressionValueIsNotNull(tvTotal, "tvTotal");
                        tvTotal.setText((CharSequence) textTotal);

                        // Open order header columns label
                        TextView tvHeaderPrice = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvHeaderPrice);
                        Intrinsics.checkExpressionValueIsNotNull(tvHeaderPrice, "tvHeaderPrice");
                        tvHeaderPrice.setText((CharSequence) ExchangeMainFragment.this.getString(R.string.label_price_s, quoteSymbol));
                        TextView tvHeaderAmount = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvHeaderAmount);
                        Intrinsics.checkExpressionValueIsNotNull(tvHeaderAmount, "tvHeaderAmount");
                        tvHeaderAmount.setText((CharSequence) ExchangeMainFragment.this.getString(R.string.label_amount_s, baseSymbol));

                        // Join room
                        if (OrderBookCache.INSTANCE.isDirty()) {
                            // Both room calls get the pair symbol in its dashed form.
                            ExchangeMainFragment.this.getPresenter().switchRoom(coinPair.getSymbol());
                        } else {
                            ExchangeMainFragment.this.getPresenter().joinRoom(coinPair.getSymbol());
                        }
                    }

                    // Update last price
                    ExchangeMainFragment.this.updateLastPrice(coinPair);
                }
            }
        }));
    }

    /**
     * Only the LIMIT form is prefilled. It copies the pair's close price text into the price
     * field, and a missing pair or close price clears the field.
     */
    private final void fillPriceFromLastOrder() {
        OrderType type = this.orderType;
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderType");
        }

        if (type == OrderType.LIMIT) {
            CoinPair coinPair = this.getPresenter().getSelectedCoinPair();
            String lastPriceText = coinPair != null ? coinPair.getClosePriceText() : null;
            ((EditText) this.findCachedView(ViewIds.Ids.edtPrice)).setText((CharSequence) lastPriceText);
        }
    }

    /**
     * Also ends the pull-to-refresh animation that RefreshAction started.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        ((PtrClassicFrameLayout) this.findCachedView(ViewIds.Ids.vPullRefresh)).refreshComplete();
    }

    /**
     * Returns the view with this id from the fragment's layout and caches it. Returns null when
     * the fragment has no view. An id missing from the layout caches null, which is looked up
     * again on the next call.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * This and the other empty chart callbacks are required by KLineHandler and do nothing here.
     */
    @Override
    public void onChartIdle() {
    }

    /**
     * Redraws the order book list and the depth chart from the presenter's current data, then
     * hides the refresh overlay and the loading state. SortAction also calls it to apply a new
     * display mode.
     */
    @Override
    public void hideProgress() {
        this.getOrderAdapter().updateDataSet(this.getPresenter().buildOrderRows());
        InteractiveKLineView depthChart = (InteractiveKLineView) this.findCachedView(ViewIds.Ids.vDepthChart);
        Intrinsics.checkExpressionValueIsNotNull(depthChart, "vDepthChart");
        depthChart.setEntrySet(this.getPresenter().buildChartData());
        ((InteractiveKLineView) this.findCachedView(ViewIds.Ids.vDepthChart)).refresh();
        this.hideRefreshLayer();
        this.hideLoading();
    }

    /**
     * Shows the order processing dialog and clears the amount for the next order.
     */
    @Override
    public void showProgress() {
        this.showDialog((DialogItem) ErrorDialog.Companion.create()
                .setLayoutId(R.layout.dialog_action_order_processing)
                .setMessageResId(R.string.place_order_processing));
        ((EditText) this.findCachedView(ViewIds.Ids.edtAmount)).setText((CharSequence) "");
    }

    @Override
    public void onChartDown(MotionEvent e, float xp, float yp) {
    }

    @Override
    public void onChartUp(MotionEvent e, float xp, float yp) {
    }

    @Override
    public void onCandleSelected(Candle c, int position, float xp, float yp) {
    }

    /**
     * Updates the socket status banner from a status string. ROOM_SUCCESS reloads the pair's data
     * through onCoinPairChanged. connect hides the banner and shows the pair name again. Any other
     * status replaces the pair name with the reconnecting message.
     */
    @Override
    public void onCloseClicked(String status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        switch (status.hashCode()) {
            case -1396055937:
                if (status.equals("ROOM_SUCCESS")) {
                    this.getPresenter().onCoinPairChanged();
                    return;
                }
                break;
            case 951351530:
                if (status.equals("connect")) {
                    Group groupSocketStatus = (Group) this.findCachedView(ViewIds.Ids.groupSocketStatus);
                    Intrinsics.checkExpressionValueIsNotNull(groupSocketStatus, "groupSocketStatus");
                    groupSocketStatus.setVisibility(8);
                    TextView tvCoinPair = (TextView) this.findCachedView(ViewIds.Ids.tvCoinPair);
                    Intrinsics.checkExpressionValueIsNotNull(tvCoinPair, "tvCoinPair");
                    tvCoinPair.setVisibility(0);
                    return;
                }
                break;
        }

        TextView tvCoinPair = (TextView) this.findCachedView(ViewIds.Ids.tvCoinPair);
        Intrinsics.checkExpressionValueIsNotNull(tvCoinPair, "tvCoinPair");
        tvCoinPair.setVisibility(8);
        TextView tvSocketStatus = (TextView) this.findCachedView(ViewIds.Ids.tvSocketStatus);
        Intrinsics.checkExpressionValueIsNotNull(tvSocketStatus, "tvSocketStatus");
        tvSocketStatus.setText((CharSequence) this.getString(R.string.reconnecting_toast_message));
        Group groupSocketStatus = (Group) this.findCachedView(ViewIds.Ids.groupSocketStatus);
        Intrinsics.checkExpressionValueIsNotNull(groupSocketStatus, "groupSocketStatus");
        groupSocketStatus.setVisibility(0);
    }

    @Override
    public void onChartReset() {
    }

    @Override
    public void onViewIdle() {
    }

    /**
     * Covers the bid/ask area with the refresh layer after an order is placed; hideProgress
     * removes it.
     */
    @Override
    public void onOrderPlaced() {
        View refreshLayer = this.findCachedView(ViewIds.Ids.vLayerRefreshBidAsk);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayer, "vLayerRefreshBidAsk");
        refreshLayer.setVisibility(0);
    }

    public void hideRefreshLayer() {
        View refreshLayer = this.findCachedView(ViewIds.Ids.vLayerRefreshBidAsk);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayer, "vLayerRefreshBidAsk");
        refreshLayer.setVisibility(8);
    }

    /**
     * Tapping an order book row copies its price, formatted to the presenter's price precision,
     * into both the stop field and the price field. A row without a price clears both fields. In
     * market mode rows are ignored. The method always returns true.
     */
    @Override
    public boolean onItemClick(int position) {
        OrderType type = this.orderType;
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderType");
        }

        if (type != OrderType.MARKET) {
            OrderExchangeItem item = (OrderExchangeItem) this.getOrderAdapter().getItem(position);
            EditText edtStop = (EditText) this.findCachedView(ViewIds.Ids.edtStop);
            String priceText = null;
            Double stopPrice;
            String stopText;
            if (item != null && (stopPrice = item.getPrice()) != null) {
                stopText = NumberUtils.formatDecimal$default(stopPrice.doubleValue(),
                        Integer.valueOf(this.getPresenter().getPricePrecision()), false, null, 6, null);
            } else {
                stopText = null;
            }
            edtStop.setText((CharSequence) stopText);
            EditText edtPrice = (EditText) this.findCachedView(ViewIds.Ids.edtPrice);
            if (item != null) {
                Double itemPrice = item.getPrice();
                if (itemPrice != null) {
                    priceText = NumberUtils.formatDecimal$default(itemPrice.doubleValue(),
                            Integer.valueOf(this.getPresenter().getPricePrecision()), false, null, 6, null);
                }
            }
            edtPrice.setText((CharSequence) priceText);
        }

        return true;
    }

    /**
     * Stops loading and turns a presenter error code into a dialog message. Codes 202 to 204
     * report a blank stop price, price or amount. Codes 205 to 207 need the selected pair. Codes
     * 208 and 209 have fixed messages. Any other code shows the generic retry text.
     */
    @Override
    public void onError(int errorCode, Throwable error) {
        this.hideLoading();
        int defaultRatio = 5;
        String errorMsg = null;
        switch (errorCode) {
            case 202:
                errorMsg = this.getString(R.string.warning_blank_stop_price);
                break;
            case 203:
                errorMsg = this.getString(R.string.warning_blank_price);
                break;
            case 204:
                errorMsg = this.getString(R.string.warning_blank_amount);
                break;
            case 205: {
                CoinPair coinPair = this.getPresenter().getSelectedCoinPair();
                if (coinPair != null) {
                    // The minimum order value is shown with the quote symbol, e.g. "10 <quote>".
                    String minOrderValue = coinPair.getMinPlaceOrderValue() + " " + coinPair.getQuoteSymbol();
                    errorMsg = this.getString(R.string.warning_order_too_small, minOrderValue);
                }
                break;
            }
            case 206: {
                CoinPair coinPair = this.getPresenter().getSelectedCoinPair();
                if (coinPair != null) {
                    double price = coinPair.getClosePriceValue();
                    Integer ratio = coinPair.getFactorMultiply();
                    // The price bounds come from the close price and the pair's multiply factor,
                    // which defaults to 5. A close of 100 with no factor gives a minimum of "20.0"
                    // here and a maximum of "500.0" for 207.
                    String minPrice = String.valueOf(Double.valueOf(price / (ratio != null ? ratio.intValue() : defaultRatio)));
                    errorMsg = this.getString(R.string.warning_price_too_small, minPrice);
                }
                break;
            }
            case 207: {
                CoinPair coinPair = this.getPresenter().getSelectedCoinPair();
                if (coinPair != null) {
                    double price = coinPair.getClosePriceValue();
                    Integer ratio = coinPair.getFactorMultiply();
                    String maxPrice = String.valueOf(Double.valueOf(price * (ratio != null ? ratio.intValue() : defaultRatio)));
                    errorMsg = this.getString(R.string.warning_price_too_large, maxPrice);
                }
                break;
            }
            case 208:
                errorMsg = this.getString(R.string.warning_overflow_input_parameter);
                break;
            case 209:
                errorMsg = this.getString(R.string.place_order_reject_balance);
                break;
            default:
                errorMsg = this.getString(R.string.something_went_wrong_please_try_again);
                break;
        }

        // When no pair is selected, codes 205 to 207 leave errorMsg null and the dialog shows an
        // empty message.
        String message = errorMsg == null ? "" : errorMsg;
        this.showDialog((DialogItem) ErrorDialog.Companion.newInstance().setMessage(message));
    }

    /**
     * Creates the presenter through ViewModelProviders scoped to this fragment and attaches the
     * fragment as its view before returning it.
     */
    private final class PresenterInitializer extends Lambda implements Function0 {
        PresenterInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.create();
        }

        public final ExchangeMainPresenter create() {
            ExchangeMainPresenter presenter = ViewModelProviders.of((Fragment) ExchangeMainFragment.this)
                    .get(ExchangeMainPresenter.class);
            presenter.attachView((BaseView) ExchangeMainFragment.this);
            return presenter;
        }
    }

    private final class OrderAdapterInitializer extends Lambda implements Function0 {
        OrderAdapterInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.create();
        }

        public final FlexibleAdapter<OrderExchangeItem> create() {
            return new FlexibleAdapter<>(ExchangeMainFragment.this.getPresenter().buildOrderRows(), ExchangeMainFragment.this);
        }
    }

    /**
     * Handles an order type pick. It shows the picked label and switches the form by comparing
     * that label with the three spinner strings. It then detaches the spinner through ViewUtils,
     * clears the amount and refreshes the fee, whose rate depends on the order type position.
     */
    private final class OrderTypeSelectedAction extends Lambda implements Function1 {
        private final List<String> spinnerData;

        OrderTypeSelectedAction(List<String> spinnerData) {
            super(1);
            this.spinnerData = spinnerData;
        }

        @Override
        public Object invoke(Object position) {
            this.onSelect(((Number) position).intValue());
            return Unit.INSTANCE;
        }

        public final void onSelect(int position) {
            String selected = (String) this.spinnerData.get(position);
            TextView tvSelectType = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvSelectType);
            Intrinsics.checkExpressionValueIsNotNull(tvSelectType, "tvSelectType");
            tvSelectType.setText((CharSequence) selected);
            if (Intrinsics.areEqual((Object) selected,
                    (Object) ExchangeMainFragment.this.getString(R.string.label_stop_limit))) {
                ExchangeMainFragment.this.showStopLimitForm();
            } else if (Intrinsics.areEqual((Object) selected,
                    (Object) ExchangeMainFragment.this.getString(R.string.label_exchange_limit))) {
                ExchangeMainFragment.this.showLimitForm();
            } else if (Intrinsics.areEqual((Object) selected,
                    (Object) ExchangeMainFragment.this.getString(R.string.label_exchange_market))) {
                ExchangeMainFragment.this.showMarketForm();
            }

            Spinner spOrderType = (Spinner) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.spOrderType);
            Intrinsics.checkExpressionValueIsNotNull(spOrderType, "spOrderType");
            ViewUtils.forceDetachFromWindow(spOrderType);
            ((EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtAmount)).setText((CharSequence) "");
            ExchangeMainFragment.this.updateFee(
                    (TradeInfoData) ExchangeMainFragment.this.getPresenter().getTradingInfoLiveData().getValue());
        }
    }

    /**
     * Handles a precision pick. It updates the label, detaches the spinner through ViewUtils and
     * stores the value as the presenter's price precision, which onItemClick uses to format row
     * prices.
     */
    private final class DecimalSelectedAction extends Lambda implements Function1 {
        DecimalSelectedAction() {
            super(1);
        }

        @Override
        public Object invoke(Object decimals) {
            this.onSelect(((Number) decimals).intValue());
            return Unit.INSTANCE;
        }

        public final void onSelect(int decimals) {
            TextView tvQuantityDecimal = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvQuantityDecimal);
            Intrinsics.checkExpressionValueIsNotNull(tvQuantityDecimal, "tvQuantityDecimal");
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = decimals + " " + ExchangeMainFragment.this.getString(R.string.label_decimals);
            Object[] args = new Object[0];
            // The built text goes through String.format with no arguments, so it is treated as a
            // format string.
            String text = String.format(format, Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull((Object) text, "java.lang.String.format(format, *args)");
            tvQuantityDecimal.setText((CharSequence) text);
            Spinner spinnerDecimal = (Spinner) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.spinnerDecimal);
            Intrinsics.checkExpressionValueIsNotNull(spinnerDecimal, "spinnerDecimal");
            ViewUtils.forceDetachFromWindow(spinnerDecimal);
            ExchangeMainFragment.this.getPresenter().setPricePrecision(decimals);
        }
    }

    /**
     * Opens the price precision spinner's dropdown.
     */
    private final class DecimalsAction extends Lambda implements Function0 {
        DecimalsAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            ((Spinner) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.spinnerDecimal)).performClick();
        }
    }

    /**
     * The 25% shortcut. FiftyAction, SeventyFiveAction and AllInAction repeat the same steps with
     * 0.5, 0.75 and 1.
     */
    private final class TwentyFiveAction extends Lambda implements Function0 {
        TwentyFiveAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            EditText edtPrice = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtPrice);
            Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
            CharSequence priceText = (CharSequence) edtPrice.getText();
            // For non-market orders, an empty price is first filled with the close price, so a buy
            // has a price to divide by.
            if ((priceText == null || priceText.length() == 0)
                    && !Intrinsics.areEqual((Object) ExchangeMainFragment.this.getOrderTypeValue(), (Object) "MARKET")) {
                EditText priceInput = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtPrice);
                CoinPair coinPair = ExchangeMainFragment.this.getPresenter().getSelectedCoinPair();
                priceInput.setText((CharSequence) (coinPair != null ? coinPair.getClosePriceText() : null));
            }

            // 0.25 is exact in binary, so this BigDecimal is exactly 0.25; the same holds for 0.5
            // and 0.75.
            ExchangeMainFragment.this.updateAmountFromRatio(new BigDecimal(0.25D));
            TextView tvTwentyFive = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvTwentyFive);
            Intrinsics.checkExpressionValueIsNotNull(tvTwentyFive, "tvTwentyFive");
            ExchangeMainFragment.this.flashSelected(tvTwentyFive);
        }
    }

    private final class FiftyAction extends Lambda implements Function0 {
        FiftyAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            EditText edtPrice = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtPrice);
            Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
            CharSequence priceText = (CharSequence) edtPrice.getText();
            if ((priceText == null || priceText.length() == 0)
                    && !Intrinsics.areEqual((Object) ExchangeMainFragment.this.getOrderTypeValue(), (Object) "MARKET")) {
                EditText priceInput = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtPrice);
                CoinPair coinPair = ExchangeMainFragment.this.getPresenter().getSelectedCoinPair();
                priceInput.setText((CharSequence) (coinPair != null ? coinPair.getClosePriceText() : null));
            }

            ExchangeMainFragment.this.updateAmountFromRatio(new BigDecimal(0.5D));
            TextView tvFifty = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvFifty);
            Intrinsics.checkExpressionValueIsNotNull(tvFifty, "tvFifty");
            ExchangeMainFragment.this.flashSelected(tvFifty);
        }
    }

    private final class AllInAction extends Lambda implements Function0 {
        AllInAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            EditText edtPrice = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtPrice);
            Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
            CharSequence priceText = (CharSequence) edtPrice.getText();
            if ((priceText == null || priceText.length() == 0)
                    && !Intrinsics.areEqual((Object) ExchangeMainFragment.this.getOrderTypeValue(), (Object) "MARKET")) {
                EditText priceInput = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtPrice);
                CoinPair coinPair = ExchangeMainFragment.this.getPresenter().getSelectedCoinPair();
                priceInput.setText((CharSequence) (coinPair != null ? coinPair.getClosePriceText() : null));
            }

            ExchangeMainFragment.this.updateAmountFromRatio(new BigDecimal(1));
            TextView tvAllIn = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvAllIn);
            Intrinsics.checkExpressionValueIsNotNull(tvAllIn, "tvAllIn");
            ExchangeMainFragment.this.flashSelected(tvAllIn);
        }
    }

    /**
     * Cycles the display mode 0 → 1 → 2 → 0, then updates the icon and rebuilds the list. An
     * unknown mode is left unchanged.
     */
    private final class SortAction extends Lambda implements Function0 {
        SortAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            switch (ExchangeMainFragment.this.getPresenter().getDisplayMode()) {
                case 0:
                    ExchangeMainFragment.this.getPresenter().setDisplayMode(1);
                    break;
                case 1:
                    ExchangeMainFragment.this.getPresenter().setDisplayMode(2);
                    break;
                case 2:
                    ExchangeMainFragment.this.getPresenter().setDisplayMode(0);
                    break;
                default:
                    break;
            }
            ExchangeMainFragment.this.updateSortIcon();
            ExchangeMainFragment.this.hideProgress();
        }
    }

    /**
     * Opens the coin pair picker; the picker slides in from the bottom while this screen fades
     * out.
     */
    private final class CoinPairAction extends Lambda implements Function0 {
        CoinPairAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            GeneralCoinPairActivity.Companion companion = GeneralCoinPairActivity.companion;
            Context context = ExchangeMainFragment.this.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            ExchangeMainFragment.this.startActivity(companion.createIntent(context));
            FragmentActivity activity = ExchangeMainFragment.this.getActivity();
            if (activity != null) {
                activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out);
            }
        }
    }

    /**
     * Pull-to-refresh guard: returns true only when the main scroll view is scrolled to the very
     * top.
     */
    private final class ScrollAtTop extends Lambda implements Function0 {
        ScrollAtTop() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.isAtTop();
        }

        public final boolean isAtTop() {
            ScrollView srvMain = (ScrollView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.srvMain);
            Intrinsics.checkExpressionValueIsNotNull(srvMain, "srvMain");
            return srvMain.getScrollY() == 0;
        }
    }

    /**
     * Shows loading and asks the presenter to reload the current pair's data.
     */
    private final class RefreshAction extends Lambda implements Function0 {
        RefreshAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.refresh();
            return Unit.INSTANCE;
        }

        public final void refresh() {
            ExchangeMainFragment.this.showLoading();
            ExchangeMainFragment.this.getPresenter().onCoinPairChanged();
        }
    }

    /**
     * Opens the chart for the selected pair with request code 301, which onActivityResult handles.
     * An empty or missing symbol shows an error instead.
     */
    private final class ChartAction extends Lambda implements Function0 {
        ChartAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            CoinPair coinPair = ExchangeMainFragment.this.getPresenter().getSelectedCoinPair();
            CharSequence symbol = (CharSequence) (coinPair != null ? coinPair.getSymbol() : null);
            if (symbol == null || symbol.length() == 0) {
                ExchangeMainFragment.this.showError(new Throwable(
                        ExchangeMainFragment.this.getString(R.string.cannot_load_coin_pair_symbol)));
                return;
            }

            ExchangeChartActivity.Companion intentFactory = ExchangeChartActivity.Companion;
            Context context = ExchangeMainFragment.this.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            ExchangeMainFragment.this.startActivityForResult(intentFactory.createIntent(context), 301);
        }
    }

    private final class OpenOrdersAction extends Lambda implements Function0 {
        OpenOrdersAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        /**
         * Opens open orders when isLoggedIn() is true; otherwise opens login with the
         * same arguments OrderAction uses.
         */
        public final void execute() {
            if (ExchangeMainFragment.this.getPresenter().isLoggedIn()) {
                OpenOrdersActivity.Companion.start((BaseFragment2) ExchangeMainFragment.this);
                return;
            }
            LoginActivity.Companion loginStarter = LoginActivity.Companion;
            FragmentActivity activity = ExchangeMainFragment.this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            loginStarter.start((Activity) activity, 0, 201);
        }
    }

    private final class SeventyFiveAction extends Lambda implements Function0 {
        SeventyFiveAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            EditText edtPrice = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtPrice);
            Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
            CharSequence priceText = (CharSequence) edtPrice.getText();
            if ((priceText == null || priceText.length() == 0)
                    && !Intrinsics.areEqual((Object) ExchangeMainFragment.this.getOrderTypeValue(), (Object) "MARKET")) {
                EditText priceInput = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtPrice);
                CoinPair coinPair = ExchangeMainFragment.this.getPresenter().getSelectedCoinPair();
                priceInput.setText((CharSequence) (coinPair != null ? coinPair.getClosePriceText() : null));
            }

            ExchangeMainFragment.this.updateAmountFromRatio(new BigDecimal(0.75D));
            TextView tvSeventyFive = (TextView) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.tvSeventyFive);
            Intrinsics.checkExpressionValueIsNotNull(tvSeventyFive, "tvSeventyFive");
            ExchangeMainFragment.this.flashSelected(tvSeventyFive);
        }
    }

    /**
     * Opens the order type spinner's dropdown.
     */
    private final class OrderTypeAction extends Lambda implements Function0 {
        OrderTypeAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            ((Spinner) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.spOrderType)).performClick();
        }
    }

    private final class OrderAction extends Lambda implements Function0 {
        OrderAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        /**
         * Places an order only when isLoggedIn() is true; otherwise opens the login
         * screen. The stop price is read only for STOP_LIMIT, and the price stays null for MARKET.
         * For LIMIT with a price, the band check below may hand off to PlaceOrderDialog instead.
         */
        public final void execute() {
            if (ExchangeMainFragment.this.getPresenter().isLoggedIn()) {
                String type = ExchangeMainFragment.this.getOrderTypeValue();
                String price = null;
                String stopPrice;
                if (ExchangeMainFragment.this.currentOrderType() == OrderType.STOP_LIMIT) {
                    EditText edtStop = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtStop);
                    Intrinsics.checkExpressionValueIsNotNull(edtStop, "edtStop");
                    stopPrice = StringUtilsKt.removeCommas(edtStop.getText().toString());
                } else {
                    stopPrice = price;
                }

                if (ExchangeMainFragment.this.currentOrderType() != OrderType.MARKET) {
                    EditText edtPrice = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtPrice);
                    Intrinsics.checkExpressionValueIsNotNull(edtPrice, "edtPrice");
                    price = StringUtilsKt.removeCommas(edtPrice.getText().toString());
                }

                EditText edtAmount = (EditText) ExchangeMainFragment.this.findCachedView(ViewIds.Ids.edtAmount);
                Intrinsics.checkExpressionValueIsNotNull(edtAmount, "edtAmount");
                String amount = StringUtilsKt.removeCommas(edtAmount.getText().toString());

                // Warn when the limit price is more than 0.5% away from the market price
                if (price != null && price.length() != 0 && ExchangeMainFragment.this.currentOrderType() == OrderType.LIMIT) {
                    // Without a selected pair the market price is 0.
                    CoinPair coinPair = ExchangeMainFragment.this.getPresenter().getSelectedCoinPair();
                    BigDecimal marketPrice = new BigDecimal(coinPair != null ? coinPair.getClosePriceValue() : 0.0D);
                    // The band is half a percent of the market price. With a market price of 200
                    // the range is 1, so a buy priced above 201 or a sell priced below 199 opens
                    // the confirmation dialog instead of placing the order. check()
                    // places it after that. With no coin pair selected the market price is 0, so
                    // any positive buy price asks for confirmation.
                    BigDecimal range = marketPrice.multiply(new BigDecimal(0.005D));
                    Intrinsics.checkExpressionValueIsNotNull(range, "this.multiply(other)");

                    // Check if user want to buy coin
                    if (Intrinsics.areEqual((Object) ExchangeMainFragment.this.getPresenter().getSide(), (Object) "BID")) {
                        BigDecimal purchasePrice = new BigDecimal(price);
                        BigDecimal upperLimit = marketPrice.add(range);
                        Intrinsics.checkExpressionValueIsNotNull(upperLimit, "this.add(other)");

                        // More than Market price?
                        if (purchasePrice.compareTo(upperLimit) > 0) {
                            PlaceOrderDialog.Companion dialogCompanion = PlaceOrderDialog.Companion;
                            FragmentManager childFragmentManager = ExchangeMainFragment.this.getChildFragmentManager();
                            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                            PlaceOrderDialog.Companion.show$default(dialogCompanion, false, childFragmentManager, 1, null);
                            return;
                        }
                    }

                    // Check if user want to sell coin
                    if (Intrinsics.areEqual((Object) ExchangeMainFragment.this.getPresenter().getSide(), (Object) "ASK")) {
                        // A sell asks for confirmation when price + range is below the market
                        // price, i.e. when the price is below market − range.
                        BigDecimal sellPrice = new BigDecimal(price).add(range);
                        Intrinsics.checkExpressionValueIsNotNull(sellPrice, "this.add(other)");
                        if (sellPrice.compareTo(marketPrice) < 0) {
                            PlaceOrderDialog.Companion dialogCompanion = PlaceOrderDialog.Companion;
                            FragmentManager childFragmentManager = ExchangeMainFragment.this.getChildFragmentManager();
                            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                            dialogCompanion.show(true, childFragmentManager);
                            return;
                        }
                    }
                }

                // Reached for prices inside the band, for STOP_LIMIT and MARKET, and for LIMIT
                // with an empty price.
                ExchangeMainFragment.this.getPresenter().submitOrder(type, stopPrice, price, amount);
                return;
            }

            LoginActivity.Companion loginStarter = LoginActivity.Companion;
            FragmentActivity activity = ExchangeMainFragment.this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            loginStarter.start((Activity) activity, 0, 201);
        }
    }

    /**
     * Returns orderType with the same uninitialized check as the other readers.
     */
    private final OrderType currentOrderType() {
        OrderType type = this.orderType;
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderType");
        }
        return type;
    }

    /**
     * Builds the fragment with an empty arguments bundle.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ExchangeMainFragment newInstance() {
            Bundle bundle = new Bundle();
            ExchangeMainFragment fragment = new ExchangeMainFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
