package com.lornevo.android.usecase;

import b.a.c_2;
import b.a.f_2;
import b.a.g_2;

public final class SingleSchedulerTransformer<T> implements g_2<T, T> {
    @Override
    public f_2<T> a(c_2<T> upstream) {
        // Passes the UI-thread scheduler to a() and the subscribe scheduler to b(); keep that
        // pairing.
        return upstream
               .a(ServiceLocator.Companion.getSchedulerUiThread())
               .b(ServiceLocator.Companion.getSchedulerSubscribe());
    }
}
