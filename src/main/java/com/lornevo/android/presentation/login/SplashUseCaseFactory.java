/*
 * Zero-argument initializer that a lazy delegate calls to build the ConfigUseCase the login
 * presenter uses to load master data. Each invoke makes a new one.
 */
package com.lornevo.android.presentation.login;

import com.lornevo.android.usecase.ConfigUseCase;

final class SplashUseCaseFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SplashUseCaseFactory INSTANCE = new SplashUseCaseFactory();

    SplashUseCaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createSplashUseCase();
    }

    public final ConfigUseCase createSplashUseCase() {
        return new ConfigUseCase();
    }
}
