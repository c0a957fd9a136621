package com.lornevo.android.presentation.main.fragments.walletNew;

import c.d.b.j;

import com.lornevo.android.data.repository.ObjectBufferRepository;

/**
 * Each call builds a new ObjectBufferRepository. Nothing is cached here, and the presenter asks
 * for its instance through objectBufferRepo.
 */
final class ObjectBufferRepoFactory extends j implements c.d.a.a_2 {
    public static final ObjectBufferRepoFactory INSTANCE = new ObjectBufferRepoFactory();

    ObjectBufferRepoFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final ObjectBufferRepository create() {
        return new ObjectBufferRepository();
    }
}
