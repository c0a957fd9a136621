/*
 * Binds one trader's balance to a ranked row: a two-digit rank from the adapter position, avatar,
 * online dot, name with an optional verified badge, and the amount in a color chosen by the trade
 * side. The online dot and the badge change only when the profile and the field they need are
 * present. The amount color changes only for the two known sides. Otherwise a recycled view keeps
 * what it last showed.
 */
package com.lornevo.android.presentation.main.fragments.home.items;

import eu.davidea.flexibleadapter.items.IFlexible;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.UserItemBinding;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.model2.AccountBalance;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.presentation.base.BindingAdapter;
import com.utilities.lib.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopTraderItem extends BindingAdapter<UserItemBinding> {
    /**
     * Source of every value in the row; its account may be null.
     */
    private final AccountBalance trader;
    /**
     * Trade side that picks the amount color; may be null.
     */
    private final String side;
    public static final Companion Companion = new Companion(null);

    @Override
    public void bindItem(FlexibleAdapter<? extends IFlexible<?>> adapter, UserItemBinding binding, int position, List<Object> list) {
        TextView tvNumber;
        String number;
        ImageUtils imageUtils;
        Context context = binding.getRoot().getContext();

        // Ranks are one-based and zero-padded below ten: position 0 shows 01, position 8 shows 09,
        // and position 9 shows 10.
        if(position < 9){
            number = "0"+(position + 1);
        }else {
            number = String.valueOf(position + 1);
        }
        tvNumber = binding.tvNumber;
        Intrinsics.checkExpressionValueIsNotNull(tvNumber, "binding.tvNumber");
        tvNumber.setText((CharSequence)number);

        String str_avatar;
        TraderProfile account = trader.getAccount();
        // The avatar is loaded only when both the account and its avatar URL are present; a
        // recycled row drops the previous trader's avatar first.
        binding.ivUser.setImageDrawable(null);
        if (account != null) {
            str_avatar = account.getAvatar();
            if (str_avatar != null) {
                imageUtils = ImageUtils.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                CircleImageView userImage = binding.ivUser;
                Intrinsics.checkExpressionValueIsNotNull(userImage, "binding.ivUser");
                // mask 8: the fourth argument takes its default value
                ImageUtils.loadImage$default(imageUtils, context, str_avatar, (ImageView) userImage, false, 8, null);
            }
        }

        TraderProfile traderProfile = trader.getAccount();
        if (traderProfile != null) {
            // A null online flag leaves the indicator's visibility untouched.
            Boolean bool = traderProfile.getIsOnline();
            if (bool != null) {
                boolean isOnline = bool.booleanValue();
                View viewIsOnline = binding.viewIsOnline;
                Intrinsics.checkExpressionValueIsNotNull(viewIsOnline, "binding.viewIsOnline");
                viewIsOnline.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            }
        }

        String str;
        TextView displayName;
        TraderProfile traderProfile2 = trader.getAccount();
        // An empty or missing display name falls back to a shortened user code; if there is no
        // user code either, the text is set to null.
        if (TextUtils.isEmpty((CharSequence)(traderProfile2 != null ? traderProfile2.getDisplayName() : null))) {
            displayName = binding.tvDisplayName;
            Intrinsics.checkExpressionValueIsNotNull(displayName, "binding.tvDisplayName");
            TraderProfile traderProfile3 = trader.getAccount();
            str = null;
            if (traderProfile3 != null) {
                String str2 = traderProfile3.getUserCode();
                if (str2 != null) {
                    str = StringUtilsKt.shortAddress(str2);
                }
            }
        } else {
            displayName = binding.tvDisplayName;
            Intrinsics.checkExpressionValueIsNotNull(displayName, "binding.tvDisplayName");
            traderProfile2 = trader.getAccount();
            str = null;
            if (traderProfile2 != null) {
                str = traderProfile2.getDisplayName();
            }
        }
        displayName.setText((CharSequence)str);

        TraderProfile profile = trader.getAccount();
        if (profile != null) {
            Integer num = profile.getLevel();
            if (num != null) {
                // Level 2 and above puts the verify icon at the end of the name; levels 0 and 1
                // remove it, and a null level changes nothing.
                if (num.intValue() >= 2) {
                    binding.tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_verify), null);
                } else {
                    binding.tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        }

        str = side;
        if (str != null) {

            // The hash test only narrows the choice and the equals call decides, so only buy turns
            // green and only sell turns red, while any other side keeps the current color.
            int hashCode = str.hashCode();
            TextView amountTextView;
            if (hashCode != 97926) {
                if (hashCode == 3526482 && str.equals("sell")) {
                    amountTextView = binding.tvAmount;
                    amountTextView.setTextColor(ContextCompat.getColor(context,R.color.red_error));
                }
            } else if (str.equals("buy")) {
                amountTextView = binding.tvAmount;
                amountTextView.setTextColor(ContextCompat.getColor(context,R.color.green));

            }
        }

        TextView amountText = binding.tvAmount;
        Intrinsics.checkExpressionValueIsNotNull(amountText, "binding.tvAmount");
        // The quantity goes through the shared decimal formatter and is joined to the coin code by
        // the string resource, for every row whatever its side.
        amountText.setText((CharSequence)context.getString(R.string.text_value_with_code,NumberFormatter.formatDecimal(trader.getTotalQuantity()),trader.getCoinCode()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_top_trader;
    }

    public static final class Companion {
        private Companion(){

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public TopTraderItem(AccountBalance accountBallance, String side) {
        super();
        // The balance must be non-null; the side is not checked.
        Intrinsics.checkParameterIsNotNull(accountBallance, "model");
        this.trader = accountBallance;
        this.side = side;
    }
}
