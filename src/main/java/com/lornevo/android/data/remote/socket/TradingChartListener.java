/*
 * Handles EVENT_TRADING_CHART on the chart socket: logs the payload, parses the first argument's
 * text into a MessageTradingModel with a new Gson, and posts it wrapped in a TradingChartEvent.
 */
package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import com.google.gson.Gson;
import com.lornevo.android.data.event.TradingChartEvent;
import com.lornevo.android.data.market.MessageTradingModel;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

/*
* event socket trading chart from server.
*/
final class TradingChartListener implements Emitter.Listener {
  public static final TradingChartListener INSTANCE = new TradingChartListener();
  @Override
  public final void call(Object[] args) {
    Timber.d("EVENT_TRADING_CHART: " + args[0]);
    Gson gson = new Gson();
    MessageTradingModel data = gson.fromJson(args[0].toString(),MessageTradingModel.class);
    // Posted without a subscriber check, unlike the main socket's market listeners.
    EventBus.getDefault().post(new TradingChartEvent(data));
  }
}
