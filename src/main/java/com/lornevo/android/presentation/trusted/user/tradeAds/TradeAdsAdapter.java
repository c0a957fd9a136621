/*
 * Fills a list with one row per advertisement of a single trader profile that the adapter holds
 * for its whole life. getItemCount and onBindViewHolder both read that profile's advertisement
 * list, so the row count and the row contents come from the same list. onCreateViewHolder inflates
 * each row once, and ViewHolder.bind refills it every time it is recycled. bind writes the
 * trader's avatar, name, trade stats and level badge, plus the advert's price, limits, payment
 * icons and action label. It also wires the action button to the listener given at construction,
 * which receives the row's adapter position.
 */
package com.lornevo.android.presentation.trusted.user.tradeAds;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.TraderItemBinding2;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.model2.Advertisement;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.Currency;
import com.lornevo.android.data.model2.PaymentMethod;
import com.lornevo.android.data.model2.UserTypeParcel;
import com.lornevo.android.data.model2.TraderProfile;
import com.utilities.lib.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class TradeAdsAdapter extends RecyclerView.Adapter<TradeAdsAdapter.ViewHolder> {
    private final Context context;
    /**
     * Handed to every ViewHolder; it may be null, in which case taps on the action button do
     * nothing.
     */
    private final ItemClickListener listener;
    /**
     * Profile shared by every row: its avatar, name, stats, level and relationship look the same
     * on each row, while its advertisement list supplies one advert per row. A null profile gives
     * an empty list.
     */
    private final TraderProfile trade;

    public interface ItemClickListener {
        /**
         * Receives the adapter position of the row whose action button was tapped, read at tap
         * time.
         */
        void onItemClick(int i);
    }

    /**
     * Keeps the row's data binding and click listener. bind must run for each new position because
     * it overwrites the row's fields from the current advert and profile.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final TraderItemBinding2 binding;
        private final ItemClickListener listener;

        public ViewHolder(TraderItemBinding2 binding, ItemClickListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        /**
         * A null advert is tolerated: every advert-derived value becomes null and the format
         * strings receive nulls, while the trader's fields still fill in.
         */
        public final void bind(Advertisement advert) {
            View view = this.binding.getRoot();
            Context context = view.getContext();
            ImageUtils imageUtils = ImageUtils.INSTANCE;
            TraderProfile avatarOwner = TradeAdsAdapter.this.trade;
            String relationshipType = null;
            String avatar = avatarOwner != null ? avatarOwner.getAvatar() : null;
            CircleImageView ivUser = this.binding.ivUser;
            ImageUtils.loadImage$default(imageUtils, context, avatar, (ImageView) ivUser, false, 8, null);
            TraderProfile nameOwner = TradeAdsAdapter.this.trade;
            TextView textView;
            String displayName;
            // Prefers the display name. A null or empty name falls back to the shortened user
            // code, and to null when the code is also missing.
            if (!TextUtils.isEmpty(nameOwner != null ? nameOwner.getDisplayName() : null)) {
                textView = this.binding.tvDisplayName;
                TraderProfile traderProfile = TradeAdsAdapter.this.trade;
                displayName = traderProfile != null ? traderProfile.getDisplayName() : null;
            } else {
                textView = this.binding.tvDisplayName;
                TraderProfile traderProfile = TradeAdsAdapter.this.trade;
                String userCode = traderProfile != null ? traderProfile.getUserCode() : null;
                displayName = userCode != null ? StringUtilsKt.shortAddress(userCode) : null;
            }
            textView.setText(displayName);
            textView = this.binding.tvQuantity;
            // Fills the three placeholders of trade_rating_trust in order: trade count, ratings
            // formatted with 2 digits, and the trusted value.
            Object[] ratingArgs = new Object[3];
            TraderProfile countOwner = TradeAdsAdapter.this.trade;
            ratingArgs[0] = countOwner != null ? countOwner.getTradeCount() : null;
            TraderProfile ratingOwner = TradeAdsAdapter.this.trade;
            ratingArgs[1] = NumberFormatter.formatWithDigits(ratingOwner != null ? ratingOwner.getRatings() : null, Integer.valueOf(2));
            TraderProfile trustOwner = TradeAdsAdapter.this.trade;
            ratingArgs[2] = trustOwner != null ? trustOwner.getTrusted() : null;
            textView.setText(context.getString(R.string.trade_rating_trust, ratingArgs));
            textView = this.binding.tvAmount;
            Object[] amountArgs = new Object[2];
            Double price = advert != null ? advert.getPrice() : null;
            Currency currency;
            Integer roundTo;
            // The currency's roundTo sets how many digits the price is formatted with; with no
            // advert or currency, formatWithDigits receives a null digit count.
            if (advert != null && (currency = advert.getCurrency()) != null) {
                roundTo = currency.getRoundTo();
            } else {
                roundTo = null;
            }
            amountArgs[0] = NumberFormatter.formatWithDigits(price, roundTo);
            Currency codeCurrency;
            String currencyCode;
            if (advert != null && (codeCurrency = advert.getCurrency()) != null) {
                currencyCode = codeCurrency.getCode();
            } else {
                currencyCode = null;
            }
            amountArgs[1] = currencyCode;
            textView.setText(context.getString(R.string.text_value_with_code, amountArgs));
            textView = this.binding.tvLimitAmount;
            Object[] limitArgs = new Object[3];
            // Min and max limits are boxed only when an advert exists, so formatTrimmed receives
            // null for a missing advert; the coin code fills the third placeholder.
            limitArgs[0] = NumberFormatter.formatTrimmed(advert != null ? Double.valueOf(advert.getMinLimit()) : null);
            limitArgs[1] = NumberFormatter.formatTrimmed(advert != null ? Double.valueOf(advert.getMaxLimit()) : null);
            Coin coin = advert != null ? advert.getCoin() : null;
            limitArgs[2] = coin != null ? coin.getCode() : null;
            textView.setText(context.getString(R.string.limit_coin, limitArgs));
            LinearLayout linearLayout = this.binding.containerPaymentMethod;
            // Clears icons left over from the advert this recycled row showed before; without
            // this, each rebind would append another set of payment icons.
            if (linearLayout.getChildCount() > 0) {
                this.binding.containerPaymentMethod.removeAllViews();
            }
            if (advert != null) {
                List<PaymentMethod> paymentMethods = advert.getPaymentMethods();
                if (paymentMethods != null) {
                    for (PaymentMethod paymentMethod : paymentMethods) {
                        ImageView imageView = new ImageView(context);
                        // Each icon is 32 by 32 pixels with an 8 dp left margin, which dpToPx
                        // converts to pixels.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(32, 32);
                        layoutParams.setMargins(ViewHelper.INSTANCE.dpToPx(context, 8.0f), 0, 0, 0);
                        imageView.setLayoutParams(layoutParams);
                        ImageUtils.loadImage$default(ImageUtils.INSTANCE, context, paymentMethod.getLinkIcon(), imageView, false, 8, null);
                        this.binding.containerPaymentMethod.addView(imageView);
                    }
                }
            }
            // Level 2 and above puts the verify icon at the end of the name, and lower levels
            // remove it; for example, level 1 clears it and level 3 shows it. A null profile or
            // null level leaves the row's current drawable as it is.
            TraderProfile levelOwner = TradeAdsAdapter.this.trade;
            if (levelOwner != null) {
                Integer level = levelOwner.getLevel();
                if (level != null) {
                    if (level.intValue() < 2) {
                        this.binding.tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        this.binding.tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_verify), null);
                    }
                }
            }
            // The button label joins the capitalized advert type with the coin code through
            // text_btn_action_coin.
            String type = NumberFormatter.capitalize(advert != null ? advert.getType() : null);
            Button button = this.binding.btnAction;
            Object[] actionArgs = new Object[2];
            actionArgs[0] = type;
            Coin actionCoin = advert != null ? advert.getCoin() : null;
            actionArgs[1] = actionCoin != null ? actionCoin.getCode() : null;
            button.setText(context.getString(R.string.text_btn_action_coin, actionArgs));
            Button visibleButton = this.binding.btnAction;
            // 0 is View.VISIBLE, so the button is shown on every bind.
            visibleButton.setVisibility(0);
            TraderProfile relationshipOwner = TradeAdsAdapter.this.trade;
            if (relationshipOwner != null) {
                UserTypeParcel status = relationshipOwner.getYourStatusRelationship();
                if (status != null) {
                    relationshipType = status.getType();
                }
            }
            // A blocked trader leaves the action button unselected and without a click handler
            if (relationshipType != null && relationshipType.equals("BLOCK")) {
                this.binding.btnAction.setSelected(false);
            } else {
                this.binding.btnAction.setSelected(true);
            }
            // The listener is attached only while the button is selected. getAdapterPosition is
            // read inside onClick so the reported position matches the row's place at tap time.
            Button actionButton = this.binding.btnAction;
            if (actionButton.isSelected()) {
                this.binding.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        ItemClickListener itemClickListener = ViewHolder.this.listener;
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(ViewHolder.this.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Context is used only to inflate rows. The profile and listener are fixed for the adapter's
     * life, so showing another trader needs a new adapter.
     */
    public TradeAdsAdapter(Context context, TraderProfile trade, ItemClickListener listener) {
        this.context = context;
        this.trade = trade;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_coin_exchange without attaching it to parent, because RecyclerView
        // attaches rows itself; the cast relies on that layout's binding being TraderItemBinding2.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_coin_exchange, parent, false);
        return new ViewHolder((TraderItemBinding2) binding, this.listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TraderProfile traderProfile = this.trade;
        List<Advertisement> advertisements;
        Advertisement advertisement;
        // The position indexes the profile's advertisement list directly, the same list
        // getItemCount measures.
        if (traderProfile != null && (advertisements = traderProfile.getAdvertisements()) != null) {
            advertisement = advertisements.get(position);
        } else {
            advertisement = null;
        }
        holder.bind(advertisement);
    }

    @Override
    public int getItemCount() {
        // A null profile or a null advertisement list gives zero rows.
        TraderProfile traderProfile = this.trade;
        if (traderProfile != null) {
            List<Advertisement> advertisements = traderProfile.getAdvertisements();
            if (advertisements != null) {
                return advertisements.size();
            }
        }
        return 0;
    }
}
