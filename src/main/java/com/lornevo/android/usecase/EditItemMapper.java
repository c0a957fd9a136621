/*
 * Unwraps the status payload that DashboardRepository.editItem receives from the edit-item
 * request.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.StatusResponse;

import io.reactivex.functions.Function;

// Unwraps the response data; fails when it is missing.
final class EditItemMapper implements Function<ApiResponse<StatusResponse>, StatusResponse> {

    /**
     * Stateless, so one shared instance serves every editItem call.
     */
    public static final EditItemMapper INSTANCE = new EditItemMapper();

    @Override
    public final StatusResponse apply(ApiResponse<StatusResponse> response) {
        StatusResponse data = response.getData();
        // Thrown inside map, the NullPointerException reaches the Single's subscriber as onError.
        if (data == null) {
            throw new NullPointerException();
        }
        return data;
    }
}
