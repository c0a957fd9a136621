/*
 * A list row that shows one text option with a check mark, for use in a FlexibleAdapter. On each
 * bind it writes the text, shows the check icon only when the item is checked, and hides the
 * divider line on the adapter's last row.
 */
package com.lornevo.android.presentation.order.fragments.all.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.CheckableItemBinding2;
import com.lornevo.android.presentation.base.BindingAdapter;

import java.util.List;

public final class SelectableTextItem extends BindingAdapter<CheckableItemBinding2> {
    /**
     * Mutable selection flag. The change is only seen the next time the row is bound, because
     * bindItem reads it there to show or hide ivChecked.
     */
    private boolean checked;
    private final String text;

    public final String getText() {
        return this.text;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean z) {
        this.checked = z;
    }

    public SelectableTextItem(String text, boolean z) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.text = text;
        this.checked = z;
    }

    // Bit 2 of the mask marks an omitted "checked" argument, which then defaults to false.
    public SelectableTextItem(String str, boolean z, int mask, DefaultConstructorMarker marker) {
        this(str, (mask & 2) != 0 ? false : z);
    }

    @Override
    public void bindItem(FlexibleAdapter<? extends IFlexible<?>> bindingAdapter, CheckableItemBinding2 checkableItemBinding2, int position, List<Object> list) {
        Intrinsics.checkParameterIsNotNull(checkableItemBinding2, "binding");
        TextView textView = checkableItemBinding2.txtValue;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.txtValue");
        textView.setText(this.text);
        View view = checkableItemBinding2.line;
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.line");
        // The divider is GONE (8) only on the final row. With 5 items, position 4 gives 4 + 1 ==
        // 5, so it is hidden, while positions 0 to 3 stay VISIBLE (0). A null adapter always
        // leaves the line visible.
        view.setVisibility((bindingAdapter != null && (position + 1) == bindingAdapter.getItemCount()) ? 8 : 0);
        ImageView imageView = checkableItemBinding2.ivChecked;
        Intrinsics.checkExpressionValueIsNotNull(imageView, "binding.ivChecked");
        // The value 0 is View.VISIBLE and 8 is View.GONE, so an unchecked row takes no space for
        // the icon.
        imageView.setVisibility(this.checked ? 0 : 8);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_type;
    }
}
