/*
 * Builds a new RemoteUseCase on each call. The presenter uses it to create, on first use, the
 * object that loads and updates the profile.
 */
package com.lornevo.android.presentation.profile.personal;

import com.lornevo.android.usecase.RemoteUseCase;

import kotlin.jvm.functions.Function0;

final class UseCaseProfileProvider implements Function0<RemoteUseCase> {
    public static final UseCaseProfileProvider INSTANCE = new UseCaseProfileProvider();

    UseCaseProfileProvider() {}

    @Override
    public RemoteUseCase invoke() {
        return new RemoteUseCase();
    }
}
