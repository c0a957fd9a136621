/*
 * Unwraps the payment-method list for the dashboard without a null check of its own.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.PaymentMethodItemResponse;

import io.reactivex.functions.Function;

import java.util.List;

final class PaymentMethodsMapper implements Function<ApiResponse<List<PaymentMethodItemResponse>>, List<PaymentMethodItemResponse>> {

    /**
     * Stateless, so one shared instance serves every payment-methods fetch.
     */
    public static final PaymentMethodsMapper INSTANCE = new PaymentMethodsMapper();

    @Override
    public final List<PaymentMethodItemResponse> apply(ApiResponse<List<PaymentMethodItemResponse>> response) {
        // RxJava 2 rejects a null returned from map, so a missing list still ends the stream with
        // an error, raised by map itself.
        return response.getData();
    }
}
