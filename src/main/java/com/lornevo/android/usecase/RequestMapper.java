package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Emits the message of the requestAdvance reply and ignores its data. A null message takes the
 * Intrinsics.throwNpe() branch.
 */
final class RequestMapper<T, R> implements io.reactivex.functions.Function {
    public static final RequestMapper INSTANCE = new RequestMapper();

    RequestMapper() {
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }

    public final String map(ApiResponse<String> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        String message = apiResponse.getMessage();
        if (message == null) {
            Intrinsics.throwNpe();
        }
        return message;
    }
}
