package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.MessageResponse;

final class OrderMapper<T, R> implements io.reactivex.functions.Function {
    public static final OrderMapper INSTANCE = new OrderMapper();

    OrderMapper() {
    }

    /**
     * Returns the payload as is; no default object is built when it is null.
     */
    public final MessageResponse unwrap(ApiResponse<MessageResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        return apiResponse.getData();
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }
}
