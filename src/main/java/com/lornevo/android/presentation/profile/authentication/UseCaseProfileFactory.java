/*
 * Builds a new RemoteUseCase on each invoke, acting as the lazy source of every remote call
 * AuthenticationPresenter makes.
 */
package com.lornevo.android.presentation.profile.authentication;

import com.lornevo.android.usecase.RemoteUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UseCaseProfileFactory extends Lambda implements Function0 {
    /**
     * Shared stateless instance; the presenter's lazy caches its result.
     */
    public static final UseCaseProfileFactory INSTANCE = new UseCaseProfileFactory();

    UseCaseProfileFactory() {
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
