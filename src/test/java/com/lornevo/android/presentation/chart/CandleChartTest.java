/*
 * Logs in a second seeded account on a 360x640dp screen, opens the exchange tab and launches the
 * candlestick chart for the current pair. It checks that the chart has entries and a nonzero
 * height. Tapping Sell on the chart finishes it; the test passes the result code and intent back
 * to MainActivity, whose order button must then read as a sell.
 */
package com.lornevo.android.presentation.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.widgets.chart.kline.InteractiveKLineBlankLabelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** On a phone-sized screen the pair's chart shows its candles, and Sell returns to a sell form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CandleChartTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void chartShowsCandlesOnAPhone() throws Exception {
        MainActivity main = AppRunner.logIn("bob@example.com", "bob-pass-2");
        main.findViewById(R.id.btnExchange).performClick();
        // The last-price text fills in only once market data has loaded, so the chart tap waits
        // for it.
        assertTrue(AppRunner.waitUntil(() -> ((TextView) main.findViewById(R.id.tvValueLastPrice)).length() > 0, 10_000));
        main.findViewById(R.id.ivCandleStick).performClick();
        AppRunner.settle(600);
        // The chart is started for a result, so the request comes from the for-result queue, and
        // its intent is reused below when replying.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ExchangeChartActivity chart = Robolectric.buildActivity(ExchangeChartActivity.class, request.intent).setup().get();
        InteractiveKLineBlankLabelView candles = chart.findViewById(R.id.vKlineChart);
        // Candles load asynchronously; polls until the line view holds at least one entry.
        assertTrue(AppRunner.waitUntil(() -> candles.getKLineView().getEntrySet().getEntries().size() > 0, 10_000));
        assertEquals("BTC/USDT", ((TextView) chart.findViewById(R.id.tvTitle)).getText().toString());
        // A nonzero height shows the chart got space in the small layout.
        assertTrue(candles.getKLineView().getHeight() > 0);

        chart.findViewById(R.id.btnSell).performClick();
        AppRunner.settle(600);
        assertTrue(chart.isFinishing());
        // Delivers the chart's result as Android would, including the chart's result intent, which
        // is what lets MainActivity switch to the sell side.
        shadowOf(main).receiveResult(request.intent, shadowOf(chart).getResultCode(), shadowOf(chart).getResultIntent());
        AppRunner.settle(500);
        assertEquals("Sell BTC", ((TextView) main.findViewById(R.id.btnOrder)).getText().toString());
    }
}
