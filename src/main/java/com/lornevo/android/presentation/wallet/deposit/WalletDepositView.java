/*
 * Screen contract that adds renderDeposits, which the presenter calls with mapped deposit-history
 * items after a successful fetch.
 */
package com.lornevo.android.presentation.wallet.deposit;

import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;

import java.util.List;

public interface WalletDepositView extends BaseView {

    void renderDeposits(List<RecentTransactionFullItem> deposits);
}
