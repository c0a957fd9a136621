package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Returns the message as it is, so a null message reaches sendMessage callers as null.
 */
final class ResponseBodyMapper<T, R> implements io.reactivex.functions.Function {
    public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

    ResponseBodyMapper() {
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }

    public final String map(ApiResponse<String> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        return apiResponse.getMessage();
    }
}
