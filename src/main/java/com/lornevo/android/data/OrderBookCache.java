/*
 * Keeps one process-wide order book in static fields that every caller shares through INSTANCE.
 * Updates arrive as [price, count] pairs: updateOrders merges them into the current levels, and
 * replaceOrders clears both sides first so that a full snapshot replaces the book. Bids stay
 * sorted highest price first and asks lowest first, each capped at 100 levels.
 */
package com.lornevo.android.data;

import com.lornevo.android.data.market.FilterTradingData;
import com.lornevo.android.data.market.OrderModel;
import com.lornevo.android.presentation.main.fragments.exchange.OrderType;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds data for order book
 */
public final class OrderBookCache {

    public static final OrderBookCache INSTANCE = new OrderBookCache();

    /**
     * Both lists start null and are created on the first merge; the getters treat null as an empty
     * side.
     */
    private static List<OrderModel> bids, asks = null;
    private static OrderType orderType = OrderType.LIMIT;
    /**
     * -1 stands for no id; the setters map a null argument to it.
     */
    private static long lastTradeId = -1, lastOrderId = -1;
    private static boolean loading = false;
    private static boolean dirty = false;

    private static FilterTradingData chartConfig = null;

    public enum ChartInterval {
        LINE,
        ONE_M,
        FIVE_M,
        FIFTEEN_M,
        THIRTY_M,
        ONE_H,
        TWO_H,
        FOUR_H,
        SIX_H,
        TWELVE_H,
        ONE_D,
        ONE_W
    }

    private OrderBookCache() {
    }

    private void mergeBids(List<? extends List<Long>> newBids) {
        if (bids == null) bids = new ArrayList<>();

        // A null batch leaves this side unchanged, except that the list now exists.
        if (bids == null || newBids == null) return;

        for (List<Long> bid : newBids) {
            // Index 0 of each pair is the price and index 1 is the count; a pair with fewer than
            // two elements throws.
            long price = bid.get(0);
            long count = bid.get(1);

            OrderModel priceInfo = null;

            // Linear search for a level with exactly this price; a level with a null price never
            // matches.
            for (OrderModel m : bids)
                if (m.getPrice() != null && m.getPrice() == price) {
                    priceInfo = m;
                    break;
                }

            // remove the price range if the updated count equals 0
            if (count == 0) {
                // A zero count deletes a known level, and a zero for an unknown price is simply
                // skipped.
                if (priceInfo != null) bids.remove(priceInfo);
                continue;
            }

            if (priceInfo == null)
                // if the price range is not found, add it.
                bids.add(
                        new OrderModel(count, price, true)
                );
            else
                // update the count
                priceInfo.setAmount(count);

            // Re-sorting after every entry keeps the list ordered before the cap trims its end.
            // For example, levels 100 and 99 plus a new 101 sort to 101, 100, 99.
            if (bids.size() > 1) {
                // sort the price ranges in descending order.
                CollectionsKt.sortWith(bids, new DescendingPriceComparator());
            }

            // Each entry adds at most one level, so dropping the last (lowest) bid keeps the list
            // at 100 levels.
            if (bids.size() > 100) {
                OrderModel last = CollectionsKt.last(bids);

                bids.remove(last);
            }
        }
    }


    private void mergeAsks(List<? extends List<Long>> newAsks) {
        if (asks == null) asks = new ArrayList<>();

        if (asks == null || newAsks == null) return;

        for (List<Long> ask : newAsks) {
            long price = ask.get(0);
            long count = ask.get(1);

            OrderModel priceInfo = null;

            for (OrderModel m : asks)
                if (m.getPrice() != null && m.getPrice() == price) {
                    priceInfo = m;
                    break;
                }

            // remove the price range if the updated count equals 0
            if (count == 0) {
                if (priceInfo != null) asks.remove(priceInfo);
                continue;
            }

            if (priceInfo == null)
                // if the price range is not found, add it.
                asks.add(
                        new OrderModel(count, price, false)
                );
            else
                // update the count
                priceInfo.setAmount(count);

            if (asks.size() > 1) {
                // sort the price ranges in ascending order.
                CollectionsKt.sortWith(asks, new AscendingPriceComparator());
            }

            // Here the last level is the highest ask, so the cap drops the ask farthest from the
            // best price.
            if (asks.size() > 100) {
                asks.remove(
                        CollectionsKt.last(asks)
                );
            }
        }
    }

    public FilterTradingData getChartConfig() {
        // Built once with these defaults; after that the same shared object is returned on every
        // call.
        if (chartConfig == null)
            chartConfig = new FilterTradingData(null, "1m", 500, null, null, 25, null);

        return chartConfig;
    }

    public void setOrderType(OrderType type) {
        orderType = type;
    }


    public void setLastOrderId(Long id) {
        lastOrderId = (id != null) ? id : -1;
    }


    public void resetLastOrderId() {
        lastOrderId = -1;
    }


    public void setLastTradeId(Long id) {
        lastTradeId = (id != null) ? id : -1;
    }


    public void markDirty() {
        dirty = true;
    }


    public void updateOrders(List<? extends List<Long>> newBids, List<? extends List<Long>> newAsks) {
        mergeBids(newBids);
        mergeAsks(newAsks);
    }


    public void replaceOrders(List<? extends List<Long>> newBids, List<? extends List<Long>> newAsks) {

        // Clearing and then merging leaves exactly the new pairs, and a null side ends up empty.
        if (bids != null) bids.clear();
        if (asks != null) asks.clear();

        mergeBids(newBids);
        mergeAsks(newAsks);
    }


    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }


    public OrderType getOrderType() {
        return orderType;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isDirty() {
        return dirty;
    }


    public long getLastTradeId() {
        return lastTradeId;
    }


    public List<OrderModel> getBids() {
        // A new list is built on each call, so adding to or removing from it never alters the
        // cached book.
        List<OrderModel> outBids = new ArrayList<>();

        if (bids != null)
            for (OrderModel m : bids)
                outBids.add(OrderModel.copy$default(m, null, null, null, 7, null));

        return outBids;
    }


    public List<OrderModel> getAsks() {
        List<OrderModel> outAsks = new ArrayList<>();

        if (asks != null)
            for (OrderModel m : asks)
                outAsks.add(OrderModel.copy$default(m, null, null, null, 7, null));

        return outAsks;
    }
}
