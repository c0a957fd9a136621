/*
 * Unwraps the PriceConfig payload that DashboardRepository.getTransaction receives from the
 * price-reference call.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.model2.PriceConfig;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

// Unwraps the response data; fails when it is missing.
final class TransactionMapper implements Function<ApiResponse<PriceConfig>, PriceConfig> {

    /**
     * Stateless, so every getTransaction call shares this instance.
     */
    public static final TransactionMapper INSTANCE = new TransactionMapper();

    @Override
    public final PriceConfig apply(ApiResponse<PriceConfig> response) {
        PriceConfig data = response.getData();
        // The throw becomes the Single's error, so no null PriceConfig reaches subscribers.
        if (data == null) {
            throw new NullPointerException();
        }
        return data;
    }
}
