package com.lornevo.android.presentation.advertisement.list;

import c.d.b.j;

import com.lornevo.android.data.model2.Advert;

import java.util.ArrayList;

/**
 * Supplies the initial advert list for the presenter.
 */
final class AdvertisementMainPresenter$AdItemListFactory extends j implements c.d.a.a_2 {
    public static final AdvertisementMainPresenter$AdItemListFactory INSTANCE = new AdvertisementMainPresenter$AdItemListFactory();

    /**
     * Each call returns a new empty list and shares no state.
     */
    public final ArrayList<Advert> create() {
        return new ArrayList<>();
    }

    AdvertisementMainPresenter$AdItemListFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return this.create();
    }
}
