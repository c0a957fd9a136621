package com.lornevo.android.presentation.payment.add;

import com.lornevo.android.data.db.repository.CountryPaymentMethodJoinRepo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer for the presenter's repository. Each invoke creates a new
 * CountryPaymentMethodJoinRepo, but the Lazy calls it only once per presenter, so that instance is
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
  
  public final CountryPaymentMethodJoinRepo create()
  {
    return new CountryPaymentMethodJoinRepo();
  }
}
