package com.lornevo.android.presentation.otc;

import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.UserTypeParcel;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.response.UserRatingStats;

public interface AdDetailSource {
    RecordTable getCurrentUser();

    void showHelp();

    UserRatingStats getRatingStats();

    /**
     * Type 0 is trust and 1 is block; action 1 sets and 0 clears. The values are boxed, unlike
     * setPageRange, so callers can pass null for either.
     */
    void updateRelationship(Integer type, Integer action);

    Advert getAdvert();

    void openTradeHistory();

    void setPageRange(int min, int max);

    /**
     * The fiat amount and the coin quantity are boxed Double values, so either may be null.
     */
    void placeOrder(Double amount, Double quantity);

    void onDetailViewCreated();

    UserTypeParcel getRelationship();
}
