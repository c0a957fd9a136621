/*
 * Turns the reply from the requestRecovery call in fetchSessionToken into its message string.
 * apply() casts the value and delegates to unwrap.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.response.ApiResponse;

final class SessionTokenMapper<T, R> implements io.reactivex.functions.Function {
    public static final SessionTokenMapper INSTANCE = new SessionTokenMapper();

    SessionTokenMapper() {
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }

    /**
     * Takes the message field, not data. A null message goes to Intrinsics.throwNpe() before returning.
     */
    public final String unwrap(ApiResponse<Object> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        String message = apiResponse.getMessage();
        if (message == null) {
            // The exception raised here becomes the Single's error, so fetchSessionToken never
            // emits null.
            Intrinsics.throwNpe();
        }
        return message;
    }
}
