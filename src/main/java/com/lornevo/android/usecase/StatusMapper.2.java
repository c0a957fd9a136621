package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.RequiredDocuments;

/**
 * Unwraps the RequiredDocuments payload used by fetchStatus and combineSnapshot. A null payload
 * takes the Intrinsics.throwNpe() branch.
 */
final class StatusMapper<T, R> implements io.reactivex.functions.Function {
    public static final StatusMapper INSTANCE = new StatusMapper();

    StatusMapper() {
    }

    public final RequiredDocuments map(ApiResponse<RequiredDocuments> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        RequiredDocuments data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }
}
