/*
 * Zero-argument function object whose shared INSTANCE builds a new ObjectBufferRepository on each
 * invoke; WalletPresenter passes it to LazyKt.lazy, so the repository is only created when first
 * requested.
 */
package com.lornevo.android.presentation.main.fragments.walletNew;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.repository.ObjectBufferRepository;

final class ObjectBufferRepoFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ObjectBufferRepoFactory INSTANCE = new ObjectBufferRepoFactory();

    ObjectBufferRepoFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final ObjectBufferRepository create() {
        return new ObjectBufferRepository();
    }
}
