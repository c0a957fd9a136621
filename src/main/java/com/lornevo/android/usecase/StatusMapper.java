package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.UserResponse;

import io.reactivex.functions.Function;

/**
 * Unwraps the user payload for getUser; null data makes the map step signal an error.
 */
final class StatusMapper implements Function<ApiResponse<UserResponse>, UserResponse> {
    public static final StatusMapper INSTANCE = new StatusMapper();

    StatusMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final UserResponse apply(ApiResponse<UserResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        return apiResponse.getData();
    }
}
