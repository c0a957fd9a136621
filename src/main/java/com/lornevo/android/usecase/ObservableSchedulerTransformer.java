package com.lornevo.android.usecase;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class ObservableSchedulerTransformer<T> implements SingleTransformer<T, T> {
    @Override
    public SingleSource<T> a(Single<T> upstream) {
        // Same pairing as SingleSchedulerTransformer: UI-thread scheduler to a(), subscribe
        // scheduler to b().
        return upstream
               .a(ServiceLocator.Companion.getSchedulerUiThread())
               .b(ServiceLocator.Companion.getSchedulerSubscribe());

    }

}
