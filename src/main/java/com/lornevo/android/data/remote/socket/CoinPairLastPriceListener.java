/*
 * Handles EVENT_COIN_PAIR_LAST_PRICE on the main socket: logs the payload, parses the first
 * argument's text into a MessageMarketUpdateModel with a new Gson, and hands it to a new
 * CoinPairRepository's saveMarketData; nothing is posted to EventBus.
 */
package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import com.google.gson.Gson;
import com.lornevo.android.data.repository.CoinPairRepository;
import com.lornevo.android.data.market.MessageMarketUpdateModel;

import timber.log.Timber;

/*
* Saves the last price of a coin pair sent by the server.
*/
final class CoinPairLastPriceListener implements Emitter.Listener {
  public static final CoinPairLastPriceListener INSTANCE = new CoinPairLastPriceListener();

  @Override
  public final void call(Object[] args) {
    Timber.d("EVENT_COIN_PAIR_LAST_PRICE: " + args[0]);
    Gson gson = new Gson();
    MessageMarketUpdateModel data = gson.fromJson(args[0].toString(), MessageMarketUpdateModel.class);
    CoinPairRepository coinPairRepository = new CoinPairRepository();
    coinPairRepository.saveMarketData(data);
  }
}
