/*
 * Lists attachments as rows with a name and a delete icon, inflated through data binding from
 * item_attach_file. The list can be swapped with setItems. A tap on a row's delete icon reports
 * that row's position to the OnItemClickListener given in the constructor.
 */
package com.lornevo.android.presentation.profile.other.faq;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.DeleteItemBinding;
import com.lornevo.android.presentation.profile.other.attachment.AttachmentItem;

import java.util.List;

public final class AttachFileAdapter extends RecyclerView.Adapter<AttachFileAdapter.AttachFileViewHolder> {

    private final Context context;
    private List<AttachmentItem> items;
    private final OnItemClickListener listener;

    public AttachFileAdapter(Context context, List<AttachmentItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AttachFileViewHolder holder, final int position) {
        TextView tvName = holder.getBinding().tvName;
        AttachmentItem item;
        String name;
        if (items != null && (item = items.get(position)) != null) {
            name = item.getName();
        } else {
            name = null;
        }
        tvName.setText(name);
        holder.getBinding().ivDelete.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Only the reference is replaced. getItemCount and onBindViewHolder read whichever list is
     * stored at the time they run.
     */
    public void setItems(List<AttachmentItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public AttachFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeleteItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_attach_file,
                parent, false);
        return new AttachFileViewHolder(binding);
    }

    public final class AttachFileViewHolder extends RecyclerView.ViewHolder {

        private final DeleteItemBinding binding;

        public AttachFileViewHolder(DeleteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public DeleteItemBinding getBinding() {
            return binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
