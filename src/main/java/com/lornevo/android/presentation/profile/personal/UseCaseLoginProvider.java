package com.lornevo.android.presentation.profile.personal;

import com.lornevo.android.domain.UseCaseLogin;

import kotlin.jvm.functions.Function0;

/**
 * Lazy factory giving each presenter its own new UseCaseLogin.
 */
final class UseCaseLoginProvider implements Function0<UseCaseLogin> {
    public static final UseCaseLoginProvider INSTANCE = new UseCaseLoginProvider();

    UseCaseLoginProvider() {}

    @Override
    public UseCaseLogin invoke() {
        return new UseCaseLogin();
    }
}
