/*
 * Represents one time filter entry in the popup's grid and draws it into a single text view. Each
 * item carries its own label and the label currently in use, so bindItem marks it selected when
 * the two match. getText lets the popup report the label when the entry is clicked.
 */
package com.lornevo.android.presentation.chart.popup;

import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.TitleOnlyBinding;
import com.lornevo.android.presentation.base.BindingAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFilterItem extends BindingAdapter<TitleOnlyBinding> {
    private final String text;
    private final String currentText;

    public TimeFilterItem(String text, String currentText) {
        super();
        this.text = text;
        this.currentText = currentText;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chart_time_filter;
    }

    @Override
    public void bindItem(eu.davidea.flexibleadapter.FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter, TitleOnlyBinding binding, int position, List<Object> payloads) {
        TextView textView = binding.textView;
        textView.setText(this.text);
        textView = binding.textView;
        // Highlights the entry that matches the current selection.
        textView.setSelected(Intrinsics.areEqual(this.text, this.currentText));
    }

    public final String getText() {
        return this.text;
    }
}
