package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Emits the data payload as a String, not the message. A null payload takes the Intrinsics.throwNpe()
 * branch.
 */
final class ChangeStringMapper<T, R> implements io.reactivex.functions.Function {
    public static final ChangeStringMapper INSTANCE = new ChangeStringMapper();

    ChangeStringMapper() {
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }

    public final String map(ApiResponse<String> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        String data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
