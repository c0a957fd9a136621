/*
 * Binds one language choice into a checked-row layout. The icon and name come from resource ids
 * fixed at construction, and the selected flag drives both the name view's selected state and the
 * check mark. The flexible adapter calls bindItem with the row's position, and bindItem compares
 * that position with the adapter's item count to decide on the divider. Equality and hashing use
 * the superclass result plus the icon and name ids but leave out the selection flag, so toggling
 * selection does not change an item's identity.
 */
package com.lornevo.android.presentation.dialog.language;

import kotlin.jvm.internal.Intrinsics;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.ItemCheckedBinding;
import com.lornevo.android.presentation.base.BindingAdapter;

import java.util.List;

public final class LanguageItem extends BindingAdapter<ItemCheckedBinding> {
    private final int iconRes;
    private final int nameRes;
    /**
     * Read only while binding, so the row reflects this value as of its last bind.
     */
    private boolean selected;

    public LanguageItem(int iconRes, int nameRes, boolean selected) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.selected = selected;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_language;
    }

    @Override
    public void bindItem(eu.davidea.flexibleadapter.FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter,
                     ItemCheckedBinding binding, int position,
                     List<Object> payloads) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(binding, "binding");
        binding.image.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), iconRes));
        binding.name.setText(nameRes);
        binding.name.setSelected(selected);
        // The divider is hidden below the last item of the list
        binding.line.setVisibility(adapter != null && position + 1 == adapter.getItemCount() ? View.GONE : View.VISIBLE);
        binding.ivChecked.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public final int getNameRes() {
        return nameRes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LanguageItem)) return false;
        if (!super.equals(other)) return false;
        if (this.iconRes != ((LanguageItem) other).iconRes) return false;
        return this.nameRes == ((LanguageItem) other).nameRes;
    }

    @Override
    public int hashCode() {
        return (super.hashCode() * 31 + this.iconRes) * 31 + this.nameRes;
    }
}
