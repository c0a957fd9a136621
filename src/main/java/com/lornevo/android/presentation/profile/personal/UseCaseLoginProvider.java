/*
 * Builds a new AccountRepository on each call. The presenter wraps it in a lazy value, so one is
 * created per presenter on first use.
 */
package com.lornevo.android.presentation.profile.personal;

import com.lornevo.android.usecase.AccountRepository;

import kotlin.jvm.functions.Function0;

final class UseCaseLoginProvider implements Function0<AccountRepository> {
    public static final UseCaseLoginProvider INSTANCE = new UseCaseLoginProvider();

    UseCaseLoginProvider() {}

    @Override
    public AccountRepository invoke() {
        return new AccountRepository();
    }
}
