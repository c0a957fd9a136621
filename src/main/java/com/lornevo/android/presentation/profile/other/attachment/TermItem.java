/*
 * A FlexibleAdapter list row that shows one announcement's title in the item_term layout. The
 * announcement passed in is kept, so the list's owner can read it back through getItem.
 */
package com.lornevo.android.presentation.profile.other.attachment;

import com.intercoinx.android.cn.R;
import com.lornevo.android.data.model2.Announcement;
import com.lornevo.android.binding.SingleTextBinding;
import com.lornevo.android.presentation.base.BindingAdapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public final class TermItem extends BindingAdapter<SingleTextBinding> {
    private final Announcement item;

    public TermItem(Announcement item) {
        super();
        this.item = item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_term;
    }

    @Override
    public void bindItem(FlexibleAdapter<? extends IFlexible<?>> adapter, SingleTextBinding binding, int position,
            List<Object> payloads) {
        // Only the title is bound and the payloads are ignored, so a partial update redraws the
        // whole text.
        binding.tvTerms.setText(item.getTitle());
    }

    public final Announcement getItem() {
        return item;
    }
}
