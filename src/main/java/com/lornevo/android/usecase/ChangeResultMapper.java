/*
 * Serves as the map step of changePassword: RxJava calls apply, which casts the raw item to
 * ApiResponse and hands it to map, and map returns the AdRequestResponse payload object itself.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Unwraps the AdRequestResponse payload of the password change reply. A null payload takes the
 * Intrinsics.throwNpe() branch.
 */
final class ChangeResultMapper<T, R> implements io.reactivex.functions.Function {
    /**
     * One stateless shared instance is enough because map reads nothing but its argument.
     */
    public static final ChangeResultMapper INSTANCE = new ChangeResultMapper();

    ChangeResultMapper() {
    }

    public final AdRequestResponse map(ApiResponse<AdRequestResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        AdRequestResponse data = apiResponse.getData();
        if (data == null) {
            // Intrinsics.throwNpe throws, so the return below is never reached with null, and
            // RxJava delivers the exception as the Single's error.
            Intrinsics.throwNpe();
        }
        return data;
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }
}
