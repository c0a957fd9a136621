package com.lornevo.android.usecase;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class ObservableSchedulerTransformer<T> implements SingleTransformer<T, T> {
    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // Same pairing as SingleSchedulerTransformer: UI-thread scheduler to observeOn(), subscribe
        // scheduler to subscribeOn().
        return upstream
               .observeOn(ServiceLocator.Companion.getSchedulerUiThread())
               .subscribeOn(ServiceLocator.Companion.getSchedulerSubscribe());

    }

}
