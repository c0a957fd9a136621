/*
 * Callbacks the withdraw confirm presenter makes back to its screen.
 */
package com.lornevo.android.presentation.wallet.withdraw.confirm;

import com.lornevo.android.presentation.base.BaseView;

public interface WithdrawConfirmView extends BaseView {


    void showOtpSent();

    void showWithdrawSuccess();
}
