/*
 * A selectable picker row for one Country that reads its selection from the country's enabled flag
 * each time it is bound.
 */
package com.lornevo.android.presentation.widgets.list.item;

import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.ValueItemBinding;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.presentation.base.BindingAdapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * A picker row showing a country's name. The country's enabled flag is its selection: the name is
 * marked selected and the check icon shown while it is set, so changing the flag and binding again
 * moves the selection.
 */
public final class TextItem extends BindingAdapter<ValueItemBinding> {
    private final Country data;

    public TextItem(Country data) {
        this.data = data;
    }

    public final Country getData() {
        return this.data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_row_text;
    }

    @Override
    public void bindItem(FlexibleAdapter<? extends IFlexible<?>> adapter, ValueItemBinding binding, int position,
                         List<Object> payloads) {
        // A null country binds as an unselected row with no text.
        boolean selected = data != null && data.isEnabled();
        binding.tvValue.setText(data != null ? data.getName() : null);
        binding.tvValue.setSelected(selected);
        // Example: an enabled country shows its name in the selected state with the check icon
        // visible; clearing the flag and binding again hides the icon.
        binding.checkedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        // No divider under the last row
        binding.line.setVisibility(adapter != null && position + 1 == adapter.getItemCount() ? View.GONE : View.VISIBLE);
    }
}
