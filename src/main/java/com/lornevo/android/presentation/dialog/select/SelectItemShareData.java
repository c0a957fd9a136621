/*
 * Keeps a title, a list of adapter items and a position callback in a ViewModel, so they outlive
 * configuration changes for as long as the owning scope lives. The getters return exactly what was
 * last set, with no copying or validation.
 */
package com.lornevo.android.presentation.dialog.select;

import kotlin.jvm.internal.Intrinsics;
import eu.davidea.flexibleadapter.items.IFlexible;

import android.arch.lifecycle.ViewModel;

import java.util.List;

public final class SelectItemShareData extends ViewModel {
    private String title;
    private List<? extends IFlexible<?>> items;
    /**
     * Starts as the no-op callback, so invoking it before any setter runs does nothing instead of
     * failing on null.
     */
    private kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onSelect =  (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) NoOpCallback.INSTANCE;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final List<IFlexible<?>> getItems() {
        // The double cast only widens the declared element type; the same list object comes back,
        // or null if setItems was never called.
        return (List<IFlexible<?>>) (List) this.items;
    }

    public final void setItems(List<? extends IFlexible<?>> items) {
        this.items = items;
    }

    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> getOnSelect() {
        return (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) this.onSelect;
    }

    public final void setOnSelect(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onSelect) {
        // Null is rejected here with an exception, so onSelect is never null.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(onSelect, "<set-?>");
        this.onSelect = onSelect;
    }
}
