/*
 * Fills the presenter's selected pairs with three pairs whose only difference is their open and
 * close prices. It then sorts by the third field ascending and descending, checking the symbol
 * order each time.
 */
package com.lornevo.android.presentation.coinPairMarket.general;

import static org.junit.Assert.assertEquals;

import com.lornevo.android.data.model.CoinPair;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pair list's "24h change" header sorts the pairs by the size of their change, both ways. */
public class ChangeSortTest {
    @Test
    public void sortsByTheChangeAsANumber() {
        GeneralCoinPairPresenter presenter = new GeneralCoinPairPresenter();
        // A view whose callbacks do nothing lets the presenter be attached with no real UI.
        presenter.attachView(new GeneralCoinPairView() {
            public void onSortByPair() {
            }

            public void onSortByLastPrice() {
            }

            public void onSortBy24hChange() {
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void showError(Throwable throwable) {
            }
        });
        presenter.getSelectedCoinPairs().addAll(Arrays.asList(pair("A-USDT", 100, 110), pair("B-USDT", 100, 95),
                pair("C-USDT", 100, 109)));

        // A goes 100 to 110 (+10%), B goes 100 to 95 (-5%) and C goes 100 to 109 (+9%). Ascending
        // by change gives B, C, A, and descending gives the reverse.
        presenter.sortByThirdField(true);
        assertEquals(Arrays.asList("B-USDT", "C-USDT", "A-USDT"), symbols(presenter));
        presenter.sortByThirdField(false);
        assertEquals(Arrays.asList("A-USDT", "C-USDT", "B-USDT"), symbols(presenter));
    }

    /**
     * Prices are passed in the 1e8-scaled units, so 110 becomes 11_000_000_000. recalculate() is
     * called after construction, before the pair is sorted.
     */
    private static CoinPair pair(String symbol, long open, long close) {
        CoinPair pair = new CoinPair(1, symbol, null, null, null, 2, 2, null, null, false, false, false, 0, null,
                close * 100_000_000, open * 100_000_000, null, null, null, null, null, null, null);
        pair.recalculate();
        return pair;
    }

    /**
     * Reads the symbols in the order getSelectedCoinPairs returns after a sort.
     */
    private static List<String> symbols(GeneralCoinPairPresenter presenter) {
        List<String> symbols = new ArrayList<>();
        for (CoinPair pair : presenter.getSelectedCoinPairs()) {
            symbols.add(pair.getSymbol());
        }
        return symbols;
    }
}
