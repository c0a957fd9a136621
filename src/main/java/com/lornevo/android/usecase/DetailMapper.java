/*
 * Turns a news-detail reply into its payload for fetchDetail. apply() is the untyped entry RxJava
 * calls; it casts the value and delegates to unwrap.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.NewsDetailResponse;

final class DetailMapper<T, R> implements io.reactivex.functions.Function {
    public static final DetailMapper INSTANCE = new DetailMapper();

    DetailMapper() {
    }

    /**
     * Returns the detail payload. Null data goes to Intrinsics.throwNpe() rather than to a default detail object.
     */
    public final NewsDetailResponse unwrap(ApiResponse<NewsDetailResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        NewsDetailResponse data = apiResponse.getData();
        if (data == null) {
            // Reaching here ends the mapping with an exception, which RxJava passes on as the
            // fetchDetail Single's error, so no detail is emitted.
            Intrinsics.throwNpe();
        }
        return data;
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }
}
