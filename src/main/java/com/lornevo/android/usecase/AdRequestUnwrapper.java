package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Maps an ad request response to its payload. Null data goes to Intrinsics.throwNpe() first, and no fallback
 * value is substituted.
 */
final class AdRequestUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<AdRequestResponse>, AdRequestResponse> {
    public static final AdRequestUnwrapper INSTANCE = new AdRequestUnwrapper();

    AdRequestUnwrapper() {
    }

    @Override
    public final AdRequestResponse apply(ApiResponse<AdRequestResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        AdRequestResponse data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
