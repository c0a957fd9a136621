/*
 * Shows a list of text tags that the user toggles on and off. Each CheckedItem holds its text and
 * checked flag. onBindViewHolder passes the item at a position to its holder, which shows the
 * text, mirrors the flag in the view's selected state and flips both on click. The list is read
 * through the reference given to the constructor, so toggles change the caller's items and the
 * caller reads the choices from them. A null list gives zero rows.
 */
package com.lornevo.android.presentation.otc.help.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.SingleTextAltBinding;

import java.util.List;

// tag list recycle viewer
public final class TextBoxCheckedAdapter extends RecyclerView.Adapter<TextBoxCheckedAdapter.CheckedItemViewHolder> {

    private final List<CheckedItem> items;
    private final Context context;

    public TextBoxCheckedAdapter(Context context, List<CheckedItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position in it.
        return items != null ? items.size(): 0;
    }

    @Override
    public CheckedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates the same layout, and the cast needs that layout's generated binding to
        // be SingleTextAltBinding.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_text_checked, parent, false);
        SingleTextAltBinding itemBinding = (SingleTextAltBinding) inflated;
        return new CheckedItemViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(CheckedItemViewHolder holder, int position) {
        final CheckedItem entry = items != null ? items.get(position) : null;
        holder.bind(entry);

    }

    public static final class CheckedItem {
        private String text;
        /**
         * Mutable, so a click changes the model itself; a holder rebound to this item after
         * scrolling shows the toggled state.
         */
        private boolean checked;

        public CheckedItem(String text, boolean checked) {
            this.text = text;
            this.checked = checked;
        }

        public final String getText() {
            return text;
        }

        public final void setChecked(boolean checked) {
            this.checked = checked;
        }

        public final boolean isChecked() {
            return checked;
        }
    }

    // view holder
    public static final class CheckedItemViewHolder extends RecyclerView.ViewHolder {

        private final SingleTextAltBinding binding;

        public CheckedItemViewHolder(SingleTextAltBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Holders are reused for other positions, so text, selected state and listener are all set
         * again on each bind, and the new listener replaces the previous item's.
         */
        public final void bind(final CheckedItem checkedItem) {
            TextView textView = this.binding.textView; // tvChecked
            textView.setText(checkedItem != null ? checkedItem.getText() : null);

            TextView selectedView = this.binding.textView; // tvChecked
            selectedView.setSelected(checkedItem != null ? checkedItem.isChecked() : false);

            this.binding.textView.setOnClickListener( (view) -> {
                if(checkedItem != null) {
                    // user toggle click
                    checkedItem.setChecked(checkedItem != null ? !checkedItem.isChecked() : true);
                }
                // The state is read back from the item after the toggle, so the view always
                // matches the model: a checked item that is clicked becomes unchecked and
                // unselected.
                TextView tvAction = this.binding.textView; // tvChecked
                tvAction.setSelected(checkedItem != null ? checkedItem.isChecked() : false);
            });
        }
    }


}
