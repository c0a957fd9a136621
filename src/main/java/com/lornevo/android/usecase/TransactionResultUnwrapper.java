/*
 * Unwraps the payment method response from updatePaymentMethod for DataUseCase.modify; it has the
 * same body as PaymentMethodAddUnwrapper.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.PaymentMethodResponse;

final class TransactionResultUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<PaymentMethodResponse>, PaymentMethodResponse> {
    public static final TransactionResultUnwrapper INSTANCE = new TransactionResultUnwrapper();

    TransactionResultUnwrapper() {
    }

    @Override
    public final PaymentMethodResponse apply(ApiResponse<PaymentMethodResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // With no null check, a null payload reaches RxJava's map, which fails the Single with a
        // NullPointerException instead of emitting.
        return apiResponse.getData();
    }
}
