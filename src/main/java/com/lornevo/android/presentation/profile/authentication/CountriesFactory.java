/*
 * Creates an empty ArrayList of TextItem on each invoke; AuthenticationPresenter's lazy keeps the
 * first one, and loadProfile refills it in place.
 */
package com.lornevo.android.presentation.profile.authentication;

import com.lornevo.android.presentation.widgets.list.item.TextItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CountriesFactory extends Lambda implements Function0 {
    public static final CountriesFactory INSTANCE = new CountriesFactory();

    CountriesFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final ArrayList<TextItem> create() {
        // A new list per call, so no two presenters share one.
        return new ArrayList();
    }
}
