package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.response.ApiResponse;

import java.util.List;

/**
 * Used by search. A null list goes to Intrinsics.throwNpe() and is not replaced by an empty list.
 */
final class ChildrenUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<List<Advert>>, List<Advert>> {
    public static final ChildrenUnwrapper INSTANCE = new ChildrenUnwrapper();

    ChildrenUnwrapper() {
    }

    @Override
    public final List<Advert> apply(ApiResponse<List<Advert>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<Advert> data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
