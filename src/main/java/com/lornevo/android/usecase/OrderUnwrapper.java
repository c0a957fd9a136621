package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.TransactionResponse;

/**
 * Used by getOrder. It has the same body as TransactionUnwrapper, and null data goes to
 * c.d.b.i.a() first.
 */
final class OrderUnwrapper<T, R> implements b.a.d.g_2<ApiResponse<TransactionResponse>, TransactionResponse> {
    public static final OrderUnwrapper INSTANCE = new OrderUnwrapper();

    OrderUnwrapper() {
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
