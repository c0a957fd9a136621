/*
 * Unwraps the single Advert that DashboardRepository.getItem receives for an item id.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

// Unwraps the response data; fails when it is missing.
final class ItemMapper implements Function<ApiResponse<Advert>, Advert> {

    /**
     * Stateless, so every getItem call shares this instance.
     */
    public static final ItemMapper INSTANCE = new ItemMapper();

    @Override
    public final Advert apply(ApiResponse<Advert> response) {
        Advert data = response.getData();
        // A missing Advert becomes the Single's error once RxJava catches this throw.
        if (data == null) {
            throw new NullPointerException();
        }
        return data;
    }
}
