/*
 * Holds the state behind the wallet history screen: the current filter, the loaded transaction
 * records, the user's wallets and a list of per-coin CoinValue entries read from cached config.
 * loadHistory resets the filter offset and replaces all records from one use case call that also
 * returns wallets. observeTransactions fetches the next page at the filter's current offset and
 * appends it. Both report back through getView(), and toItems turns records into
 * RecentTransactionFullItem rows for display.
 */
package com.lornevo.android.presentation.wallet.history;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.CoinValue;
import com.lornevo.android.data.model2.ExchangeVerify;
import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.request.FilterWalletHistoryRequest;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;
import com.lornevo.android.usecase.WalletUseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class WalletHistoryPresenter extends BasePresenter<WalletHistoryView> {

  static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletHistoryPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseWallet;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletHistoryPresenter.class), "txIdList", "getTxIdList()Ljava/util/ArrayList;"))};
  /**
   * The use case and txIdList are created on first access by the factory singletons.
   */
  private final Lazy useCase$delegate = LazyKt.lazy(UseCaseFactory.INSTANCE);
  /**
   * Wallets from the latest full load; getCoinItems maps them to choose-coin rows.
   */
  private List<WalletModel> coinList;
  private final Lazy txIdList$delegate = LazyKt.lazy(TxIdListFactory.INSTANCE);
  private FilterWalletHistoryRequest filter;
  /**
   * Null until the first successful load; the activity indexes it by adapter position when a row
   * is tapped.
   */
  private List<TransactionRecord> transactions;

  /**
   * Copies the CoinValue entries from the use case's cached config, if any, into txIdList; with no
   * cached config or no entries, the list stays empty and findTransaction returns null for every
   * code.
   */
  public WalletHistoryPresenter() {
    ExchangeVerify exchangeVerify = this.getUseCase().getCachedConfig();
    if (exchangeVerify != null) {
      List<CoinValue> coinValues = exchangeVerify.getTxIds();
      if (coinValues != null) {
        Collection<CoinValue> txIds = this.getTxIdList();
        for (CoinValue coinValue : coinValues) {
          txIds.add(coinValue);
        }
      }
    }
    // The default filter targets the "OTC" wallet, matching title spinner position 0; setFilter
    // may replace it with one from the launching intent.
    this.filter = new FilterWalletHistoryRequest(null, null, 0, 10, null, null, null, "OTC");
  }

  private final WalletUseCase getUseCase() {
    Lazy delegate = this.useCase$delegate;
    KProperty property = $$delegatedProperties[0];
    return (WalletUseCase) delegate.getValue();
  }

  private final ArrayList<CoinValue> getTxIdList() {
    Lazy delegate = this.txIdList$delegate;
    KProperty property = $$delegatedProperties[1];
    return (ArrayList) delegate.getValue();
  }

  /**
   * Linear search that returns the first entry whose coin equals the given code, or null when none
   * does.
   */
  public final CoinValue findTransaction(String coin) {
    Iterator iterator = ((Iterable) this.getTxIdList()).iterator();

    Object found;
    while (true) {
      if (iterator.hasNext()) {
        Object next = iterator.next();
        if (!Intrinsics.areEqual((Object) ((CoinValue) next).getCoin(), (Object) coin)) {
          continue;
        }

        found = next;
        break;
      }

      found = null;
      break;
    }

    return (CoinValue) found;
  }

  /**
   * Position 0 selects "OTC" and every other position selects "EXCHANGE", so 1 gives "EXCHANGE";
   * the rest of the filter is kept and the history reloads from the start.
   */
  public final void selectAccount(int position) {
    FilterWalletHistoryRequest filter = this.filter;

    boolean isOtc;
    if (position == 0) {
      isOtc = true;
    } else {
      isOtc = false;
    }

    String walletType;
    if (isOtc) {
      walletType = "OTC";
    } else {
      walletType = "EXCHANGE";
    }

    filter.setWalletType(walletType);
    this.loadHistory();
  }

  public final FilterWalletHistoryRequest getFilter() {
    return this.filter;
  }

  /**
   * Replaces the filter object itself, so later offset and wallet type changes go to the caller's
   * instance.
   */
  public final void setFilter(FilterWalletHistoryRequest filter) {
    this.filter = filter;
  }

  public final List<TransactionRecord> getTransactions() {
    return this.transactions;
  }

  public final void setTransactions(List<TransactionRecord> transactions) {
    this.transactions = transactions;
  }

  public final List<RecentTransactionFullItem> getTransactionItems() {
    List<TransactionRecord> transactions = this.transactions;
    List<RecentTransactionFullItem> items;
    if (transactions != null) {
      items = this.toItems(transactions);
    } else {
      items = (List) (new ArrayList());
    }

    return items;
  }

  /**
   * One ChooseCoinItem per wallet, in wallet order; a wallet without a coin gets an empty Coin so
   * no row is dropped. The result is empty when no wallets are loaded.
   */
  public final List<ChooseCoinItem> getCoinItems() {
    List<WalletModel> wallets = this.coinList;
    List<ChooseCoinItem> items;
    if (wallets != null) {
      Iterable<WalletModel> iterable = (Iterable) wallets;
      Collection<ChooseCoinItem> collection = (Collection) (new ArrayList());
      Iterator<WalletModel> iterator = iterable.iterator();

      while (true) {
        if (!iterator.hasNext()) {
          items = (List) collection;
          break;
        }

        WalletModel wallet = iterator.next();
        Coin walletCoin = wallet.getCoin();
        Coin coin = walletCoin;
        if (walletCoin == null) {
          coin = new Coin();
        }

        collection.add(new ChooseCoinItem(coin));
      }
    } else {
      items = (List) (new ArrayList());
    }

    return items;
  }

  public final void setCoinList(List<WalletModel> coinList) {
    this.coinList = coinList;
  }

  /**
   * Full reload: the offset goes back to 0 before the view is cleared and told whether a filter is
   * active, then loading is shown. On success, records and wallets are replaced before
   * refreshTransactions so the view reads the new data; on error, the old records stay. Both paths
   * end with hideLoading.
   */
  public final void loadHistory() {
    this.filter.setOffset(0);
    this.getView().clearTransactions();
    this.getView().setFiltered(this.filter.hasAnyFilter());
    this.getView().showLoading();
    this.getUseCase().observeWalletHistory(this.filter).subscribe(BasePresenter.createObserver$default(this, new Consumer<WalletUseCase.WalletHistory>() {
      @Override
      public final void accept(WalletUseCase.WalletHistory history) {
        WalletHistoryPresenter.this.setTransactions(history.getWalletHistories());
        WalletHistoryPresenter.this.setCoinList(history.getWallets());
        WalletHistoryPresenter.this.getView().refreshTransactions();
        WalletHistoryPresenter.this.getView().hideLoading();
      }
    }, null, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        WalletHistoryView view = WalletHistoryPresenter.this.getView();
        view.showError(error);
        WalletHistoryPresenter.this.getView().hideLoading();
      }
    }, 2, null));
  }

  /**
   * Fetches the next page at whatever offset the filter holds, which the activity sets in
   * onLoadMore. The stored list becomes a new list of the old records followed by the new ones, so
   * 10 stored plus 10 fetched gives 20, while only the fetched page goes to showTransactions
   * because the adapter appends it.
   */
  public final void observeTransactions() {
    WalletUseCase useCase = this.getUseCase();
    FilterWalletHistoryRequest filter = this.filter;

    useCase.fetchHistories(filter).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<List<TransactionRecord>>() {
      @Override
      public final void accept(List<TransactionRecord> records) {
        WalletHistoryPresenter presenter = WalletHistoryPresenter.this;
        Iterable<TransactionRecord> newRecords = (Iterable) records;
        List<TransactionRecord> current = WalletHistoryPresenter.this.getTransactions();
        List<TransactionRecord> merged;
        if (current != null) {
          // Copies the list instead of adding to it, so a list handed out earlier by
          // getTransactions is not changed.
          merged = CollectionsKt.toMutableList((Collection<TransactionRecord>) current);
          if (merged == null) {
            merged = (List) (new ArrayList());
          }
        } else {
          merged = (List) (new ArrayList());
        }

        Collection<TransactionRecord> collection = (Collection) merged;
        Iterator<TransactionRecord> iterator = newRecords.iterator();

        while (iterator.hasNext()) {
          TransactionRecord record = iterator.next();
          collection.add(record);
        }

        presenter.setTransactions((List) collection);
        WalletHistoryPresenter.this.getView().showTransactions(WalletHistoryPresenter.this.toItems(records));
      }
    }, null, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        WalletHistoryView view = WalletHistoryPresenter.this.getView();
        view.showError(error);
      }
    }, 2, null));
  }

  /**
   * Maps each record, in order, to a row of coin code, creation time, amount, type and status; a
   * record without a coin gets a null code.
   */
  private final List<RecentTransactionFullItem> toItems(List<TransactionRecord> records) {
    Iterable<TransactionRecord> iterable = (Iterable) records;
    Collection<RecentTransactionFullItem> collection = (Collection) (new ArrayList());
    Iterator<TransactionRecord> iterator = iterable.iterator();

    while (iterator.hasNext()) {
      TransactionRecord record = iterator.next();
      Coin coin = record.getCoin();
      String code;
      if (coin != null) {
        code = coin.getCode();
      } else {
        code = null;
      }

      collection.add(new RecentTransactionFullItem(code, record.getCreatedAt(), record.getAmount(), record.getTransactionType(), record.getStatus()));
    }

    return (List) collection;
  }
}
