/*
 * Maps the reply used by fetchExchanges to its list of Advertisement2 entries, and never yields
 * null.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.Advertisement2;
import com.lornevo.android.data.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

final class ExchangesMapper<T, R> implements io.reactivex.functions.Function {
    public static final ExchangesMapper INSTANCE = new ExchangesMapper();

    ExchangesMapper() {
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }

    public final List<Advertisement2> unwrap(ApiResponse<List<Advertisement2>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<Advertisement2> data = apiResponse.getData();
        // A missing payload becomes a fresh empty list, so HomeData's non-null check on exchanges
        // passes and the home streams can still emit.
        return data != null ? data : new ArrayList();
    }
}
