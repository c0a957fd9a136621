/*
 * Declares payment-method writes: insert one method, set one code's added flag, and clear every
 * added flag.
 */
package com.lornevo.android.data.dao;

import com.lornevo.android.data.model.PaymentMethod;

public interface PaymentMethodDao2 {

  void insertPaymentMethod(PaymentMethod paymentMethod);

  void updateAdded(String paymentCode, int isAdded);

  void clearAllAdded();
}
