/*
 * Callbacks the transfer presenter uses to redraw form, history or success state.
 */
package com.lornevo.android.presentation.wallet.transfer;

import com.lornevo.android.presentation.base.BaseView;

public interface WalletTransferView extends BaseView {

    void showTransferForm();

    void showTransactions();

    void showTransferSuccess();
}
