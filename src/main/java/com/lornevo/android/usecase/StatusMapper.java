package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

/**
 * Unwraps the payload: the user for getUser (UserResponse) and the RequiredDocuments used by
 * fetchStatus and combineSnapshot. A null payload takes the Intrinsics.throwNpe() branch, so the
 * map step signals an error.
 */
final class StatusMapper<P> implements Function<ApiResponse<P>, P> {
    public static final StatusMapper INSTANCE = new StatusMapper();

    StatusMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final P apply(ApiResponse<P> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        P data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
