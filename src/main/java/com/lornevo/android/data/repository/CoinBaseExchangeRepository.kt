/*
 * Reads stored coin base exchanges as LiveData straight from the DAO, and wraps a list insert in
 * an Observable that emits true after the insert returns.
 */
package com.lornevo.android.data.repository

import android.arch.lifecycle.LiveData
import com.lornevo.android.data.model.CoinBaseExchange
import com.lornevo.android.usecase.ServiceLocator
import com.lornevo.android.usecase.SingleSchedulerTransformer
import io.reactivex.Observable

class CoinBaseExchangeRepository {

    private val coinBaseExchangeDAO by lazy { ServiceLocator.Companion.databaseManager.coinBaseExchangeDao() }

    fun getCoinBaseExchanges(): LiveData<List<CoinBaseExchange>> = coinBaseExchangeDAO.loadAll()

    fun saveCoinBaseExchanges(coinBaseExchanges: List<CoinBaseExchange>): Observable<Boolean> {
        // Nothing is inserted until subscription, and the spread operator passes the list as the
        // DAO's vararg array.
        return Observable.fromCallable {
            coinBaseExchangeDAO.insertAll(*coinBaseExchanges.toTypedArray()) }
                .compose(SingleSchedulerTransformer()).map { true }
    }
}
