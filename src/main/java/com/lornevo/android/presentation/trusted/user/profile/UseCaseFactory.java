package com.lornevo.android.presentation.trusted.user.profile;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.DataUseCase;

/**
 * Supplier handed to the presenter's useCase delegate. Every call to invoke() builds a new DataUseCase.
 */
final class UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {

  public static final UseCaseFactory INSTANCE;

  static {
    UseCaseFactory factory = new UseCaseFactory();
    INSTANCE = factory;
  }

  UseCaseFactory() {
    super(0);
  }

  public final DataUseCase createUseCase() {
    return new DataUseCase();
  }

  @Override
  public Object invoke() {
    return this.createUseCase();
  }
}
