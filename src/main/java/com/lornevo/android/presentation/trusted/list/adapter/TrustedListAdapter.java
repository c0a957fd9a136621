/*
 * Binds a list of TradeVolume records into rows of the item_trusted layout and sends row taps to
 * an ActionListener by adapter position. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createItemViewHolder and bindViewHolder. Each UserViewHolder
 * shows or hides its action buttons for the mode it was built with, then fills avatar, name,
 * ratings, trade count, volume and level, and registers itself as click listener for its views.
 * The mode is copied into each holder when it is created, so setMode changes only holders created
 * after the call, not rows already built.
 */
package com.lornevo.android.presentation.trusted.list.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.common.ViewAnimations;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.model2.TradeVolume;
import com.lornevo.android.binding.TraderItemBinding;
import com.utilities.lib.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class TrustedListAdapter extends RecyclerView.Adapter {

    private final Context context;

    /**
     * May be null, in which case getItemCount reports zero rows and no row is bound.
     */
    private List<TradeVolume> items;

    /**
     * Mode string passed to each new holder; bind acts only on trusted_by, trusted and block.
     */
    private String mode;

    private final ActionListener listener;

    public TrustedListAdapter(Context context, List<TradeVolume> items, String mode,
                              ActionListener listener) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Only replaces the field: RecyclerView is not notified, and existing holders keep the mode
     * they were given, so the new mode appears only in holders created later.
     */
    public final void setMode(String str) {
        this.mode = str;
    }

    /**
     * Inflates item_trusted through data binding and casts the result to TraderItemBinding, the
     * class the holder reads its views from; the current mode and listener are captured into the
     * holder here.
     */
    public UserViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_trusted, parent, false);
        TraderItemBinding traderBinding = (TraderItemBinding) binding;
        return new UserViewHolder(traderBinding, mode, listener);
    }

    public void bindViewHolder(UserViewHolder holder, int position) {
        // bind accepts a null item because every field read inside it is null-guarded.
        TradeVolume item = items != null ? items.get(position) : null;
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns only what createItemViewHolder builds, a UserViewHolder,
        // which is what makes this cast hold.
        bindViewHolder((UserViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * An interface to handle the actions related traders.
     * <li>Block.</li>
     * <li>Unblock.</li>
     * <li>Trust.</li>
     * <li>Distrust.</li>
     * <li>Trading History.</li>
     */
    public interface ActionListener {
        /**
         * Each callback receives getAdapterPosition(), which RecyclerView reports as NO_POSITION
         * (-1) while a removal or change of the row awaits layout, so the value must be checked
         * before indexing a list.
         */
        void onNameClick(int position);
        void onBlockClick(int position);
        void onTrustClick(int position);
        void onDistrustClick(int position);
        void onTradeHistoryClick(int position);
        void onUnblockClick(int position);
    }

    /**
     * An implementation of {@link RecyclerView.ViewHolder} for displaying trader's information.
     *
     * @property binding A wrapper for layout.
     * @property mode holds mode and display the view properly.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        private final TraderItemBinding binding;

        private final String mode;

        private final ActionListener listener;

        public UserViewHolder(TraderItemBinding binding, String mode, ActionListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.mode = mode;
            this.listener = listener;
        }

        /**
         * Runs on every bind of a recycled holder, so each step has to overwrite what the previous
         * trader left in the views; steps that run only conditionally (the mode switch, the level
         * icon) leave the old state in place when skipped.
         */
        public final void bind(TradeVolume tradeVolume) {
            // Context of the view.
            Context context = binding.getRoot().getContext();
            // Display the view based on its mode.
            if (mode != null) {
                // The hash only narrows the case; the equals check then confirms the string, so
                // any other mode falls through with every button's visibility left as the layout
                // or a previous bind set it.
                switch (mode.hashCode()) {
                    case -1060690785:
                        if (mode.equals("trusted_by")) {
                            binding.tvBlock.setVisibility(View.VISIBLE);
                            binding.tvTrust.setVisibility(View.VISIBLE);
                            binding.tvTradeHistory.setVisibility(View.VISIBLE);
                            binding.tvDistrust.setVisibility(View.GONE);
                            binding.tvUnblock.setVisibility(View.GONE);
                        }
                        break;
                    case -1048439561:
                        if (mode.equals("trusted")) {
                            binding.tvBlock.setVisibility(View.VISIBLE);
                            binding.tvDistrust.setVisibility(View.VISIBLE);
                            binding.tvTradeHistory.setVisibility(View.VISIBLE);
                            binding.tvTrust.setVisibility(View.GONE);
                            binding.tvUnblock.setVisibility(View.GONE);
                        }
                        break;
                    case 93832333:
                        if (mode.equals("block")) {
                            binding.tvUnblock.setVisibility(View.VISIBLE);
                            binding.tvBlock.setVisibility(View.GONE);
                            binding.tvTrust.setVisibility(View.GONE);
                            binding.tvDistrust.setVisibility(View.GONE);
                        }
                        break;
                }
            }
            // Bind data.
            ImageUtils imageUtils = ImageUtils.INSTANCE;

            // Every later read of getAccount() is guarded the same way, so a missing item or
            // account yields null arguments instead of an exception.
            String avatar = tradeVolume != null && tradeVolume.getAccount() != null
                    ? tradeVolume.getAccount().getAvatar() : null;

            CircleImageView ivUser = binding.ivUser;

            // A recycled row drops the previous trader's avatar; a null avatar loads nothing.
            ivUser.setImageDrawable(null);
            // Mask 8 leaves the fourth argument at its default value.
            ImageUtils.loadImage$default(imageUtils, context, avatar, ivUser, false, 8, null);

            String displayName = tradeVolume != null && tradeVolume.getAccount() != null
                    ? tradeVolume.getAccount().getDisplayName() : null;

            // TextUtils.isEmpty treats null and the empty string alike, so a trader with no
            // display name gets shortAddress of the user code, or null text when that code is
            // missing too.
            if (TextUtils.isEmpty(displayName)) {
                TextView textView = binding.tvDisplayName;
                textView.setText(tradeVolume != null && tradeVolume.getAccount() != null
                        && tradeVolume.getAccount().getUserCode() != null
                        ? StringUtilsKt.shortAddress(tradeVolume.getAccount().getUserCode()) : null);
            } else {
                TextView textView = binding.tvDisplayName;
                textView.setText(tradeVolume != null && tradeVolume.getAccount() != null
                        ? tradeVolume.getAccount().getDisplayName() : null);
            }

            TextView tvQuantity = binding.tvQuantity;

            // Fills trade_rating_trust with three values in order: the account's trade count, its
            // ratings passed to formatWithDigits with 2 digits, and its trusted value.
            tvQuantity.setText(context.getString(R.string.trade_rating_trust,
                    tradeVolume != null && tradeVolume.getAccount() != null ? tradeVolume.getAccount()
                            .getTradeCount() : null, NumberFormatter.formatWithDigits(
                            tradeVolume != null && tradeVolume.getAccount() != null ?
                                    tradeVolume.getAccount().getRatings() : null, 2),
                    tradeVolume != null && tradeVolume.getAccount() != null ? tradeVolume.getAccount()
                            .getTrusted() : null));

            TextView tvTradeWithValue = binding.tvTradeWithValue;

            // With no tradeVolume the ternary yields a null reference, and String.valueOf(Object)
            // renders it as the literal text null.
            tvTradeWithValue.setText(String.valueOf(tradeVolume != null ? tradeVolume.getTradeCount() : null));

            TextView tvVolumeValue = binding.tvVolumeValue;

            tvVolumeValue.setText(tradeVolume != null ? tradeVolume.getVolume() : null);

            TextView tvAuthLevel = binding.tvAuthLevel;

            tvAuthLevel.setText(context.getString(R.string.label_level_with_number,
                    tradeVolume != null && tradeVolume.getAccount() != null ?
                            tradeVolume.getAccount().getLevel() : null));

            // Level 2 or above puts ic_verify to the right of the name (level 3 shows it, level 1
            // clears it); a null level skips both branches, so a recycled row keeps whatever icon
            // it had.
            if (tradeVolume != null && tradeVolume.getAccount() != null
                    && tradeVolume.getAccount().getLevel() != null) {
                if (tradeVolume.getAccount().getLevel() < 2) {
                    binding.tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                            null);
                } else {
                    binding.tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(context, R.drawable.ic_verify), null);
                }
            }
            // Bind the listener.
            binding.containerHeader.setOnClickListener(this);
            binding.ivDropDown.setOnClickListener(this);
            binding.tvUnblock.setOnClickListener(this);
            binding.tvBlock.setOnClickListener(this);
            binding.tvTrust.setOnClickListener(this);
            binding.tvDistrust.setOnClickListener(this);
            binding.tvTradeHistory.setOnClickListener(this);
            binding.tvDisplayName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The clicked view is matched by identity against this holder's bound views; a view
            // with no matching branch does nothing.
            if (v == binding.tvDisplayName) {
                if (listener != null) listener.onNameClick(getAdapterPosition());
            } else if (v == binding.ivDropDown) {
                // isShown is true only when the group and all its ancestors are visible, so a tap
                // fades the group out when it is on screen and in otherwise.
                Group groupExpand = binding.groupExpand;

                // Mask 2 leaves the second argument at its default value.
                if (groupExpand.isShown()) {
                    ViewAnimations.fadeOut$default(ViewAnimations.instance, binding.groupExpand,
                            null, 2, null);
                } else {
                    ViewAnimations.fadeIn$default(ViewAnimations.instance, binding.groupExpand,
                            null, 2, null);
                }

                ImageView ivDropDown = binding.ivDropDown;

                // Visibility is read again after the fade call, so the arrow's rotation follows
                // whatever state the fade has left the group in by then.
                Group groupExpand2 = binding.groupExpand;

                // Mask 4 leaves the third argument at its default value.
                ViewAnimations.rotateArrow$default(ViewAnimations.instance, ivDropDown,
                        groupExpand2.isShown(), null, 4, null);
            } else if (v == binding.tvUnblock) {
                if (listener != null) {
                    listener.onUnblockClick(getAdapterPosition());
                }
            } else if (v == binding.tvBlock) {
                if (listener != null) {
                    listener.onBlockClick(getAdapterPosition());
                }
            } else if (v == binding.tvTrust) {
                if (listener != null) {
                    listener.onTrustClick(getAdapterPosition());
                }
            } else if (v == binding.tvDistrust) {
                if (listener != null) {
                    listener.onDistrustClick(getAdapterPosition());
                }
            } else if (v == binding.tvTradeHistory) {
                if (listener != null) {
                    listener.onTradeHistoryClick(getAdapterPosition());
                }
            }
        }
    }
}
