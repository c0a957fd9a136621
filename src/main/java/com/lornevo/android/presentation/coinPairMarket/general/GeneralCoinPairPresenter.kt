/*
 * Keeps the coin-pair list for a market screen, filtered either to one base coin or to favourites,
 * and sorted by the user's last choice. Pairs and base-coin exchanges come from LiveData created
 * lazily on first use. The filtering methods read the current LiveData value, so they select
 * nothing until that LiveData holds data. Every change to selectedCoinPairs ends with
 * applyCurrentSort, which replays the last sort field and direction and then notifies the view.
 * Favourite order is saved locally as symbol/index entries, and those indices are later used to
 * rank favourites.
 */
package com.lornevo.android.presentation.coinPairMarket.general

import android.arch.lifecycle.LiveData
import com.lornevo.android.data.model.CoinBaseExchange
import com.lornevo.android.data.model.CoinPair
import com.lornevo.android.data.repository.CoinBaseExchangeRepository
import com.lornevo.android.data.repository.CoinPairRepository
import com.lornevo.android.data.model2.FavoriteIndexItems
import com.lornevo.android.data.request.OrderUpdateRequest
import com.lornevo.android.presentation.base.BasePresenter
import com.lornevo.android.presentation.coinPairMarket.search.CoinPairSearchItem
import com.lornevo.android.usecase.RemoteRepository
import com.lornevo.android.usecase.ServiceLocator
import io.reactivex.functions.Consumer

class GeneralCoinPairPresenter : BasePresenter<GeneralCoinPairView>() {
    private val useCase by lazy { RemoteRepository() }
    private val baseCoinExchangeLiveData: LiveData<List<CoinBaseExchange>> by lazy {
        CoinBaseExchangeRepository().getCoinBaseExchanges()
    }

    private val coinPairLiveData: LiveData<List<CoinPair>> by lazy {
        CoinPairRepository().getCoinPairs()
    }

    /**
     * A null value means favourites mode; a non-null value means only pairs with this base symbol
     * are listed.
     */
    var baseCoinSymbol: String? = null
        private set

    val selectedCoinPairs = mutableListOf<CoinPair>()

    /**
     * At most one of these flags is true, because each sort method sets its own flag and clears
     * the others. applyCurrentSort uses the flags and the stored direction to repeat that sort
     * after the list is refilled.
     */
    private var sortedByFirstField = false
    private var sortedBySecondField = false
    private var sortedByThirdField = false
    private var ascending = true

    private fun saveFavoriteStatus(coinPairId: Int?, isFavorite: Boolean) {
        // A null id throws here. The update result is not observed.
        CoinPairRepository().updateFavourite(coinPairId!!, if (isFavorite) 1 else 0).subscribe()
    }

    private fun applyCurrentSort() {
        when {
            sortedByFirstField -> sortByFirstField(ascending)
            sortedBySecondField -> sortBySecondField(ascending)
            sortedByThirdField -> sortByThirdField(ascending)
            else -> view.onSortBy24hChange()
        }
    }

    fun filterByBaseCoin(baseCoinId: Int?, baseCoinSymbol: String) {
        selectedCoinPairs.clear()
        // A missing id is treated like any non-favourite base coin
        if (baseCoinId == null || baseCoinId != 0) {
            this.baseCoinSymbol = baseCoinSymbol
            coinPairLiveData.value?.filter {
                it.baseSymbol == baseCoinSymbol
            }?.let { selectedCoinPairs.addAll(it) }
        } else {
            this.baseCoinSymbol = null
            coinPairLiveData.value?.filter { it.isFavourite }?.let { selectedCoinPairs.addAll(it) }
        }
        applyCurrentSort()
    }

    fun setFavorite(coinPairId: Int?, isFavorite: Boolean) {
        // Signed-in users sync the change remotely before storing it locally
        if (ServiceLocator.Companion.getLocalSource().gson2 != null) {
            // The local favourite flag is written only after the remote call succeeds. The error
            // consumer is empty, so a failed call leaves local state unchanged.
            useCase.updateOrder(OrderUpdateRequest(coinPairId, isFavorite)).subscribe(createSingleObserver(Consumer<Any> { saveFavoriteStatus(coinPairId, isFavorite) },
                null, Consumer<Throwable> { }))
        } else {
            saveFavoriteStatus(coinPairId, isFavorite)
        }
    }

    fun removeCoinPair(coinPairSymbol: String) {
        CoinPairRepository().clearCoinPairSelection()
                .subscribe(createObserver(Consumer<Boolean> {
                    // Selecting the single pair only starts after clearCoinPairSelection emits.
                    CoinPairRepository().selectCoinPair(coinPairSymbol).subscribe(Consumer<Boolean> {
                        // The pair's entry leaves the saved favourite order. The spot screen's
                        // reload selects the saved pair again.
                        val prefs = ServiceLocator.Companion.getLocalSource()
                        prefs.saveCoinAsset(coinPairSymbol)
                        prefs.getFavorites()?.let { favs -> prefs.saveFavorites(favs.filter { it.symbol != coinPairSymbol }) }
                        view.onSortByPair()
                    })
                }, null, null))
    }

