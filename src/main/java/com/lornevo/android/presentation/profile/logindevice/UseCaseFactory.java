/*
 * Supplies the presenter's lazy use case: the shared INSTANCE creates a new AccountRepository on
 * each invoke, and the lazy delegate keeps the first one.
 */
package com.lornevo.android.presentation.profile.logindevice;

import com.lornevo.android.usecase.AccountRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UseCaseFactory extends Lambda implements Function0 {
    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    public final AccountRepository create() {
        return new AccountRepository();
    }

    @Override
    public Object invoke() {
        return this.create();
    }

    UseCaseFactory() {
        super(0);
    }
}
