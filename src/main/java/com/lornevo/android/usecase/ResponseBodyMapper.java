package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.response.ApiResponse;

final class ResponseBodyMapper<T, R> implements io.reactivex.functions.Function {
    public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

    ResponseBodyMapper() {
    }

    /**
     * Returns the payload untouched. It may be null, and no fallback is applied.
     */
    public final Object unwrap(ApiResponse<Object> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        return apiResponse.getData();
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }
}
