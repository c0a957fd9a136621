/*
 * Turns a public photo upload reply into its photo URL for uploadPhoto: apply casts the raw item
 * and calls map, which reads getPhotoUrl only when a payload exists.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.PhotoResponse;

final class ModelValueMapper<T, R> implements io.reactivex.functions.Function {
    public static final ModelValueMapper INSTANCE = new ModelValueMapper();

    ModelValueMapper() {
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }

    public final String map(ApiResponse<PhotoResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        PhotoResponse data = apiResponse.getData();
        // There is no throwNpe guard here. RxJava 2 map rejects a null result, so a missing
        // payload or URL still fails the Single with a NullPointerException.
        return data != null ? data.getPhotoUrl() : null;
    }
}
