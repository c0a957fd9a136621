package com.lornevo.android.usecase;

import c.d.b.i;

import com.lornevo.android.data.response.ApiResponse;

final class SessionTokenMapper<T, R> implements b.a.d.g_2 {
    public static final SessionTokenMapper INSTANCE = new SessionTokenMapper();

    SessionTokenMapper() {
    }

    @Override
    public Object a(Object value) {
        return unwrap((ApiResponse) value);
    }

    /**
     * Takes the message field, not data. A null message goes to i.a() before returning.
     */
    public final String unwrap(ApiResponse<Object> apiResponse) {
        i.b(apiResponse, "it");
        String message = apiResponse.getMessage();
        if (message == null) {
            i.a();
        }
        return message;
    }
}
