/*
 * Supplies the starting value for the presenter's lazily created report list. It is a
 * zero-argument Kotlin function whose shared INSTANCE returns a new empty ArrayList on each call.
 */
package com.lornevo.android.presentation.otc;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.otc.help.adapter.TextBoxCheckedAdapter;

import java.util.ArrayList;

final class AdDetailPresenter$ReportItemsFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final AdDetailPresenter$ReportItemsFactory INSTANCE = new AdDetailPresenter$ReportItemsFactory();

    AdDetailPresenter$ReportItemsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createReportItems();
    }

    public final ArrayList<TextBoxCheckedAdapter.CheckedItem> createReportItems() {
        return new ArrayList<>();
    }
}