    fun updateCoinPairs(newCoinPairs: List<CoinPair>?) {
        // Each incoming pair is recalculated before anything filters or sorts it.
        newCoinPairs?.forEach { it.recalculate() }

        selectedCoinPairs.clear()
        val favoriteCount = if (newCoinPairs != null) {
            val it = newCoinPairs.filter { it.isFavourite }
            selectedCoinPairs.addAll(it)
            selectedCoinPairs.count()
        } else
            0

        // There are three cases. With no base symbol and no favourites, the first exchange's base
        // symbol is adopted. With no base symbol and some favourites, the favourites are ranked by
        // the saved order. With a base symbol already set, the list is rebuilt from
        // coinPairLiveData rather than from newCoinPairs.
        if (baseCoinSymbol == null) {
            if (favoriteCount == 0) {
                baseCoinExchangeLiveData.value?.firstOrNull()?.baseSymbol?.let { symbol ->
                    baseCoinSymbol = symbol
                    newCoinPairs?.filter { it.baseSymbol == symbol }?.let { selectedCoinPairs.addAll(it) }
                }
                // The view is notified here, and applyCurrentSort below may notify it again.
                view.onSortByLastPrice()
            } else {
                ServiceLocator.Companion.getLocalSource().getFavorites()?.forEach { f ->
                    selectedCoinPairs.forEach { c ->
                        if (f.symbol.equals(c.symbol))
                            // The saved index becomes the rank. For example, saved entries A at
                            // index 0 and B at index 1 give A rank 0 and B rank 1, so A sorts
                            // first. Favourites that are missing from the saved list keep their
                            // previous rank.
                            c.rank = f.index
                    }
                }

                if (selectedCoinPairs.count() > 1)
                    selectedCoinPairs.sortBy { o -> o.rank }
            }
        } else {
            // This clears the favourites added above, so in this case newCoinPairs only affects
            // the list through recalculate.
            selectedCoinPairs.clear()
            coinPairLiveData.value?.filter { it.baseSymbol.equals(baseCoinSymbol) }?.let { selectedCoinPairs.addAll(it) }
        }

        applyCurrentSort()
    }

    fun sortByFirstField(ascending: Boolean) {
        sortedByFirstField = true
        sortedBySecondField = false
        sortedByThirdField = false
        this.ascending = ascending
        if (ascending) {
            if (selectedCoinPairs.count() > 1)
                selectedCoinPairs.sortBy { it.quoteSymbol }
        } else {
            if (selectedCoinPairs.count() > 1)
                selectedCoinPairs.sortByDescending { it.quoteSymbol }
        }

        view.onSortBy24hChange()
    }

    fun sortBySecondField(ascending: Boolean) {
        sortedByFirstField = false
        sortedBySecondField = true
        sortedByThirdField = false
        this.ascending = ascending
        if (ascending) {
            if (selectedCoinPairs.count() > 1)
                selectedCoinPairs.sortBy { it.closePrice }
        } else {
            if (selectedCoinPairs.count() > 1)
                selectedCoinPairs.sortByDescending { it.closePrice }
        }

        view.onSortBy24hChange()
    }

    fun sortByThirdField(ascending: Boolean) {
        sortedByFirstField = false
        sortedBySecondField = false
        sortedByThirdField = true
        this.ascending = ascending
        if (ascending) {
            if (selectedCoinPairs.count() > 1)
                // Commas are removed before parsing, so "1,234.5" becomes 1234.5. Null or
                // unparsable text gives a null key, and sortBy places null keys first in ascending
                // order.
                selectedCoinPairs.sortBy { it.changeText?.replace(",", "")?.toDoubleOrNull() }
        } else {
            if (selectedCoinPairs.count() > 1)
                selectedCoinPairs.sortByDescending { it.changeText?.replace(",", "")?.toDoubleOrNull() }
        }

        view.onSortBy24hChange()
    }

    fun searchCoinPairs(query: String?): List<CoinPairSearchItem> =
            if (query.isNullOrBlank()) coinPairItems
            else {
                val newList = mutableListOf<CoinPairSearchItem>()
                coinPairLiveData.value?.forEach {
                    // Matching is a case-insensitive substring test. The query cannot be null here
                    // because blank queries return earlier.
                    if (it.symbol.toLowerCase().contains(query?.toLowerCase()!!)) {
                        newList.add(CoinPairSearchItem(it.id, it.symbol, it.isFavourite))
                    }
                }
                newList
            }

    fun saveCoinPairOrder(coinPairs: List<CoinPair>) {
        // An empty list returns early and leaves the previously saved order untouched.
        if (coinPairs.isEmpty())
            return

        val groupItems = mutableListOf<FavoriteIndexItems>()
        for (i in coinPairs.indices) {
            // Position in the given list becomes the saved index, which updateCoinPairs later
            // turns into a rank.
            groupItems.add(FavoriteIndexItems(coinPairs[i].symbol, i))
        }
        ServiceLocator.Companion.getLocalSource().saveFavorites(groupItems)
    }

    fun observeCoinPairs(): LiveData<List<CoinPair>> {
        return coinPairLiveData
    }

    fun observeBaseCoinExchanges(): LiveData<List<CoinBaseExchange>> {
        return baseCoinExchangeLiveData
    }

    /**
     * The list is rebuilt from the current LiveData value on every read. It is empty while the
     * LiveData holds no value.
     */
    val coinPairItems: List<CoinPairSearchItem>
        get() = coinPairLiveData.value?.map { CoinPairSearchItem(it.id, it.symbol, it.isFavourite) }
                ?: listOf()
}
