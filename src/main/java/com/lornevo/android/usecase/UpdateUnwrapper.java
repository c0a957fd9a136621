package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.TransactionCodeResponse;

/**
 * Used by update to extract the transaction code response. Null data reaches Intrinsics.throwNpe() before
 * the return, without a fallback.
 */
final class UpdateUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<TransactionCodeResponse>, TransactionCodeResponse> {
    public static final UpdateUnwrapper INSTANCE = new UpdateUnwrapper();

    UpdateUnwrapper() {
    }

    @Override
    public final TransactionCodeResponse apply(ApiResponse<TransactionCodeResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        TransactionCodeResponse data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
