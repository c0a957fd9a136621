/*
 * Callbacks the withdraw presenter uses to show limits, the confirmation built from request and
 * response, and discounts.
 */
package com.lornevo.android.presentation.wallet.withdraw;

import com.lornevo.android.data.request.WithdrawalRequest;
import com.lornevo.android.data.response.WalletWithdrawRes;
import com.lornevo.android.presentation.base.BaseView;

public interface WalletWithdrawView extends BaseView {

    void showWithdrawConfig();

    void showWithdrawConfirmation(WithdrawalRequest request, WalletWithdrawRes response);

    void showDiscount();
}
