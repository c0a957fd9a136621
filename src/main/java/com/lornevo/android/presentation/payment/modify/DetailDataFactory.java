/*
 * Supplies a new ObjectBufferRepository each time it is invoked, acting as the lazy initializer
 * behind EditPaymentPresenter's repository.
 */
package com.lornevo.android.presentation.payment.modify;

import com.lornevo.android.data.repository.ObjectBufferRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DetailDataFactory extends Lambda implements Function0 {
    /**
     * One shared stateless instance; each invoke still builds a fresh repository.
     */
    public static final DetailDataFactory INSTANCE = new DetailDataFactory();

    DetailDataFactory() {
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
