/*
 * Screen contract the wallet detail presenter drives: inherited loading and error calls plus
 * showWalletItems for the mapped transaction rows.
 */
package com.lornevo.android.presentation.wallet.detail;

import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;

import java.util.List;

public interface WalletDetailView extends BaseView {
	void showWalletItems(List<RecentTransactionFullItem> list);
}
