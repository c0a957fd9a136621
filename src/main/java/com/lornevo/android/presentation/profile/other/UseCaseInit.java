package com.lornevo.android.presentation.profile.other;

import com.lornevo.android.usecase.RemoteUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the presenter's RemoteUseCase on first access; one per presenter.
 */
final class UseCaseInit extends Lambda implements Function0 {
    public static final UseCaseInit INSTANCE = new UseCaseInit();

    UseCaseInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final RemoteUseCase create() {
        return new RemoteUseCase();
    }
}
