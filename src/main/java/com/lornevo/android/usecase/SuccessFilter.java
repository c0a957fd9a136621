/*
 * Serves as the map step of fetchSwitch, turning each ApiResponse into a Boolean through test,
 * which apply boxes.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

final class SuccessFilter<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final SuccessFilter INSTANCE = new SuccessFilter();

    SuccessFilter() {
    }

    @Override
    public Object apply(Object o) {
        return test((ApiResponse) o);
    }

    public final boolean test(ApiResponse<Object> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // A constant; the argument is only checked for null, so no field of the reply decides the
        // value.
        return true;
    }
}
