/*
 * Callbacks the presenter uses; onPaymentAdded runs after a successful add, right after
 * hideLoading.
 */
package com.lornevo.android.presentation.payment.add;

import com.lornevo.android.presentation.base.BaseView;

public abstract interface AddPaymentView
  extends BaseView
{
  public abstract void onPaymentAdded();
}
