/*
 * Unwraps the status payload that DashboardRepository.createItem receives from the create-item
 * request.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.StatusResponse;

import io.reactivex.functions.Function;

// Unwraps the response data; fails when it is missing.
final class CreateItemMapper implements Function<ApiResponse<StatusResponse>, StatusResponse> {

    /**
     * Stateless, so every createItem call reuses this single shared instance.
     */
    public static final CreateItemMapper INSTANCE = new CreateItemMapper();

    @Override
    public final StatusResponse apply(ApiResponse<StatusResponse> response) {
        StatusResponse data = response.getData();
        // The bare NullPointerException surfaces through map as the Single's error signal.
        if (data == null) {
            throw new NullPointerException();
        }
        return data;
    }
}
