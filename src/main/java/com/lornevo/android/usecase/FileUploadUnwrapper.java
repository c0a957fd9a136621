package com.lornevo.android.usecase;

import com.lornevo.android.data.model2.UserPhoto;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Used by uploadFile and keeps the whole UserPhoto. Null data is routed to c.d.b.i.a() without a
 * fallback.
 */
final class FileUploadUnwrapper<T, R> implements b.a.d.g_2<ApiResponse<UserPhoto>, UserPhoto> {
    public static final FileUploadUnwrapper INSTANCE = new FileUploadUnwrapper();

    FileUploadUnwrapper() {
    }

    @Override
    public final UserPhoto a(ApiResponse<UserPhoto> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        UserPhoto data = apiResponse.getData();
        if (data == null) {
            c.d.b.i.a();
        }
        return data;
    }
}
