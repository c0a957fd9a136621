package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.PaymentMethodResponse;

/**
 * Returns the payload as is. Unlike most unwrappers here, it performs no null check, so null data
 * passes through.
 */
final class PaymentMethodAddUnwrapper<T, R> implements b.a.d.g_2<ApiResponse<PaymentMethodResponse>, PaymentMethodResponse> {
    public static final PaymentMethodAddUnwrapper INSTANCE = new PaymentMethodAddUnwrapper();

    PaymentMethodAddUnwrapper() {
    }

    @Override
    public final PaymentMethodResponse a(ApiResponse<PaymentMethodResponse> apiResponse) {
        c.d.b.i.b(apiResponse, "it");
        return apiResponse.getData();
    }
}
