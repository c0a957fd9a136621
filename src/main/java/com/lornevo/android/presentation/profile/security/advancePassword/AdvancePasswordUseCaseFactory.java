/*
 * Function object passed to the presenter's lazy delegate; each invoke builds a new RemoteUseCase,
 * so each presenter has its own instance after first access.
 */
package com.lornevo.android.presentation.profile.security.advancePassword;

import com.lornevo.android.usecase.RemoteUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdvancePasswordUseCaseFactory extends Lambda<RemoteUseCase> implements Function0<RemoteUseCase> {
    public static final AdvancePasswordUseCaseFactory INSTANCE = new AdvancePasswordUseCaseFactory();

    AdvancePasswordUseCaseFactory() {
        super(0);
    }

    @Override
    public final RemoteUseCase invoke() {
        return new RemoteUseCase();
    }
}
