package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Emits the message of the requestIdentity reply and ignores its data. A null message takes the
 * Intrinsics.throwNpe() branch.
 */
final class ReplyMapper<T, R> implements io.reactivex.functions.Function {
    public static final ReplyMapper INSTANCE = new ReplyMapper();

    ReplyMapper() {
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
