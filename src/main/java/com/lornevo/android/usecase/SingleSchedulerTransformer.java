package com.lornevo.android.usecase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class SingleSchedulerTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> a(Observable<T> upstream) {
        // Passes the UI-thread scheduler to a() and the subscribe scheduler to b(); keep that
        // pairing.
        return upstream
               .a(ServiceLocator.Companion.getSchedulerUiThread())
               .b(ServiceLocator.Companion.getSchedulerSubscribe());
    }
}
