package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.GetOpenOrderResponse;

import java.util.List;

final class OpenOrdersMapper<T, R> implements io.reactivex.functions.Function {
    public static final OpenOrdersMapper INSTANCE = new OpenOrdersMapper();

    OpenOrdersMapper() {
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }

    /**
     * Passes the payload through with no fallback, so a null list reaches the combiner as null.
     */
    public final List<GetOpenOrderResponse> unwrap(ApiResponse<List<GetOpenOrderResponse>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        return apiResponse.getData();
    }
}
