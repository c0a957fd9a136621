package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.UserPhoto;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Emits only the photo URL. A missing payload and a payload without a URL both take the
 * Intrinsics.throwNpe() branch.
 */
final class AvatarUrlMapper<T, R> implements io.reactivex.functions.Function {
    public static final AvatarUrlMapper INSTANCE = new AvatarUrlMapper();

    AvatarUrlMapper() {
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }

    public final String map(ApiResponse<UserPhoto> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        UserPhoto data = apiResponse.getData();
        String photoUrl = data != null ? data.getPhotoUrl() : null;
        if (photoUrl == null) {
            Intrinsics.throwNpe();
        }
        return photoUrl;
    }
}
