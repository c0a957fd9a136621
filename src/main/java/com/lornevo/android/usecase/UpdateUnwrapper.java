package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.TransactionCodeResponse;

/**
 * Used by update to extract the transaction code response. Null data reaches c.d.b.i.a() before
 * the return, without a fallback.
 */
final class UpdateUnwrapper<T, R> implements b.a.d.g_2<ApiResponse<TransactionCodeResponse>, TransactionCodeResponse> {
    public static final UpdateUnwrapper INSTANCE = new UpdateUnwrapper();

    UpdateUnwrapper() {
    }

    @Override
    public final TransactionCodeResponse a(ApiResponse<TransactionCodeResponse> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        TransactionCodeResponse data = apiResponse.getData();
        if (data == null) {
            c.d.b.i.a();
        }
        return data;
    }
}
