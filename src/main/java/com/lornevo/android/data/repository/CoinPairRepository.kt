/*
 * Wraps the coin pair DAO. Queries hand back its LiveData unchanged, while writes run inside
 * Observable.fromCallable through SingleSchedulerTransformer. Methods that return
 * Observable<Boolean> leave execution to the caller's subscription. saveMarketData and
 * updateTimestamp subscribe by themselves and return nothing, so callers cannot see when they
 * finish or whether they fail. markSelectedRoomJoined calls the DAO directly.
 */
package com.lornevo.android.data.repository

import android.arch.lifecycle.LiveData
import com.lornevo.android.data.market.MessageMarketUpdateModel
import com.lornevo.android.data.model.CoinPair
import com.lornevo.android.usecase.ServiceLocator
import com.lornevo.android.usecase.SingleSchedulerTransformer
import io.reactivex.Observable

class CoinPairRepository {

    /**
     * The lookup in ServiceLocator happens on first access, not when the repository is
     * constructed.
     */
    private val coinPairDAO by lazy { ServiceLocator.Companion.databaseManager.coinPairDao() }

    fun getCoinPairs(): LiveData<List<CoinPair>> = coinPairDAO.loadAll()
    fun getCoinPairsByQuoteSymbol(quoteSymbol: String): LiveData<List<CoinPair>> = coinPairDAO.loadByQuoteSymbol(quoteSymbol)
    fun updateFavourite(id: Int, favourite: Int): Observable<Boolean> {
        return Observable.fromCallable {
            coinPairDAO.updateFavourite(id, favourite)
        }.compose(SingleSchedulerTransformer()).map { true }
    }

    fun saveCoinPairs(coinPairs: List<CoinPair>): Observable<Boolean> {
        return Observable.fromCallable { coinPairDAO.insertAll(*coinPairs.toTypedArray()) }
                .compose(SingleSchedulerTransformer()).map { true }
    }

    /**
     * This is fire-and-forget: it subscribes by itself. A null field reaches updateCandle as an
     * empty symbol or 0, so a message with no close price passes 0 in its place.
     */
    fun saveMarketData(data: MessageMarketUpdateModel) {
        Observable.fromCallable {
            coinPairDAO.updateCandle(
                    data.symbol ?: "", data.closePrice ?: 0,
                    data.openPrice ?: 0, data.highPrice ?: 0,
                    data.lowPrice ?: 0, data.volume ?: 0
            )
        }.compose(SingleSchedulerTransformer()).subscribe()
    }

    fun updateTimestamp(symbol: String, timestamp: Long) {
        Observable.fromCallable {
            coinPairDAO.updateTimestamp(symbol, timestamp)
        }.compose(SingleSchedulerTransformer()).subscribe()
    }

    fun getAllCoinPairs(): LiveData<List<CoinPair>> = coinPairDAO.loadActive()

    /**
     * The update runs only when the caller subscribes. The DAO result is dropped, so true means no
     * exception was thrown, not that a row was selected.
     */
    fun selectCoinPair(symbol: String): Observable<Boolean> {
        return Observable.fromCallable {
            coinPairDAO.selectSymbol(symbol)
        }.compose(SingleSchedulerTransformer()).map { true }
    }
    /**
     * This follows the same deferred pattern as selectCoinPair, so true only means that
     * clearSelection did not throw.
     */
    fun clearCoinPairSelection(): Observable<Boolean> {
        return Observable.fromCallable {
            coinPairDAO.clearSelection()
        }.compose(SingleSchedulerTransformer()).map { true }
    }

    // Runs on the calling thread.
    fun markSelectedRoomJoined() {
        coinPairDAO.markRoomJoined()
    }
}
