package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.RevokeResult;

/**
 * Used by revoke. Null data is routed to c.d.b.i.a() before returning, and no default value
 * replaces it.
 */
final class RevokeResultUnwrapper<T, R> implements b.a.d.g_2<ApiResponse<RevokeResult>, RevokeResult> {
    public static final RevokeResultUnwrapper INSTANCE = new RevokeResultUnwrapper();

    RevokeResultUnwrapper() {
    }

    @Override
    public final RevokeResult a(ApiResponse<RevokeResult> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        RevokeResult data = apiResponse.getData();
        if (data == null) {
            c.d.b.i.a();
        }
        return data;
    }
}
