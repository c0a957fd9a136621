package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.UserProfile;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Used by getProfileModels before the local conversion. Null data is routed to Intrinsics.throwNpe() without
 * a default.
 */
final class ProfileModelUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<UserProfile>, UserProfile> {
    public static final ProfileModelUnwrapper INSTANCE = new ProfileModelUnwrapper();

    ProfileModelUnwrapper() {
    }

    @Override
    public final UserProfile apply(ApiResponse<UserProfile> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        UserProfile data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
