package com.lornevo.android.presentation.main.fragments.exchange;

import android.arch.lifecycle.LiveData;

import c.d.b.j;

import com.lornevo.android.data.db.repository.OpenOrderRepo;

/**
 * Each create call builds a new OpenOrderRepo and returns its open order count LiveData.
 */
final class OpenOrderCountInitializer extends j implements c.d.a.a_2 {
    public static final OpenOrderCountInitializer INSTANCE = new OpenOrderCountInitializer();

    OpenOrderCountInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final LiveData<Integer> create() {
        return new OpenOrderRepo().getOpenOrderCount();
    }
}
