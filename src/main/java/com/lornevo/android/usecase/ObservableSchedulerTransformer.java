package com.lornevo.android.usecase;

import b.a.j;
import b.a.n;
import b.a.o;

public final class ObservableSchedulerTransformer<T> implements o<T, T> {
    @Override
    public n<T> a(j<T> upstream) {
        // Same pairing as SingleSchedulerTransformer: UI-thread scheduler to a(), subscribe
        // scheduler to b().
        return upstream
               .a(ServiceLocator.Companion.getSchedulerUiThread())
               .b(ServiceLocator.Companion.getSchedulerSubscribe());

    }

}
