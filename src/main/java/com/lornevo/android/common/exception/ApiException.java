/*
 * Unchecked exception that keeps the ApiResponse it was built from and an int code alongside its
 * message; getResponse returns that response.
 */
package com.lornevo.android.common.exception;

import com.lornevo.android.data.response.ApiResponse;

public final class ApiException extends RuntimeException {

    private final int code;
    private final ApiResponse<?> response;

    public ApiException(ApiResponse<?> response, int code, String message) {
        super(message);
        this.response = response;
        this.code = code;
    }

    public final ApiResponse<?> getResponse() {
        return this.response;
    }
}
