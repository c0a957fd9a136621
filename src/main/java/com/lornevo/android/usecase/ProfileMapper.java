/*
 * Serves as the map step of fetchAndCacheProfile2 over getProfile replies: apply casts the raw
 * item to ApiResponse and delegates to map, and its result then goes to cacheProfile.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.UserProfile;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Unwraps the UserProfile payload before cacheProfile stores it. A null payload takes the
 * Intrinsics.throwNpe() branch.
 */
final class ProfileMapper<T, R> implements io.reactivex.functions.Function {
    public static final ProfileMapper INSTANCE = new ProfileMapper();

    ProfileMapper() {
    }

    public final UserProfile map(ApiResponse<UserProfile> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        UserProfile data = apiResponse.getData();
        if (data == null) {
            // Throwing here stops the chain before the save step, so a null profile is never
            // handed to saveLogin.
            Intrinsics.throwNpe();
        }
        return data;
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }
}
