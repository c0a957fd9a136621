/*
 * Supplies a new RemoteRepository on every create call; the presenter wraps the shared INSTANCE in
 * a Kotlin lazy, so each presenter builds one repository on first use.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.RemoteRepository;

final class UseCaseInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final UseCaseInitializer INSTANCE = new UseCaseInitializer();

    UseCaseInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final RemoteRepository create() {
        return new RemoteRepository();
    }
}
