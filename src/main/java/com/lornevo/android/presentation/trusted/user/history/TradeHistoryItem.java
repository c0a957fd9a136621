/*
 * Wraps one TransactionModel as a FlexibleAdapter item that binds into the item_trade_history
 * layout. bindItem fills the avatar, name, trade rating, price with currency code, trade type with
 * quantity and coin, status and a verified icon, null-guarding each read of the account, currency
 * and coin. The avatar, rating text and level icon are skipped when the account is null, which
 * leaves those views as a recycled row had them.
 */
package com.lornevo.android.presentation.trusted.user.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.binding.UserCardBinding;
import com.lornevo.android.presentation.base.BindingAdapter;
import com.utilities.lib.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class TradeHistoryItem extends BindingAdapter<UserCardBinding> {

    /**
     * Set once in the constructor and read on every bind, so rebinding the same item redraws the
     * same transaction.
     */
    private final TransactionModel model;

    public TradeHistoryItem(TransactionModel model) {
        this.model = model;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_trade_history;
    }

    @Override
    public void bindItem(eu.davidea.flexibleadapter.FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter,
                     UserCardBinding binding, int position, List<Object> payloads) {
        // Context of the view.
        Context context = binding.getRoot().getContext();
        // Bind data.
        if (model.getAccount() != null) {
            String avatar = model.getAccount().getAvatar();
            // A null avatar skips the load and clears the image view.
            if (avatar != null) {
                ImageUtils imageUtils = ImageUtils.INSTANCE;
                CircleImageView ivUser = binding.ivUser;
                // Mask 8 leaves the fourth argument at its default value.
                ImageUtils.loadImage$default(imageUtils, context, avatar, ivUser, false, 8, null);
            } else {
                binding.ivUser.setImageDrawable(null);
            }
        }

        TextView tvDisplayName;
        String displayName;

        // An empty or null display name falls back to shortAddress of the user code, or null text
        // when the account or code is missing.
        if (TextUtils.isEmpty(model.getAccount() != null ?
                model.getAccount().getDisplayName() : null)) {
            tvDisplayName = binding.tvDisplayName;
            displayName = model.getAccount() != null && model.getAccount().getUserCode() != null
                    ? StringUtilsKt.shortAddress(model.getAccount().getUserCode()) : null;
        } else {
            tvDisplayName = binding.tvDisplayName;
            displayName = model.getAccount() != null ?
                    model.getAccount().getDisplayName() : null;
        }

        tvDisplayName.setText(displayName);

        if (model.getAccount() != null) {
            TextView tvQuantity = binding.tvQuantity;
            tvQuantity.setText(context.getString(R.string.trade_rating_trust,
                    model.getAccount().getTradeCount(),
                    NumberFormatter.formatWithDigits(model.getAccount().getRatings(), 2),
                    model.getAccount().getTrusted()));
        }

        TextView tvCurrency = binding.tvCurrency;

        // The currency's roundTo is passed to formatWithDigits as the digit count for the price; a
        // null currency passes null for both the digits and the code.
        tvCurrency.setText(context.getString(R.string.text_value_with_code,
                NumberFormatter.formatWithDigits(model.getPrice(),
                        model.getCurrency() != null ?
                                model.getCurrency().getRoundTo() : null),
                model.getCurrency() != null ?
                        model.getCurrency().getCode() : null));

        TextView tvCoin = binding.tvCoin;
        // type_amount_code is filled with the capitalized type, the quantity through
        // formatTrimmed, and the coin code or null.
        tvCoin.setText(context.getString(R.string.type_amount_code, NumberFormatter
                .capitalize(model.getType()), NumberFormatter.formatTrimmed(model.getQuantity()),
                model.getCoin() != null ? model.getCoin().getCode() : null));

        TextView tvStatus = binding.tvStatus;
        tvStatus.setText(NumberFormatter.capitalize(model.getStatus()));

        // Level 2 and up shows ic_verify to the right of the name, below 2 clears it; a null level
        // or account leaves the drawable unchanged.
        if (model.getAccount() != null && model.getAccount()
                .getLevel() != null) {
            if (model.getAccount().getLevel() < 2) {
                binding.tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
            } else {
                binding.tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context, R.drawable.ic_verify), null);
            }
        }
    }
}
