package com.lornevo.android.presentation.otc;

import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.UserTypeParcel;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.response.UserRatingStats;

public interface AdDetailSource {
    RecordTable getPaymentMethods2();

    void refresh();

    UserRatingStats getAdStatus();

    /**
     * The bounds are boxed, unlike setPageRange, so callers can pass null for either end.
     */
    void setQuantityRange(Integer min, Integer max);

    Advert getProfile();

    void reset();

    void setPageRange(int min, int max);

    /**
     * The bounds are boxed Double values, so either bound may be null.
     */
    void setPriceRange(Double min, Double max);

    void clearCache();

    UserTypeParcel getAdDetail();
}
