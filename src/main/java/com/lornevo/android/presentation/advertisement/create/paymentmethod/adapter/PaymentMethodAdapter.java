/*
 * Lists payment methods in a RecyclerView, with one data-bound row per method showing its name, an
 * icon loaded from its link and its selected state. Tapping a row flips the method's own selected
 * flag, updates that row's views directly and reports the row's adapter position to an optional
 * listener. A null item list counts as empty. setItems only swaps the list reference, so whoever
 * changes the list has to notify the adapter for the rows to redraw.
 */
package com.lornevo.android.presentation.advertisement.create.paymentmethod.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.MethodItemBinding2;
import com.lornevo.android.data.model2.PaymentMethod;
import com.utilities.lib.glide.ImageUtils;

import java.util.List;

public final class PaymentMethodAdapter extends RecyclerView.Adapter {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private final Context context;
    private List<PaymentMethod> items;
    /**
     * May be null. Every holder gets this same listener, and when it is null taps are not
     * reported.
     */
    private final PaymentMethodAdapter.PaymentMethodSelectListener listener;

    /**
     * The cast holds because every holder comes from createHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PaymentMethodAdapter.PaymentMethodViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public final List<PaymentMethod> getItems() {
        return items;
    }

    public final void setItems(List<PaymentMethod> items) {
        this.items = items;
    }

    public static final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

        private final MethodItemBinding2 binding;
        private final PaymentMethodAdapter.PaymentMethodSelectListener listener;

        public final MethodItemBinding2 getBinding() {
            return binding;
        }

        public final PaymentMethodAdapter.PaymentMethodSelectListener getListener() {
            return listener;
        }

        /**
         * Handles null only in part. Name and icon are skipped for a null method, but a null
         * method or a null isSelected value throws a NullPointerException when the selected state
         * is read. The icon is loaded only when the method has a link. The same selected flag
         * drives both ivSelected and the container, so both views show the same state.
         */
        public final void bind(final PaymentMethod paymentMethod) {
            final MethodItemBinding2 binding = getBinding();
            TextView tvMethod = binding.tvMethod;
            tvMethod.setText(paymentMethod != null ? paymentMethod.getName() : null);
            if (paymentMethod != null) {
                String linkIcon = paymentMethod.getLinkIcon();
                if (linkIcon != null) {
                    ImageUtils imageUtils = ImageUtils.INSTANCE;
                    View root = binding.getRoot();
                    Context context = root.getContext();
                    ImageView imageview = binding.ivMethod;
                    // the image flag is left to its default value
                    ImageUtils.loadImage$default(imageUtils, context, linkIcon, imageview, false, 8, null);
                }
            }
            ImageView ivSelected = binding.ivSelected;
            Boolean selected = paymentMethod != null ? paymentMethod.isSelected() : null;
            if (selected == null) {
                Intrinsics.throwNpe();
            }
            ivSelected.setSelected(selected.booleanValue());
            LinearLayout container = binding.container;
            container.setSelected(paymentMethod.isSelected());
            // The click handler works on the method captured at bind time. Toggling does not clear
            // other methods, so several can be selected at once. getAdapterPosition can return -1
            // (RecyclerView.NO_POSITION) if the row is being removed or laid out again.
            binding.container.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    paymentMethod.setSelected(!paymentMethod.isSelected());
                    ImageView ivSelected = binding.ivSelected;
                    ivSelected.setSelected(paymentMethod.isSelected());
                    LinearLayout container = binding.container;
                    container.setSelected(paymentMethod.isSelected());
                    PaymentMethodAdapter.PaymentMethodSelectListener selectListener = PaymentMethodViewHolder.this.getListener();
                    if (selectListener != null) {
                        selectListener.onPaymentMethodSelected(PaymentMethodViewHolder.this.getAdapterPosition());
                    }

                }
            }));
        }

        public PaymentMethodViewHolder(MethodItemBinding2 binding, PaymentMethodAdapter.PaymentMethodSelectListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }
    }

    public interface PaymentMethodSelectListener {
        void onPaymentMethodSelected(int position);
    }

    /**
     * getItemCount is 0 when items is null, so this only runs with a list and a valid position.
     */
    public void bindViewHolder(PaymentMethodAdapter.PaymentMethodViewHolder holder, int position) {

        List<PaymentMethod> data = items;
        PaymentMethod paymentMethod = data != null ? (PaymentMethod) data.get(position) : null;
        holder.bind(paymentMethod);
    }

    /**
     * Bit 4 of mask means the listener argument was left out. Mask 4 gives a null listener, and
     * mask 0 keeps the one passed in.
     */
    public PaymentMethodAdapter(Context context, List items, PaymentMethodSelectListener listener, int mask, DefaultConstructorMarker marker) {
        this(context, items, (mask & 4) != 0 ? null : listener);
    }

    public PaymentMethodAdapter(Context context, List<PaymentMethod> data, PaymentMethodSelectListener listener) {
        super();

        this.context = context;
        this.items = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        List<PaymentMethod> data = items;
        return data != null ? data.size() : 0;
    }

    /**
     * viewType is ignored because there is only one row layout. The row is inflated without
     * attaching, because RecyclerView adds it itself.
     */
    public PaymentMethodAdapter.PaymentMethodViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_ads_payment_method, parent, false);
        MethodItemBinding2 binding = (MethodItemBinding2) inflated;
        PaymentMethodAdapter.PaymentMethodViewHolder vh = new PaymentMethodViewHolder(binding, listener);
        return vh;
    }
}
