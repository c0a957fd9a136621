package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.UserPhoto;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Keeps only the photo URL. A missing payload and a missing URL both reach Intrinsics.throwNpe() the same
 * way.
 */
final class UploadUrlUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<UserPhoto>, String> {
    public static final UploadUrlUnwrapper INSTANCE = new UploadUrlUnwrapper();

    UploadUrlUnwrapper() {
    }

    @Override
    public final String apply(ApiResponse<UserPhoto> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        UserPhoto data = apiResponse.getData();
        String photoUrl = data != null ? data.getPhotoUrl() : null;
        if (photoUrl == null) {
            Intrinsics.throwNpe();
        }
        return photoUrl;
    }
}
