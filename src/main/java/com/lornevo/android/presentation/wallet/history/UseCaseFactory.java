/*
 * Zero-argument Kotlin function object that builds a new WalletUseCase on each call; the
 * presenter's lazy delegate calls its INSTANCE once, on first use.
 */
package com.lornevo.android.presentation.wallet.history;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.WalletUseCase;

final class UseCaseFactory extends Lambda<WalletUseCase> implements Function0<WalletUseCase> {

  public static final UseCaseFactory INSTANCE = new UseCaseFactory();

  @Override
  public WalletUseCase invoke() {
    return create();
  }

  public final WalletUseCase create() {
    return new WalletUseCase();
  }

  UseCaseFactory() {
    super(0);
  }
}
