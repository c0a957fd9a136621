package com.lornevo.android.presentation.advertisement.create;

import c.d.b.j;

import com.lornevo.android.data.response.PaymentMethodItemResponse;

import java.util.ArrayList;

final class UserPaymentMethodsInitializer extends j implements c.d.a.a_2 {
    public static final UserPaymentMethodsInitializer instance = new UserPaymentMethodsInitializer();

    UserPaymentMethodsInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    /**
     * Supplies a fresh empty list for the presenter's userPaymentMethods field on every call.
     */
    public final ArrayList<PaymentMethodItemResponse> create() {
        return new ArrayList<>();
    }
}
