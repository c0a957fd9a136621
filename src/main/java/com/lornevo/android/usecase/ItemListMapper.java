/*
 * Unwraps the advert list that DashboardRepository.getItems receives for a page request.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

import java.util.List;

// Unwraps the response data; fails when it is missing.
final class ItemListMapper implements Function<ApiResponse<List<Advert>>, List<Advert>> {

    /**
     * Stateless, so one shared instance serves every getItems call.
     */
    public static final ItemListMapper INSTANCE = new ItemListMapper();

    @Override
    public final List<Advert> apply(ApiResponse<List<Advert>> response) {
        List<Advert> data = response.getData();
        // Only a null list fails here; an empty list is returned as a normal value.
        if (data == null) {
            throw new NullPointerException();
        }
        return data;
    }
}
