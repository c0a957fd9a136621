/*
 * Binds advertisement packages to rows of a RecyclerView, using one data-bound item layout per
 * package. The adapter creates a holder per row with the shared click listener, and bindHolder
 * hands each holder its package; a null list shows no rows. Each holder fills in the icon, price
 * and duration text and shows the package's selected flag on the circle icon. On a tap, the holder
 * flags the package and reports the row's adapter position to the listener, which is left to
 * unflag any other pick.
 */
package com.lornevo.android.presentation.advertisement.create.fragments.specialPackage.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.PackageItemBinding;
import com.lornevo.android.data.model2.AdvertPackage;
import com.lornevo.android.common.NumberFormatter;

import java.util.List;

/**
 * Adapter for special packages
 *
 */
public final class SpecialPackageAdapter extends RecyclerView.Adapter<SpecialPackageAdapter.SpecialPackageViewHolder> {
    private final Context context;

    /**
     * Package list exactly as passed to the constructor. It may be null, in which case
     * getItemCount returns zero.
     */
    private final List<AdvertPackage> items;

    /**
     * Shared by every holder; receives the position of the tapped row.
     */
    private final PackageClickListener listener;

    public interface PackageClickListener {
        void onPackageClick(int selectedPosition);
    }

    public SpecialPackageAdapter(Context context, List<AdvertPackage> items, PackageClickListener listener) {
        super();

        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Inflates item_special_package through data binding and casts the result to
     * PackageItemBinding.
     */
    public final SpecialPackageViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_special_package, parent, false);
        PackageItemBinding binding = (PackageItemBinding) inflate;
        return new SpecialPackageViewHolder(binding, listener);
    }

    @Override
    public SpecialPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public final void bindHolder(SpecialPackageViewHolder holder, int position) {
        List<AdvertPackage> list = items;
        holder.bind(list != null ? list.get(position) : null);
    }

    @Override
    public void onBindViewHolder(SpecialPackageViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        List<AdvertPackage> list = items;
        return list != null ? list.size() : 0;
    }

    /**
     * View holder class
     *
     */
    public static final class SpecialPackageViewHolder extends RecyclerView.ViewHolder {
        private final PackageItemBinding binding;

        private final PackageClickListener listener;

        public SpecialPackageViewHolder(PackageItemBinding binding, PackageClickListener listener) {
            super(binding.getRoot());

            this.binding = binding;
            this.listener = listener;
        }

        /**
         * Fills one row. A null model or a null sort index throws NullPointerException.
         */
        public final void bind(final AdvertPackage model) {
            Context context;
            View root = binding.getRoot();
            context = root.getContext();
            ImageView imageView = binding.packageIcon;
            Integer sortIndex = model != null ? model.getSortIndex() : null;
            if (sortIndex == null) {
                throw new NullPointerException();
            }
            // The sort index is used directly as a drawable resource id.
            imageView.setImageDrawable(ContextCompat.getDrawable(context, sortIndex.intValue()));
            TextView textView = binding.amountText;
            // The fee is formatted by NumberFormatter and combined with the currency code through
            // text_value_with_code.
            textView.setText(context.getString(R.string.text_value_with_code, NumberFormatter.formatDecimal(model.getFee()), model.getCurrencyCode()));
            String unit = model.getUnit();
            // unit must hold a decimal integer. Integer.parseInt throws NumberFormatException on
            // any other text, and a null unit leads to the NullPointerException below.
            Integer parseInt = unit != null ? Integer.valueOf(Integer.parseInt(unit)) : null;
            if (parseInt == null) {
                throw new NullPointerException();
            }
            // Counts above one use the plural text; 1, 0 or a negative value use the singular. For
            // example, unit "3" gives hour_packages with 3.
            if (parseInt.intValue() > 1) {
                TextView textView2 = binding.packageText;
                textView2.setText(context.getString(R.string.hour_packages, parseInt));
            } else {
                TextView textView3 = binding.packageText;
                textView3.setText(context.getString(R.string.hour_package, parseInt));
            }
            ImageView imageView2 = binding.circleIcon;
            imageView2.setSelected(model.isSelected());
            // The listener is replaced on every bind, so it always acts on the model bound last.
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The flag and icon are updated in place before the listener is called, and
                    // nothing here unflags other packages.
                    model.setSelected(true);
                    ImageView imageView = binding.circleIcon;
                    imageView.setSelected(true);
                    PackageClickListener listener = SpecialPackageViewHolder.this.getListener();
                    if (listener != null) {
                        listener.onPackageClick(getAdapterPosition());
                    }
                }
            });

        }

        public final PackageItemBinding getBinding() {
            return binding;
        }

        public final PackageClickListener getListener() {
            return listener;
        }

    }
}
