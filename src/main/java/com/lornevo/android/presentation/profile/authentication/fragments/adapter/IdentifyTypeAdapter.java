/*
 * Shows a list of DocumentType entries as rows, each with an icon, a name and a radio button, and
 * reports taps on an unchecked radio button. The adapter inflates one data-bound row per view
 * holder and gives its listener to each holder. onBindViewHolder passes the item at the bound
 * position to bind, which fills the row from that item. The item's visible flag sets whether the
 * radio button is checked. A tap on an unchecked button first tells the listener the row's adapter
 * position, then sets the flag to true.
 */
package com.lornevo.android.presentation.profile.authentication.fragments.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import kotlin.KotlinNullPointerException;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.IdTypeRadioBinding;
import com.lornevo.android.data.model2.DocumentType;
import com.utilities.lib.glide.ImageUtils;

import java.util.List;

public final class IdentifyTypeAdapter extends RecyclerView.Adapter<IdentifyTypeAdapter.IdentifyTypeViewHolder> {

    private final Context context;
    private final List<DocumentType> items;
    private final OnTypeSelectedListener listener;

    public IdentifyTypeAdapter(Context context,
                               List<DocumentType> items,
                               OnTypeSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public IdentifyTypeViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_identify_type, parent, false);
        return new IdentifyTypeViewHolder((IdTypeRadioBinding) binding, listener);
    }

    @Override
    public void onBindViewHolder(IdentifyTypeViewHolder holder, int i) {
        List<DocumentType> documents = items;
        // A null list gives a null item here, but getItemCount reports 0 in that case, so no bind
        // should reach this line.
        DocumentType document = (documents != null) ? documents.get(i) : null;
        holder.bind(document);
    }


    @Override
    public int getItemCount() {
        List<DocumentType> documents = items;
        return documents != null ? documents.size() : 0;
    }

    public static final class IdentifyTypeViewHolder extends RecyclerView.ViewHolder {

        private final IdTypeRadioBinding binding;
        private final OnTypeSelectedListener listener;

        public IdentifyTypeViewHolder(IdTypeRadioBinding binding, OnTypeSelectedListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        public final OnTypeSelectedListener getListener() {
            return listener;
        }

        /**
         * Fills the row from item. A null item makes this method throw KotlinNullPointerException
         * once the icon and name are set, so the item must not be null.
         */
        public final void bind(DocumentType item) {
            ImageUtils imageUtils = ImageUtils.INSTANCE;
            Context context = binding.getRoot().getContext();
            if (context == null) {
                throw new KotlinNullPointerException();
            }
            String linkIcon = item != null ? item.getLinkIcon() : null;
            ImageView imageView = binding.ivType;
            imageUtils.loadImage(context, linkIcon, imageView, false);
            TextView textView = binding.tvType;
            textView.setText(item != null ? item.getName() : null);
            RadioButton radioButton = binding.ivCircleIdCard;
            Boolean isVisible = item != null ? item.isVisible() : null;
            if (isVisible == null) {
                throw new KotlinNullPointerException();
            }
            radioButton.setChecked(isVisible);

            // The click listener is replaced on every bind, so it always acts on the item last
            // bound to this holder. Taps on an item that is already checked do nothing.
            binding.ivCircleIdCard.setOnClickListener((View v) -> {
                if (!item.isVisible()) {
                    OnTypeSelectedListener currentListener = getListener();
                    if (currentListener != null) {
                        // The value passed is the holder's adapter position, not a field of the
                        // document. The callback runs before the flag below is set, so during it
                        // the item still reads as not visible.
                        currentListener.onTypeSelected(getAdapterPosition());
                    }
                    item.setVisible(true);
                }

            });


        }
    }

    /**
     * Callback for a newly chosen row. The Integer it receives is that row's adapter position.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(Integer documentId);
    }
}
