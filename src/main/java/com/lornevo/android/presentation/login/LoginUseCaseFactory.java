/*
 * Zero-argument initializer that a lazy delegate calls to build the AccountRepository used for
 * login, sign-up and password requests. Every invoke makes a new repository.
 */
package com.lornevo.android.presentation.login;

import com.lornevo.android.usecase.AccountRepository;

final class LoginUseCaseFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final LoginUseCaseFactory INSTANCE = new LoginUseCaseFactory();

    LoginUseCaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createLoginUseCase();
    }

    public final AccountRepository createLoginUseCase() {
        return new AccountRepository();
    }
}
