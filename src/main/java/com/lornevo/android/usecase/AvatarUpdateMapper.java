package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.request.AvatarRequest;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Ignores the reply and emits the avatar URL from the request it was built with. A null URL takes
 * the Intrinsics.throwNpe() branch.
 */
final class AvatarUpdateMapper<T, R> implements io.reactivex.functions.Function {
    final AvatarRequest avatarRequest;

    AvatarUpdateMapper(AvatarRequest avatarRequest) {
        this.avatarRequest = avatarRequest;
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }

    public final String map(ApiResponse<Object> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        String avatar = this.avatarRequest.getAvatar();
        if (avatar == null) {
            Intrinsics.throwNpe();
        }
        return avatar;
    }
}
