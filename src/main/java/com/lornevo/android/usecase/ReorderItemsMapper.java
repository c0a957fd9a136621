/*
 * Unwraps the status payload that DashboardRepository.reorderItems receives from the reopen-item
 * call.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.StatusResponse;

import io.reactivex.functions.Function;

// Unwraps the response data; fails when it is missing.
final class ReorderItemsMapper implements Function<ApiResponse<StatusResponse>, StatusResponse> {

    /**
     * Stateless, so every reorderItems call reuses this single instance.
     */
    public static final ReorderItemsMapper INSTANCE = new ReorderItemsMapper();

    @Override
    public final StatusResponse apply(ApiResponse<StatusResponse> response) {
        StatusResponse data = response.getData();
        // The message-less NullPointerException is delivered through map as the Single's onError.
        if (data == null) {
            throw new NullPointerException();
        }
        return data;
    }
}
