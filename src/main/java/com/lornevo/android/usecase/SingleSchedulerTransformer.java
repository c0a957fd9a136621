package com.lornevo.android.usecase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class SingleSchedulerTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Passes the UI-thread scheduler to observeOn() and the subscribe scheduler to
        // subscribeOn(); keep that pairing.
        return upstream
               .observeOn(ServiceLocator.Companion.getSchedulerUiThread())
               .subscribeOn(ServiceLocator.Companion.getSchedulerSubscribe());
    }
}
