/*
 * Backs the wallet detail screen by reading the current wallet from a LiveData, loading its
 * history and OTC and exchange sub-wallets through WalletUseCase, and pushing mapped rows to
 * WalletDetailView. The wallet LiveData, use case, cached id list and coin-pair LiveData are each
 * built lazily on first access and then reused. refreshWalletList stores the history in
 * walletItems, and both it and loadTradeItems render through mapWalletItems. Reads through
 * getWallet see null until the LiveData holds a value, and fall back to null or empty codes.
 */
package com.lornevo.android.presentation.wallet.detail;

import android.arch.lifecycle.LiveData;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.CoinPairRepository;
import com.lornevo.android.data.repository.WalletRepository;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.CoinValue;
import com.lornevo.android.data.model2.ExchangeVerify;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.WalletUseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class WalletDetailPresenter extends BasePresenter<WalletDetailView> {

	private final
	Lazy
    walletLiveData = LazyKt
			.lazy((kotlin.jvm.functions.Function0) CoinPairLiveDataFactory.INSTANCE);

	private final Lazy useCase = LazyKt.lazy((kotlin.jvm.functions.Function0) WalletUseCaseFactory.INSTANCE);

	private final Lazy txIdList = LazyKt.lazy((kotlin.jvm.functions.Function0) TxIdListFactory.INSTANCE);

	/**
	 * Holds the last history fetched by refreshWalletList; it is null until then, which
	 * mapWalletItems treats as no rows.
	 */
	private List<TransactionRecord> walletItems;

	private LiveData<Wallet> lookupWalletLiveData() {
		return (LiveData) walletLiveData.getValue();
	}

	private WalletUseCase getUseCase() {
		return (WalletUseCase) useCase.getValue();
	}

	private ArrayList<CoinValue> getTxIdList() {
		return (ArrayList) txIdList.getValue();
	}

	public WalletDetailPresenter() {
		// The use case is created here, at construction, and so is the id list when the config
		// carries ids; a null config or null id list leaves the list unfilled.
		ExchangeVerify exchangeVerify = getUseCase().getCachedConfig();
		if (exchangeVerify != null) {
			List<CoinValue> txIds = exchangeVerify.getTxIds();
			if (txIds != null) {
				// Copy the cached entries into the lazily created list
				ArrayList<CoinValue> target = getTxIdList();
				for (CoinValue txId : txIds) {
					target.add(txId);
				}
			}
		}
	}

	public final void saveWalletId(String str) {
		ServiceLocator.Companion.getLocalSource().saveCoinAsset(str);
	}

	public final void setWalletItems(List<TransactionRecord> list) {
		walletItems = list;
	}

	public final List<TransactionRecord> getWalletItems() {
		return walletItems;
	}

	public final LiveData<List<CoinPair>> getCoinPairs() {
		return lookupCoinPairLiveData();
	}

	public final LiveData<Wallet> getWalletLiveData() {
		return lookupWalletLiveData();
	}

	public final Wallet getWallet() {
		return (Wallet) lookupWalletLiveData().getValue();
	}

	/**
	 * Does a linear search that returns the first cached CoinValue whose coin equals the current
	 * wallet's coin code, or null if none does. areEqual treats two nulls as equal, so with no
	 * wallet loaded an entry with a null coin matches. Example: with entries coded A then B and a
	 * wallet coded B, the first is skipped and the second is returned.
	 */
	public final CoinValue findTxForWallet() {
		List<CoinValue> txIds = getTxIdList();
		Iterator iterator = txIds.iterator();
		CoinValue found;
		do {
			if (!iterator.hasNext()) {
				found = null;
				break;
			}
			found = (CoinValue) iterator.next();
			String coin = found.getCoin();
			Wallet currWallet = getWallet();
			if (!Intrinsics.areEqual((Object) coin, (Object) (currWallet != null ? currWallet.getCoinCode() : null)))
				continue;
			break;
		} while (true);

		return found;
	}

	public final void refreshWalletList() {
		getView().showLoading();
		WalletUseCase walletUseCase = getUseCase();
		Wallet currWallet = getWallet();
		// The coin code stays null when no wallet is loaded, while the type falls back to an empty
		// string.
		String coinCode = currWallet != null ? currWallet.getCoinCode() : null;
		Wallet typeWallet = getWallet();
		String type;
		if (typeWallet == null || (type = typeWallet.getType()) == null) {
			type = "";
		}
		// Success stores the list before mapping so mapWalletItems can render it, and both
		// outcomes hide the loading indicator; the 2 makes the null argument take its default.
		walletUseCase.fetchWalletHistories(coinCode, type)
				.subscribe(
						BasePresenter.createSingleObserver$default(this, new Consumer<List<? extends TransactionRecord>>() {
							@Override
							public void accept(List list) {
								onWalletsLoaded(list);
							}

							public final void onWalletsLoaded(List<TransactionRecord> list) {
								setWalletItems(list);
								getView().showWalletItems(mapWalletItems());
								getView().hideLoading();
							}
						}, null, (Consumer) new Consumer<Throwable>() {
							@Override
							public final void accept(Throwable th) {
								WalletDetailView walletDetailView = getView();
								Intrinsics.checkExpressionValueIsNotNull(th, "it");
								walletDetailView.showError(th);
								getView().hideLoading();
							}
						}, 2, null)
				);
	}

	public final void loadTradeItems() {
		getView().showLoading();
		WalletUseCase walletUseCase = getUseCase();
		Wallet currWallet = getWallet();
		// Each emission saves both sub-wallets, then re-renders the stored history rather than the
		// new detail, so the rows shown change only after refreshWalletList.
		walletUseCase.observeWalletDetail(currWallet != null ? currWallet.getCoinCode() : null)
				.subscribe(
						BasePresenter.createObserver$default(this, new Consumer<WalletUseCase.WalletDetail>() {
							@Override
							public final void accept(WalletUseCase.WalletDetail walletDetail) {
								WalletDetailPresenter walletDetailPresenter = WalletDetailPresenter.this;
								Intrinsics.checkExpressionValueIsNotNull(walletDetail, "it");
								walletDetailPresenter.addTradeItems(walletDetail);
								getView().showWalletItems(mapWalletItems());
								getView().hideLoading();
							}
						}, null, (Consumer) new Consumer<Throwable>() {
							@Override
							public final void accept(Throwable th) {
								WalletDetailView walletDetailView = getView();
								Intrinsics.checkExpressionValueIsNotNull(th, "it");
								walletDetailView.showError(th);
								getView().hideLoading();
							}
						}, 2, null)
				);
	}

	/**
	 * Maps each stored record, in order, to a row of coin code, updated time, amount, transaction
	 * type and status. A record without a coin gets a null code, and a null walletItems yields an
	 * empty list.
	 */
	public final List<RecentTransactionFullItem> mapWalletItems() {
		Object items;
		if (walletItems != null) {
			Iterable walletItems = (Iterable) this.walletItems;
			Collection destination = new ArrayList<>();
			Iterator iterator = walletItems.iterator();
			while (iterator.hasNext()) {
				Object next = iterator.next();
				TransactionRecord it = (TransactionRecord) next;
				Object mapped;
				Coin coin = it.getCoin();
				mapped = new RecentTransactionFullItem(coin != null ? coin.getCode() : null,
						it.getUpdatedAt(), it.getAmount(), it.getTransactionType(), it.getStatus());
				destination.add(mapped);
			}
			items = (List) destination;
		} else {
 			items = (List) new ArrayList<>();
		}
		return (List<RecentTransactionFullItem>) items;
	}

	// Stores the OTC and exchange sub-wallets, marking the one matching the current wallet's type as selected
	private void addTradeItems(WalletUseCase.WalletDetail walletDetail) {
		// With no wallet loaded, selectedType stays null, so neither saved wallet is marked
		// selected.
		Wallet currWallet = getWallet();
		String selectedType = null;
		if (currWallet != null) {
			selectedType = currWallet.getType();
		}
		WalletRepository walletRepository = new WalletRepository();
		Wallet otcSource = getWallet();
		// Both sub-wallets take their currency from the current wallet; OTC is saved before
		// EXCHANGE, each through its own repository instance.
		Wallet wallet = new Wallet(walletDetail.getOtc(), "OTC", otcSource != null ? otcSource.getCurrency() : null);
		wallet.setSelected(Intrinsics.areEqual((Object) selectedType, (Object) "OTC"));
		walletRepository.saveWallet(wallet);
		WalletRepository walletRepository1 = new WalletRepository();
		Wallet exchangeSource = getWallet();
		Wallet wallet1 = new Wallet(walletDetail.getExchange(), "EXCHANGE", exchangeSource != null ? exchangeSource.getCurrency() : null);
		wallet1.setSelected(Intrinsics.areEqual((Object) selectedType, (Object) "EXCHANGE"));
		walletRepository1.saveWallet(wallet1);
	}

	private LiveData<List<CoinPair>> lookupCoinPairLiveData() {
		Lazy coinPairLiveDataDelegate = coinPairLiveData;
		return (LiveData) coinPairLiveDataDelegate.getValue();
	}

	/**
	 * Field initializers run before the constructor body, so this delegate exists before any
	 * method call even though it is declared last.
	 */
	private final
	Lazy
    coinPairLiveData = LazyKt.lazy((kotlin.jvm.functions.Function0) new CoinPairLiveDataLoader());

	/**
	 * It is inner rather than static because load calls the enclosing presenter's getWallet.
	 */
	final class CoinPairLiveDataLoader extends Lambda implements kotlin.jvm.functions.Function0 {
		CoinPairLiveDataLoader() {
			super(0);
		}

		/**
		 * Runs once, at the first getCoinPairs call, so the query keeps the coin code the wallet
		 * had then and later wallet changes do not alter it. A missing wallet or code queries by
		 * an empty string.
		 */
		public final LiveData<List<CoinPair>> load() {
			CoinPairRepository coinPairRepository = new CoinPairRepository();
			Wallet currWallet = getWallet();
			String str;
			if (currWallet == null || (str = currWallet.getCoinCode()) == null) {
				str = "";
			}
			return coinPairRepository.getCoinPairsByQuoteSymbol(str);
		}

		@Override
		public Object invoke() {
			return load();
		}
	}
}
