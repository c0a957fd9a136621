package com.lornevo.android.presentation.trusted.user.profile;

import c.d.b.j;

import com.lornevo.android.usecase.DataUseCase;

/**
 * Supplier handed to the presenter's useCase delegate. Every call to a() builds a new DataUseCase.
 */
final class UseCaseFactory extends j implements c.d.a.a_2 {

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
  public Object a() {
    return this.createUseCase();
  }
}
