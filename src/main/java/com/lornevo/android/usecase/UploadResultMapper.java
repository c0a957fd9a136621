package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.UserPhoto;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Unwraps the UserPhoto payload of an upload reply. A null payload takes the Intrinsics.throwNpe() branch
 * instead of being returned.
 */
final class UploadResultMapper<T, R> implements io.reactivex.functions.Function {
    public static final UploadResultMapper INSTANCE = new UploadResultMapper();

    UploadResultMapper() {
    }

    public final UserPhoto map(ApiResponse<UserPhoto> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        UserPhoto data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }
}
