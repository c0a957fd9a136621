package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.UserProfile;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Used by fetchProfile for getProfile. Null data goes to Intrinsics.throwNpe() before the return, and
 * nothing substitutes.
 */
final class ProfileUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<UserProfile>, UserProfile> {
    public static final ProfileUnwrapper INSTANCE = new ProfileUnwrapper();

    ProfileUnwrapper() {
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
