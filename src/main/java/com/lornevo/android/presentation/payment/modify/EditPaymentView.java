/*
 * View contract for the payment edit screen; the presenter calls close after a successful save.
 */
package com.lornevo.android.presentation.payment.modify;

import com.lornevo.android.presentation.base.BaseView;

public interface EditPaymentView extends BaseView {
    void close();
}
