/*
 * Singleton lambda that MainPresenter passes to LazyKt.lazy. invoke builds a new OrderRepository
 * and returns its order count LiveData, so each presenter creates one repository, on the first
 * access to the open count.
 */
package com.lornevo.android.presentation.main;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.repository.OrderRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenCountFactory extends Lambda implements Function0 {
    public static final OpenCountFactory INSTANCE = new OpenCountFactory();

    OpenCountFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createOpenCountLiveData();
    }

    public final LiveData<Integer> createOpenCountLiveData() {
        return new OrderRepository().getOrderCount();
    }
}
