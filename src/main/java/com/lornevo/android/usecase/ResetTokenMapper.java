package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

/**
 * The Object payload is never read. Only the message is emitted, and a null message takes the
 * Intrinsics.throwNpe() branch.
 */
final class ResetTokenMapper<T, R> implements io.reactivex.functions.Function {
    public static final ResetTokenMapper INSTANCE = new ResetTokenMapper();

    ResetTokenMapper() {
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }

    public final String map(ApiResponse<Object> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        String message = apiResponse.getMessage();
        if (message == null) {
            Intrinsics.throwNpe();
        }
        return message;
    }
}
