/*
 * Supplies a new, empty ArrayList of Advert through Kotlin's Function0 interface; the presenter
 * uses it as the lazy initializer for its ad list, and one shared INSTANCE serves every presenter.
 */
package com.lornevo.android.presentation.advertisement.list;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model2.Advert;

import java.util.ArrayList;

final class AdvertisementMainPresenter$AdItemListFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final AdvertisementMainPresenter$AdItemListFactory INSTANCE = new AdvertisementMainPresenter$AdItemListFactory();

    public final ArrayList<Advert> create() {
        return new ArrayList<>();
    }

    AdvertisementMainPresenter$AdItemListFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.create();
    }
}
