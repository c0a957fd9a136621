/*
 * Takes the payload out of the add-payment-method response for DataUseCase.add, with no null check
 * and no fallback.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.PaymentMethodResponse;

final class PaymentMethodAddUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<PaymentMethodResponse>, PaymentMethodResponse> {
    public static final PaymentMethodAddUnwrapper INSTANCE = new PaymentMethodAddUnwrapper();

    PaymentMethodAddUnwrapper() {
    }

    @Override
    public final PaymentMethodResponse apply(ApiResponse<PaymentMethodResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // A null payload is returned as is, and RxJava 2's map then signals a NullPointerException
        // error because it rejects null results.
        return apiResponse.getData();
    }
}
