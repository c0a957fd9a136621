package com.lornevo.android.usecase;

import com.lornevo.android.data.model2.UserPhoto;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Unwraps the UserPhoto payload of an upload reply. A null payload takes the c.d.b.i.a() branch
 * instead of being returned.
 */
final class UploadResultMapper<T, R> implements b.a.d.g_2 {
    public static final UploadResultMapper INSTANCE = new UploadResultMapper();

    UploadResultMapper() {
    }

    public final UserPhoto map(ApiResponse<UserPhoto> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        UserPhoto data = apiResponse.getData();
        if (data == null) {
            c.d.b.i.a();
        }
        return data;
    }

    @Override
    public Object a(Object o) {
        return map((ApiResponse) o);
    }
}
