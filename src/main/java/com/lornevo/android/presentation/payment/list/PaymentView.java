/*
 * View contract the presenter uses to open the selected payment's detail.
 */
package com.lornevo.android.presentation.payment.list;

import com.lornevo.android.presentation.base.BaseView;

public interface PaymentView extends BaseView {
   void openPaymentDetail();
}
