package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.ComplaintResponse;

/**
 * Maps a complaint response to its payload. Null data is routed to Intrinsics.throwNpe() before the return,
 * with no fallback value.
 */
final class ComplaintUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<ComplaintResponse>, ComplaintResponse> {
    public static final ComplaintUnwrapper INSTANCE = new ComplaintUnwrapper();

    ComplaintUnwrapper() {
    }

    @Override
    public final ComplaintResponse apply(ApiResponse<ComplaintResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        ComplaintResponse data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
