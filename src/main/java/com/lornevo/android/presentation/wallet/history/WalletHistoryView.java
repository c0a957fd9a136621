/*
 * A BaseView contract for a transaction history screen: it can clear, refresh and show lists of
 * transaction items, and it marks whether the list is filtered.
 */
package com.lornevo.android.presentation.wallet.history;

import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;

import java.util.List;

public interface WalletHistoryView extends BaseView {

    void clearTransactions();

    void setFiltered(boolean filtered);

    void refreshTransactions();

    void showTransactions(List<RecentTransactionFullItem> transactions);
}
