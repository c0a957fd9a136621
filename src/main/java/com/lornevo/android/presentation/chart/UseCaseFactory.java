/*
 * Supplies one shared zero-argument function that builds a new RemoteRepository on each
 * invocation; the presenter wraps it in a lazy delegate, so each presenter creates its repository
 * once, on first use.
 */
package com.lornevo.android.presentation.chart;

import com.lornevo.android.usecase.RemoteRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UseCaseFactory
    extends Lambda implements Function0 {
  public static final UseCaseFactory instance;

  UseCaseFactory() {
    super(0);
  }

  public final RemoteRepository createUseCase() {
    return new RemoteRepository();
  }

  @Override
  public Object invoke() {
    return createUseCase();
  }

  static {
    UseCaseFactory factory = new UseCaseFactory();
    instance = factory;
  }
}
