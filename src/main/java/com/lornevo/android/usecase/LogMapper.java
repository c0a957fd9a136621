package com.lornevo.android.usecase;

import c.d.b.i;

import com.lornevo.android.data.response.ApiResponse;

final class LogMapper<T, R> implements b.a.d.g_2 {
    public static final LogMapper INSTANCE = new LogMapper();

    LogMapper() {
    }

    @Override
    public Object a(Object value) {
        return unwrap((ApiResponse) value);
    }

    /**
     * Emits the response message rather than its data; a null message goes to i.a().
     */
    public final String unwrap(ApiResponse<Object> apiResponse) {
        i.b(apiResponse, "response");
        String message = apiResponse.getMessage();
        if (message == null) {
            i.a();
        }
        return message;
    }
}
