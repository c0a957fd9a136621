/*
 * Supplies the starting value for ProfilePresenter's lazily created country-code list. The shared
 * instance is passed to LazyKt.lazy, and each invoke call returns a new, empty TextItem list.
 */
package com.lornevo.android.presentation.main.fragments.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.widgets.list.item.TextItem;

import java.util.ArrayList;

final class CountryCodeItemsFactory extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return createCountryCodeItems();
    }

    public final ArrayList<TextItem> createCountryCodeItems() {
        return new ArrayList<TextItem>();
    }

    CountryCodeItemsFactory() {
        super(0);
    }
    public static final CountryCodeItemsFactory instance = new CountryCodeItemsFactory();
}
