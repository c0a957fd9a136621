package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.TransactionResponse;

/**
 * Used by fetchTransaction for getOrderDetail. Null data goes to c.d.b.i.a() before the return,
 * without any fallback.
 */
final class TransactionUnwrapper<T, R> implements b.a.d.g_2<ApiResponse<TransactionResponse>, TransactionResponse> {
    public static final TransactionUnwrapper INSTANCE = new TransactionUnwrapper();

    TransactionUnwrapper() {
    }

    @Override
    public final TransactionResponse a(ApiResponse<TransactionResponse> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        TransactionResponse data = apiResponse.getData();
        if (data == null) {
            c.d.b.i.a();
        }
        return data;
    }
}
