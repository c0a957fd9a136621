package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Used by getCoin, and the payload is an Advert. Null data reaches Intrinsics.throwNpe() before returning.
 */
final class CoinUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<Advert>, Advert> {
    public static final CoinUnwrapper INSTANCE = new CoinUnwrapper();

    CoinUnwrapper() {
    }

    @Override
    public final Advert apply(ApiResponse<Advert> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        Advert data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
