/*
 * Lazy initializer whose invoke returns a new empty list of PaymentMethodItemResponse. The
 * presenter's lazy userPaymentMethods property calls it once, then clears and refills that same
 * list on each emission.
 */
package com.lornevo.android.presentation.advertisement.create;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.response.PaymentMethodItemResponse;

import java.util.ArrayList;

final class UserPaymentMethodsInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final UserPaymentMethodsInitializer instance = new UserPaymentMethodsInitializer();

    UserPaymentMethodsInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final ArrayList<PaymentMethodItemResponse> create() {
        return new ArrayList<>();
    }
}
