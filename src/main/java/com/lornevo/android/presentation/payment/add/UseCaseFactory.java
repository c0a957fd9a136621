/*
 * Lazy initializer for the presenter's use case: the shared INSTANCE is invoked once per presenter
 * Lazy, and each invoke builds a new DataUseCase.
 */
package com.lornevo.android.presentation.payment.add;

import com.lornevo.android.usecase.DataUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UseCaseFactory
  extends Lambda
  implements Function0
{
  public static final UseCaseFactory INSTANCE = new UseCaseFactory();
  
  UseCaseFactory()
  {
    super(0);
  }
  
  @Override
  public Object invoke()
  {
    return create();
  }
  
  public final DataUseCase create()
  {
    return new DataUseCase();
  }
}
