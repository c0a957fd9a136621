/*
 * Unwraps the status payload that DashboardRepository.closeItem receives from the remote
 * close-item call.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.StatusResponse;

import io.reactivex.functions.Function;

// Unwraps the response data; fails when it is missing.
final class CloseItemMapper implements Function<ApiResponse<StatusResponse>, StatusResponse> {

    /**
     * apply keeps no state between calls, so one shared instance is enough.
     */
    public static final CloseItemMapper INSTANCE = new CloseItemMapper();

    @Override
    public final StatusResponse apply(ApiResponse<StatusResponse> response) {
        StatusResponse data = response.getData();
        // The message-less NullPointerException is delivered by RxJava as the Single's onError.
        if (data == null) {
            throw new NullPointerException();
        }
        return data;
    }
}
