package com.lornevo.android.presentation.payment.add;

import com.lornevo.android.data.repository.CountryPaymentMethodJoinRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer for the presenter's repository. Each invoke creates a new
 * CountryPaymentMethodJoinRepository, but the Lazy calls it only once per presenter, so that instance is
 * shared.
 */
final class CountryPaymentMethodJoinRepoFactory
  extends Lambda
  implements Function0
{
  public static final CountryPaymentMethodJoinRepoFactory INSTANCE = new CountryPaymentMethodJoinRepoFactory();
  
  CountryPaymentMethodJoinRepoFactory()
  {
    super(0);
  }
  
  @Override
  public Object invoke()
  {
    return create();
  }
  
  public final CountryPaymentMethodJoinRepository create()
  {
    return new CountryPaymentMethodJoinRepository();
  }
}
