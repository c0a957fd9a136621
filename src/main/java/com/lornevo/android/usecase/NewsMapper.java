/*
 * Unwraps the reply used by fetchNews into a list of ListResponse, substituting an empty list when
 * data is absent.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.ListResponse;
import com.lornevo.android.data.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

final class NewsMapper<T, R> implements io.reactivex.functions.Function {
    public static final NewsMapper INSTANCE = new NewsMapper();

    NewsMapper() {
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }

    public final List<ListResponse> unwrap(ApiResponse<List<ListResponse>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<ListResponse> data = apiResponse.getData();
        // The fallback keeps HomeData's required news field non-null, so a reply without data
        // still lets both home streams emit.
        return data != null ? data : new ArrayList();
    }
}
