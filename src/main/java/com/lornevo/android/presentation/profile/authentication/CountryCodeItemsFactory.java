/*
 * Creates an empty ArrayList of CountryCodeItem on each invoke; AuthenticationPresenter holds it
 * lazily, and buildCountryCodeItems swaps its contents in place.
 */
package com.lornevo.android.presentation.profile.authentication;

import com.lornevo.android.presentation.widgets.countryCode.item.CountryCodeItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CountryCodeItemsFactory extends Lambda implements Function0 {
    public static final CountryCodeItemsFactory INSTANCE = new CountryCodeItemsFactory();

    CountryCodeItemsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final ArrayList<CountryCodeItem> create() {
        // Starts empty, so getCountryCodeItems returns nothing until buildCountryCodeItems runs
        // with a non-null cache.
        return new ArrayList();
    }
}
