/*
 * Base for ListView adapters. It holds a list of items, a selected position, an optional item
 * layout and a click callback, and its setters return this for chaining. getCount, getItem and
 * getItemId read the list stored by setItems. The constructor starts with an empty list and a
 * no-op callback, and setOnItemClick rejects null, so getOnItemClick never returns null.
 */
package com.lornevo.android.presentation.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Integer getItemLayoutRes() {
        return this.itemLayout;
    }

    protected final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final BaseListAdapter<T> setOnItemClick(kotlin.jvm.functions.Function1<? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.onItemClick = callback;
        return this;
    }

    protected final kotlin.jvm.functions.Function1<Integer, Unit> getOnItemClick() {
        return (kotlin.jvm.functions.Function1) this.onItemClick;
    }

    public final BaseListAdapter<T> setItemLayout(int layout) {
        // Once set, getItemLayoutRes returns this value instead of null.
        this.itemLayout = layout;
        return this;
    }

    /**
     * The position shown as selected.
     */
    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final BaseListAdapter<T> withSelectedPosition(int position) {
        this.selectedPosition = position;
        return this;
    }

    public final int getItemLayout() {
        return this.selectedPosition;
    }

    private final Context context;
    /**
     * Null until setItemLayout is called.
     */
    private Integer itemLayout;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids are not stable across setItems calls.
        return i;
    }

    private kotlin.jvm.functions.Function1<? super Integer, Unit> onItemClick;

    protected final Context getContext() {
        return this.context;
    }

    public final BaseListAdapter<T> setItems(List<? extends T> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        // The given list reference is stored as it is. A later change to that list changes what
        // getCount and getItem return.
        this.items = items;
        return this;
    }

    private List<? extends T> items;
    /**
     * Starts at 0, so position 0 counts as selected until it is changed.
     */
    private int selectedPosition;

    public BaseListAdapter(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.items = (List) (new ArrayList());
        // Default no-op callback, so invoking getOnItemClick is possible before setOnItemClick is
        // called.
        this.onItemClick = (kotlin.jvm.functions.Function1) ListAdapterDefaultCallback.INSTANCE;
    }
}
