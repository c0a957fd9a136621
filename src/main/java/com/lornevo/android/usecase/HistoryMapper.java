/*
 * Serves as the map step of fetchHistory over getTradeHistory replies: apply casts the raw item to
 * ApiResponse and delegates to map, whose result reaches combineSnapshot through observeHistory.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.TicketInfo;

/**
 * Unwraps the TicketInfo payload used by fetchHistory. A null payload takes the Intrinsics.throwNpe()
 * branch.
 */
final class HistoryMapper<T, R> implements io.reactivex.functions.Function {
    public static final HistoryMapper INSTANCE = new HistoryMapper();

    HistoryMapper() {
    }

    public final TicketInfo map(ApiResponse<TicketInfo> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        TicketInfo data = apiResponse.getData();
        if (data == null) {
            // Throwing here fails the history Single, and with it the combined snapshot, since
            // combineLatest ends on any source error.
            Intrinsics.throwNpe();
        }
        return data;
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }
}
