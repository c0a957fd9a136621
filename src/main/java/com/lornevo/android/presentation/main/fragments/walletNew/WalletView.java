/*
 * Screen callbacks WalletPresenter uses to redraw the asset total, one chosen wallet, or the
 * wallet list.
 */
package com.lornevo.android.presentation.main.fragments.walletNew;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.presentation.base.BaseView;

public interface WalletView extends BaseView {
    void showTotalAsset();

    void showWalletItem(Wallet wallet);

    void showWalletItems();
}
