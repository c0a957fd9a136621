package com.lornevo.android.data.repository

import android.arch.lifecycle.LiveData
import com.lornevo.android.data.model.Wallet
import com.lornevo.android.usecase.ServiceLocator
import com.lornevo.android.usecase.SingleSchedulerTransformer
import io.reactivex.Observable

class WalletRepository {

    /**
     * Fetched from the locator on first access and reused for every later call.
     */
    private val walletDAO by lazy { ServiceLocator.Companion.databaseManager.walletDao() }

    fun getWallet(): LiveData<Wallet> = walletDAO.selected

    /**
     * Subscribed here with no callbacks, so the caller cannot wait for the write or see its error.
     * The methods returning Observable leave subscribing to the caller.
     */
    fun saveWallet(wallet: Wallet) {
        Observable.fromCallable { walletDAO.insertCoins(wallet) }
                .compose(SingleSchedulerTransformer())
                .subscribe()
    }

    fun getWalletsByType(type: String): LiveData<List<Wallet>> = walletDAO.getAllByType(type)

    fun getWalletByCoinCodeAndType(coinCode: String, type: String): LiveData<Wallet> = walletDAO.getBySymbolAndType(coinCode, type)

    fun updateWallet(coinCode: String, balance: Double, locked: Double, type: String) {
        Observable.fromCallable {
            walletDAO.updateCoin(coinCode, balance, locked, type)
        }.compose(SingleSchedulerTransformer()).subscribe()
    }

    fun saveWallets(wallets: List<Wallet>) {
        Observable.fromCallable {
            walletDAO.insertCoins(*wallets.toTypedArray()) }
                .compose(SingleSchedulerTransformer())
                .subscribe()
    }

    /**
     * Runs only on subscription; true stands for the call returning without an exception, not for
     * rows deleted.
     */
    fun deleteAllWallets(): Observable<Boolean> {
        return Observable.fromCallable {
            walletDAO.deleteAll()
        }.compose(SingleSchedulerTransformer()).map { true }
    }

    fun deleteWallet(coinCode: String, type: String): Observable<Boolean> {
        return Observable.fromCallable {
            walletDAO.deleteBySymbolAndType(coinCode, type)
        }.compose(SingleSchedulerTransformer())
                .map { true }
    }
    fun getWalletOne(): LiveData<Wallet> = walletDAO.selected

    fun getLatestWallet(): LiveData<Wallet> = walletDAO.selected

    /**
     * Marks the wallet of this coin and type as selected. Nothing runs until the caller
     * subscribes; unSelectLastWallet should run first so that only one wallet stays selected.
     */
    fun selectWallet(coinCode: String, type: String): Observable<Boolean> {
        return Observable.fromCallable {
            walletDAO.selectBySymbolAndType(coinCode, type)
        }.compose(SingleSchedulerTransformer()).map { true }
    }

    /**
     * Clears the selected flag of every selected wallet once the caller subscribes.
     */
    fun unSelectLastWallet(): Observable<Boolean> {
        return Observable.fromCallable {
            walletDAO.deselectAll()
        }.compose(SingleSchedulerTransformer()).map { true }
    }

    /**
     * The wallet paid from when buying: the quote coin of the selected pair.
     */
    fun getBuyBalance(): LiveData<Wallet> = walletDAO.selectedPairQuote

    /**
     * The wallet paid from when selling: the base coin of the selected pair.
     */
    fun getSellBalance(): LiveData<Wallet> = walletDAO.selectedPairBase

    fun clearWallets() {
        Observable.fromCallable {
            walletDAO.deleteAll()
        }.compose(SingleSchedulerTransformer()).subscribe()
    }
}
