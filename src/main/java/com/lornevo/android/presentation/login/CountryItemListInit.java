/*
 * Initializer handed to a Kotlin lazy delegate that creates the empty, mutable list of
 * country-code items. A fresh list comes back on every invoke, so sharing relies on the lazy
 * wrapper caching the first one.
 */
package com.lornevo.android.presentation.login;

import com.lornevo.android.presentation.widgets.countryCode.item.CountryCodeItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CountryItemListInit extends Lambda implements Function0 {
    public static final CountryItemListInit INSTANCE = new CountryItemListInit();

    CountryItemListInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createCountryItems();
    }

    public final ArrayList<CountryCodeItem> createCountryItems() {
        return new ArrayList();
    }
}
