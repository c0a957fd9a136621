/*
 * Exercises the OrderBookCache singleton directly, with no Android runtime. replaceOrders sets
 * both sides of the book, updateOrders merges levels by price, and getBids and getAsks return the
 * sorted result. Levels are written as flat price, amount pairs.
 */
package com.lornevo.android.data;

import static org.junit.Assert.assertEquals;

import com.lornevo.android.data.market.OrderModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The order book kept for the exchange screen: merging updates into price levels. */
public class OrderBookCacheTest {
    /**
     * The cache is one shared instance, so each test begins with replaceOrders to overwrite
     * whatever an earlier test left.
     */
    private final OrderBookCache cache = OrderBookCache.INSTANCE;

    @Test
    public void updatesMergeLevelsKeepOrderAndDropZeroes() {
        cache.replaceOrders(levels(100, 1, 102, 2), levels(105, 3, 103, 4));
        // Trace: bids 100 and 102 receive 101 (new), 102 at zero (removed) and 100 at 7, leaving
        // 101 then 100, highest first; asks 105 and 103 gain 104 and read lowest first as 103,
        // 104, 105.
        cache.updateOrders(levels(101, 5, 102, 0, 100, 7), levels(104, 1));

        assertEquals(Arrays.asList(101L, 100L), prices(cache.getBids()));
        assertEquals(Long.valueOf(7), cache.getBids().get(1).getAmount());
        assertEquals(Arrays.asList(103L, 104L, 105L), prices(cache.getAsks()));

        // A null side counts as empty, so the asks are cleared.
        cache.replaceOrders(levels(99, 1), null);
        assertEquals(Arrays.asList(99L), prices(cache.getBids()));
        assertEquals(0, cache.getAsks().size());
    }

    @Test
    public void eachSideKeepsTheBestHundredLevels() {
        List<List<Long>> bids = new ArrayList<>();
        for (long price = 1; price <= 101; price++) {
            bids.add(Arrays.asList(price, 1L));
        }
        cache.replaceOrders(bids, null);

        List<Long> kept = prices(cache.getBids());
        assertEquals(100, kept.size());
        assertEquals(Long.valueOf(101), kept.get(0));
        // Of prices 1 to 101, only the lowest (1) is dropped, leaving 101 down to 2.
        assertEquals(Long.valueOf(2), kept.get(99));
    }

    /**
     * Reads the arguments two at a time; an odd count throws ArrayIndexOutOfBoundsException on the
     * last index.
     */
    private static List<List<Long>> levels(long... priceAmount) {
        List<List<Long>> levels = new ArrayList<>();
        for (int i = 0; i < priceAmount.length; i += 2) {
            levels.add(Arrays.asList(priceAmount[i], priceAmount[i + 1]));
        }
        return levels;
    }

    private static List<Long> prices(List<OrderModel> levels) {
        List<Long> prices = new ArrayList<>();
        for (OrderModel level : levels) {
            prices.add(level.getPrice());
        }
        return prices;
    }
}
