package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.UserPhoto;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Used by uploadFile and keeps the whole UserPhoto. Null data is routed to Intrinsics.throwNpe() without a
 * fallback.
 */
final class FileUploadUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<UserPhoto>, UserPhoto> {
    public static final FileUploadUnwrapper INSTANCE = new FileUploadUnwrapper();

    FileUploadUnwrapper() {
    }

    @Override
    public final UserPhoto apply(ApiResponse<UserPhoto> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        UserPhoto data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
