package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Emits the message of the disableGoogleAuthenticator reply for setOffline. A null message takes
 * the Intrinsics.throwNpe() branch.
 */
final class LogoutMapper<T, R> implements io.reactivex.functions.Function {
    public static final LogoutMapper INSTANCE = new LogoutMapper();

    LogoutMapper() {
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
