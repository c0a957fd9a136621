package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;

/**
 * The Object payload is never read. Only the message is emitted, and a null message takes the
 * c.d.b.i.a() branch.
 */
final class ResetTokenMapper<T, R> implements b.a.d.g_2 {
    public static final ResetTokenMapper INSTANCE = new ResetTokenMapper();

    ResetTokenMapper() {
    }

    @Override
    public Object a(Object o) {
        return map((ApiResponse) o);
    }

    public final String map(ApiResponse<Object> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        String message = apiResponse.getMessage();
        if (message == null) {
            c.d.b.i.a();
        }
        return message;
    }
}
