/*
 * Unwraps the configuration payload behind the dashboard's advertisement items, so an absent
 * payload becomes an error on the stream instead of a value.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.ConfigResponse;

import io.reactivex.functions.Function;

// Unwraps the response data; fails when it is missing.
final class AdvertisementItemsMapper implements Function<ApiResponse<ConfigResponse>, ConfigResponse> {

    /**
     * Stateless, so this one shared instance serves every map call.
     */
    public static final AdvertisementItemsMapper INSTANCE = new AdvertisementItemsMapper();

    @Override
    public final ConfigResponse apply(ApiResponse<ConfigResponse> response) {
        ConfigResponse data = response.getData();
        // Thrown inside an RxJava map, this reaches subscribers as onError.
        if (data == null) {
            throw new NullPointerException();
        }
        return data;
    }
}
