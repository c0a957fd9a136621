/*
 * Supplies the order-book chart with two series of 20 rows, one built from the bids and one from
 * the asks held in the shared OrderBookCache. fetchOrders loads a full snapshot into the cache and
 * onOrderListener applies streamed updates or triggers a reload, and both then ask the view to
 * updateChart. getSeriesOne and getSeriesTwo rebuild rows from the cache, merge equal prices and
 * copy the results into the same row objects. Those row objects are only created by reset, or by a
 * getter while its side of the book is empty.
 */
package com.lornevo.android.presentation.chart.fragments.orders;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.common.resource.DateTimeUtils;
import com.lornevo.android.data.OrderBookCache;
import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.data.event.EmptyEvent;
import com.lornevo.android.data.event.OrderUpdateEvent;
import com.lornevo.android.data.market.MessageOrderModel;
import com.lornevo.android.data.market.OrderModel;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.RemoteRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OverviewOrderPresenter extends BasePresenter<OverviewOrderView> {
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverviewOrderPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseExchange;"))};
    /**
     * Selected coin pair. Its symbol picks what fetchOrders requests and filters streamed updates,
     * and its base and quote decimals drive rounding. When it is null, each decimal count falls
     * back to 8.
     */
    private CoinPair settings;
    /**
     * Kotlin lazy creates the RemoteRepository through UseCaseFactory on the first getUseCase call
     * and reuses it afterwards.
     */
    private final kotlin.Lazy useCase$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) UseCaseFactory.INSTANCE);
    /**
     * Price decimals that the getters write into every row. setSettings sets it from the pair's
     * base decimal, and setDecimals sets it directly.
     */
    private int decimals = 8;
    /**
     * Buy rows kept across calls: getSeriesOne updates these same objects instead of returning new
     * ones.
     */
    private final List<OverviewOrderBuyItem> seriesOne = (List) new ArrayList();
    /**
     * Sell rows kept across calls: getSeriesTwo updates these same objects in place.
     */
    private final List<OverviewOrderSellItem> seriesTwo = (List) new ArrayList();

    /**
     * Lets the anonymous consumers in fetchOrders reach the presenter's view.
     */
    public static final OverviewOrderView viewOf(OverviewOrderPresenter presenter) {
        return presenter.getView();
    }

    private final RemoteRepository getUseCase() {
        kotlin.Lazy delegate = this.useCase$delegate;
        KProperty property = $$delegatedProperties[0];
        return (RemoteRepository) delegate.getValue();
    }

    /**
     * Takes at most the first 20 bids (indexes 0 to 19, fewer if the cache holds fewer). Each long
     * price is converted with the base decimal and each amount with the quote decimal, using 8
     * when the pair or the value is absent. A null price or amount stays null.
     */
    private final List<OverviewOrderBuyItem> buildSeriesOne() {
        List<OrderModel> bids = OrderBookCache.INSTANCE.getBids();
        List<OverviewOrderBuyItem> contents = (List) new ArrayList();
        for (int i = 0; i <= 19; i++) {
            if (i <= CollectionsKt.getLastIndex(bids)) {
                Double price;
                Long orderPrice = bids.get(i).getPrice();
                if (orderPrice != null) {
                    long longValue = orderPrice;
                    CoinPair coinPair = this.settings;
                    Integer baseDecimal = coinPair != null ? coinPair.getBaseDecimal() : null;
                    if (baseDecimal == null) {
                        baseDecimal = Integer.valueOf(8);
                    }
                    price = DateTimeUtils.toRoundedDouble(longValue, baseDecimal);
                } else {
                    price = null;
                }
                Double amount;
                Long orderAmount = bids.get(i).getAmount();
                if (orderAmount != null) {
                    long longValue2 = orderAmount;
                    CoinPair coinPair2 = this.settings;
                    Integer quoteDecimal = coinPair2 != null ? coinPair2.getQuoteDecimal() : null;
                    if (quoteDecimal == null) {
                        quoteDecimal = Integer.valueOf(8);
                    }
                    amount = DateTimeUtils.toRoundedDouble(longValue2, quoteDecimal);
                } else {
                    amount = null;
                }
                contents.add(new OverviewOrderBuyItem(price, amount, 8, 8));
            }
        }
        // Entries with the same price are merged into one, summing their amounts
        Map linkedHashMap = new LinkedHashMap();
        // LinkedHashMap keeps groups in first-seen order, so the merged rows follow the cache
        // order; a null price forms its own group.
        for (OverviewOrderBuyItem item : contents) {
            Double itemPrice = item.getPrice();
            Object group = linkedHashMap.get(itemPrice);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(itemPrice, group);
            }
            ((List) group).add(item);
        }
        // contents is refilled with one item per distinct price, so the returned list can be
        // shorter than 20.
        contents.clear();
        Collection results = new ArrayList(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Double key = (Double) entry.getKey();
            double sum = 0.0;
            for (OverviewOrderBuyItem item : (Iterable<OverviewOrderBuyItem>) entry.getValue()) {
                Double itemAmount = item.getAmount();
                // A null amount counts as 0. For example, rows (10.5, 1.0), (10.5, 2.0) and (10.4,
                // 3.0) become (10.5, 3.0) and (10.4, 3.0).
                sum += itemAmount != null ? itemAmount.doubleValue() : 0.0;
            }
            Double total = sum;
            results.add(contents.add(new OverviewOrderBuyItem(key, total, 8, 8)));
        }
        Collection collection = (List) results;
        return contents;
    }

    /**
     * Works like buildSeriesOne but on the asks, with two differences: the list is reversed first,
     * and merged rows carry the pair's base and quote decimals instead of 8.
     */
    private final List<OverviewOrderSellItem> buildSeriesTwo() {
        List<OrderModel> asks = OrderBookCache.INSTANCE.getAsks();
        List<OverviewOrderSellItem> contents = (List) new ArrayList();
        // Reverses the list returned by getAsks in place. With 30 asks A1..A30, the rows taken are
        // A30 down to A11, and getSeriesTwo reverses them back to A11..A30.
        CollectionsKt.reverse(asks);
        for (int i = 0; i <= 19; i++) {
            if (i <= CollectionsKt.getLastIndex(asks)) {
                Double price;
                Long orderPrice = asks.get(i).getPrice();
                if (orderPrice != null) {
                    long longValue = orderPrice;
                    CoinPair coinPair = this.settings;
                    Integer baseDecimal = coinPair != null ? coinPair.getBaseDecimal() : null;
                    if (baseDecimal == null) {
                        baseDecimal = Integer.valueOf(8);
                    }
                    price = DateTimeUtils.toRoundedDouble(longValue, baseDecimal);
                } else {
                    price = null;
                }
                Double amount;
                Long orderAmount = asks.get(i).getAmount();
                if (orderAmount != null) {
                    long longValue2 = orderAmount;
                    CoinPair coinPair2 = this.settings;
                    Integer quoteDecimal = coinPair2 != null ? coinPair2.getQuoteDecimal() : null;
                    if (quoteDecimal == null) {
                        quoteDecimal = Integer.valueOf(8);
                    }
                    amount = DateTimeUtils.toRoundedDouble(longValue2, quoteDecimal);
                } else {
                    amount = null;
                }
                contents.add(new OverviewOrderSellItem(price, amount, 8, 8));
            }
        }
        // Entries with the same price are merged into one, summing their amounts
        Map linkedHashMap = new LinkedHashMap();
        for (OverviewOrderSellItem item : contents) {
            Double itemPrice = item.getPrice();
            Object group = linkedHashMap.get(itemPrice);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(itemPrice, group);
            }
            ((List) group).add(item);
        }
        contents.clear();
        Collection results = new ArrayList(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Double key = (Double) entry.getKey();
            double sum = 0.0;
            for (OverviewOrderSellItem item : (Iterable<OverviewOrderSellItem>) entry.getValue()) {
                Double itemAmount = item.getAmount();
                sum += itemAmount != null ? itemAmount.doubleValue() : 0.0;
            }
            Double total = sum;
            CoinPair coinPair3 = this.settings;
            Integer baseDecimal2 = coinPair3 != null ? coinPair3.getBaseDecimal() : null;
            if (baseDecimal2 == null) {
                baseDecimal2 = Integer.valueOf(8);
            }
            CoinPair coinPair4 = this.settings;
            Integer quoteDecimal2 = coinPair4 != null ? coinPair4.getQuoteDecimal() : null;
            if (quoteDecimal2 == null) {
                quoteDecimal2 = Integer.valueOf(8);
            }
            results.add(contents.add(new OverviewOrderSellItem(key, total, baseDecimal2.intValue(), quoteDecimal2.intValue())));
        }
        Collection collection = (List) results;
        return contents;
    }

    /**
     * Refills the buy rows with 20 empty items, so the chart shows blank slots.
     */
    private final void resetSeriesOne() {
        this.seriesOne.clear();
        for (int i = 0; i <= 19; i++) {
            this.seriesOne.add(new OverviewOrderBuyItem());
        }
    }

    /**
     * Refills the sell rows with 20 empty items.
     */
    private final void resetSeriesTwo() {
        this.seriesTwo.clear();
        for (int i = 0; i <= 19; i++) {
            this.seriesTwo.add(new OverviewOrderSellItem());
        }
    }

    /**
     * Requests a full book snapshot for the pair's symbol. On success, the snapshot's order id
     * becomes the last trade id that onOrderListener compares later updates against, the cached
     * bids and asks are replaced, and the chart redraws. On failure, the error message goes to the
     * view's onCloseClicked.
     */
    private final void fetchOrders() {
        RemoteRepository useCase = getUseCase();
        CoinPair coinPair = this.settings;
        String symbol = coinPair != null ? coinPair.getSymbol() : null;
        if (symbol == null) {
            symbol = "";
        }
        useCase.getTicker(symbol).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<MessageOrderModel>() {
            @Override
            public final void accept(MessageOrderModel response) {
                OrderBookCache cache = OrderBookCache.INSTANCE;
                cache.setLastTradeId(response.getOrderId());
                cache.replaceOrders(response.getBids(), response.getAsks());
                OverviewOrderPresenter.viewOf(OverviewOrderPresenter.this).updateChart();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                OverviewOrderPresenter.viewOf(OverviewOrderPresenter.this).onCloseClicked(e.getMessage());
            }
        }, 2, null));
    }

    /**
     * Clears the stored last order id, calls the view's check, then requests a fresh snapshot.
     * onOrderListener calls it when an id gap appears.
     */
    public final void reloadOrders() {
        OrderBookCache.INSTANCE.resetLastOrderId();
        getView().check();
        fetchOrders();
    }

    /**
     * Changes only the price decimals; the redraw lets the getters write the new value into every
     * row.
     */
    public final void setDecimals(int decimals) {
        this.decimals = decimals;
        getView().updateChart();
    }

    /**
     * Stores the pair and resets the price decimals to its base decimal, or 8 if that is missing.
     * It neither redraws nor fetches.
     */
    public final void setSettings(CoinPair coinPair) {
        this.settings = coinPair;
        Integer baseDecimal = coinPair != null ? coinPair.getBaseDecimal() : null;
        if (baseDecimal == null) {
            baseDecimal = Integer.valueOf(8);
        }
        this.decimals = baseDecimal.intValue();
    }

    /**
     * Recreates both 20-row series with empty items, then redraws.
     */
    public final void reset() {
        resetSeriesOne();
        resetSeriesTwo();
        getView().updateChart();
    }

    /**
     * With no bids, the rows are reset to blanks. Otherwise each existing row i takes the i-th
     * merged bid, or a null price and amount once the merged list runs out. For example, 5
     * distinct bid prices fill rows 0 to 4 and blank rows 5 to 19. Every row also receives the
     * current price decimals and the quote decimals.
     */
    public final List<OverviewOrderBuyItem> getSeriesOne() {
        List<OverviewOrderBuyItem> build;
        if (OrderBookCache.INSTANCE.getBids().isEmpty()) {
            resetSeriesOne();
        } else {
            build = buildSeriesOne();
            int i = 0;
            // If no rows exist yet, last is -1, nothing is written and an empty list is returned.
            int last = CollectionsKt.getLastIndex(this.seriesOne);
            if (last >= 0) {
                while (true) {
                    OverviewOrderBuyItem overviewOrderBuyItem = this.seriesOne.get(i);
                    overviewOrderBuyItem.setPrice(i <= CollectionsKt.getLastIndex(build) ? build.get(i).getPrice() : (Double) null);
                    overviewOrderBuyItem.setAmount(i <= CollectionsKt.getLastIndex(build) ? build.get(i).getAmount() : (Double) null);
                    overviewOrderBuyItem.setPriceDecimals(this.decimals);
                    Integer quoteDecimal;
                    CoinPair coinPair = this.settings;
                    if (coinPair != null) {
                        quoteDecimal = coinPair.getQuoteDecimal();
                    } else {
                        quoteDecimal = null;
                    }
                    if (quoteDecimal == null) {
                        quoteDecimal = Integer.valueOf(8);
                    }
                    overviewOrderBuyItem.setAmountDecimals(quoteDecimal.intValue());
                    if (i == last) {
                        break;
                    }
                    i++;
                }
            }
        }
        return this.seriesOne;
    }

    /**
     * Same as getSeriesOne, applied to the asks and the sell rows.
     */
    public final List<OverviewOrderSellItem> getSeriesTwo() {
        List<OverviewOrderSellItem> build;
        if (OrderBookCache.INSTANCE.getAsks().isEmpty()) {
            resetSeriesTwo();
        } else {
            build = buildSeriesTwo();
            // Undoes the reversal done in buildSeriesTwo, so the rows follow the cache's ask
            // order.
            CollectionsKt.reverse(build);
            int i = 0;
            int last = CollectionsKt.getLastIndex(this.seriesTwo);
            if (last >= 0) {
                while (true) {
                    OverviewOrderSellItem overviewOrderSellItem = this.seriesTwo.get(i);
                    overviewOrderSellItem.setPrice(i <= CollectionsKt.getLastIndex(build) ? build.get(i).getPrice() : (Double) null);
                    overviewOrderSellItem.setAmount(i <= CollectionsKt.getLastIndex(build) ? build.get(i).getAmount() : (Double) null);
                    overviewOrderSellItem.setPriceDecimals(this.decimals);
                    Integer quoteDecimal;
                    CoinPair coinPair = this.settings;
                    if (coinPair != null) {
                        quoteDecimal = coinPair.getQuoteDecimal();
                    } else {
                        quoteDecimal = null;
                    }
                    if (quoteDecimal == null) {
                        quoteDecimal = Integer.valueOf(8);
                    }
                    overviewOrderSellItem.setAmountDecimals(quoteDecimal.intValue());
                    if (i == last) {
                        break;
                    }
                    i++;
                }
            }
        }
        return this.seriesTwo;
    }

    /**
     * Handles a streamed book update on the main thread. The update id is always stored as the
     * last order id (-1 when missing). The update is applied only when a snapshot trade id is
     * known, the id is not older than it, and the symbol matches the pair. With a last trade id of
     * 100: id 100 or 101 is merged into the cache and becomes the new trade id, 102 or higher
     * calls reloadOrders, and 99 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOrderListener(OrderUpdateEvent orderUpdateEvent) {
        Long orderId = orderUpdateEvent.getData().getOrderId();
        long longValue = orderId != null ? orderId.longValue() : -1;
        OrderBookCache.INSTANCE.setLastOrderId(Long.valueOf(longValue));
        long lastTradeId = OrderBookCache.INSTANCE.getLastTradeId();
        if (lastTradeId != -1 && longValue >= lastTradeId) {
            CoinPair coinPair = this.settings;
            if (Intrinsics.areEqual(coinPair != null ? coinPair.getSymbol() : null, orderUpdateEvent.getData().getSymbol())) {
                // A gap in the ids means updates were missed, so the whole book is fetched again
                if (longValue - lastTradeId > 1) {
                    reloadOrders();
                } else {
                    OrderBookCache.INSTANCE.setLastTradeId(Long.valueOf(longValue));
                    OrderBookCache.INSTANCE.updateOrders(orderUpdateEvent.getData().getBids(), orderUpdateEvent.getData().getAsks());
                    if (lastTradeId != -1) {
                        getView().updateChart();
                    }
                }
                // Posted after both the merge path and the reload path, but not for ignored
                // updates.
                EventBus.getDefault().post(new EmptyEvent());
            }
        }
    }
}
