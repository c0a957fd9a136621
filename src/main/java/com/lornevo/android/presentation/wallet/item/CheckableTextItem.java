/*
 * A list row that shows a label with a check icon and a divider line; its owner sets the checked
 * state with setChecked and reads it with isChecked.
 */
package com.lornevo.android.presentation.wallet.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.ValueItemBinding;
import com.lornevo.android.presentation.base.BindingAdapter;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckableTextItem extends BindingAdapter<ValueItemBinding> {

    private final String label;
    /**
     * Mutable; a change shows on screen only after the adapter binds this row again.
     */
    private boolean checked;

    public CheckableTextItem(String label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }

    // Default-argument constructor: when bit 2 of the mask is set, checked falls back to false.
    public CheckableTextItem(String label, boolean checked, int mask, DefaultConstructorMarker marker) {
        this(label, (mask & 2) != 0 ? false : checked);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_row_text;
    }

    @Override
    public void bindItem(eu.davidea.flexibleadapter.FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter, ValueItemBinding binding, int position, List<Object> payloads) {
        TextView valueText = binding.tvValue;
        valueText.setText(label);
        View view = binding.line;
        // The divider is hidden on the last row.
        view.setVisibility(adapter != null && position + 1 == adapter.getItemCount() ? View.GONE : View.VISIBLE);
        TextView selectedText = binding.tvValue;
        // When checked, the label is marked selected and the check icon is visible; when
        // unchecked, the icon is removed from the layout.
        selectedText.setSelected(checked);
        ImageView checkedIcon = binding.checkedIcon;
        checkedIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isChecked() {
        return checked;
    }
}
