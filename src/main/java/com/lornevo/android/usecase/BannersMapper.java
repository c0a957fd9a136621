package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.ContentImage;
import com.lornevo.android.data.response.ApiResponse;

import java.util.List;

final class BannersMapper<T, R> implements io.reactivex.functions.Function {
    public static final BannersMapper INSTANCE = new BannersMapper();

    BannersMapper() {
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }

    /**
     * Unlike the list mappers that fall back to an empty list, null data here goes to Intrinsics.throwNpe() before
     * being returned.
     */
    public final List<ContentImage> unwrap(ApiResponse<List<ContentImage>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<ContentImage> data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
