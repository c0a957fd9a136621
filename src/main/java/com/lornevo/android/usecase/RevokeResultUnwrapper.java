package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.RevokeResult;

/**
 * Used by revoke. Null data is routed to Intrinsics.throwNpe() before returning, and no default value
 * replaces it.
 */
final class RevokeResultUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<RevokeResult>, RevokeResult> {
    public static final RevokeResultUnwrapper INSTANCE = new RevokeResultUnwrapper();

    RevokeResultUnwrapper() {
    }

    @Override
    public final RevokeResult apply(ApiResponse<RevokeResult> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        RevokeResult data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
