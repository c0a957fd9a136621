/*
 * Turns the logout reply used by logEvent into its message string and ignores the data field.
 * apply() is the untyped RxJava entry.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.response.ApiResponse;

final class LogMapper<T, R> implements io.reactivex.functions.Function {
    public static final LogMapper INSTANCE = new LogMapper();

    LogMapper() {
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }

    /**
     * Emits the response message rather than its data; a null message goes to Intrinsics.throwNpe().
     */
    public final String unwrap(ApiResponse<Object> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        String message = apiResponse.getMessage();
        if (message == null) {
            // The throw stops logEvent's chain before doOnSuccess, so the token-clearing consumer
            // does not run.
            Intrinsics.throwNpe();
        }
        return message;
    }
}
