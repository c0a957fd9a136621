/*
 * Passes the data payload of a sendOtp reply straight through for sendHeartbeat, with no null
 * guard.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

final class RawResponseMapper<T, R> implements io.reactivex.functions.Function {
    public static final RawResponseMapper INSTANCE = new RawResponseMapper();

    RawResponseMapper() {
    }

    public final Object map(ApiResponse<Object> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        // A null payload is returned as null, which RxJava 2 map turns into a NullPointerException
        // error.
        return apiResponse.getData();
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }
}
