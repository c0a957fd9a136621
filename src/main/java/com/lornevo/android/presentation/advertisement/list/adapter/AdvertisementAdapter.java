/*
 * Renders a list of Advert records in a RecyclerView using one of two row layouts. The layout is
 * chosen once for the whole adapter by the constructor's viewType, not per item.
 * onCreateViewHolder inflates the matching data-binding layout and wraps it in
 * CoinExchangeViewHolder or AdvertisementViewHolder. onBindViewHolder casts the holder back to
 * that same class and calls its bind with the item at the given position. Each bind fills its row
 * from the Advert, guarding nested getters against null, and wires click handlers that report the
 * adapter position or the advert code to the listener given at construction.
 */
package com.lornevo.android.presentation.advertisement.list.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.TradeOrderItemBinding;
import com.lornevo.android.binding.TraderItemBinding2;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.PrefsDataSource;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.PaymentMethod;
import com.lornevo.android.usecase.ServiceLocator;
import com.utilities.lib.glide.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class AdvertisementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for coin exchange rows. onActionClicked fires from the action button and
     * onUserClicked from the display name, and both fire only when the offer is not the signed-in
     * user's own.
     */
    public interface CoinExchangeClickListener {
        void onActionClicked(int position);
        void onUserClicked(int position);
    }

    /**
     * Callbacks for advertisement rows. onItemClicked fires from the whole row, close and reopen
     * receive the advert code rather than a position, and onUserClicked is fired by the duplicate
     * view.
     */
    public interface AdvertisementClickListener {
        void onItemClicked(int position);
        void onCloseClicked(String code);
        void onReopenClicked(String code);
        void onUserClicked(int position);
    }

    private final Context context;

    /**
     * May be null; getItemCount then reports zero rows. It is replaced by reference through
     * setItems, so the RecyclerView only redraws after the caller invokes a notify method.
     */
    private List<Advert> items;
    // 0 lists coin exchange offers, any other value lists advertisements
    private final int viewType;

    /**
     * Either listener may be null, and every click handler checks for null before calling it.
     */
    private final CoinExchangeClickListener coinListener;
    private final AdvertisementClickListener listener;

    /**
     * Both listeners are stored, but only the one matching viewType is handed to the holders
     * created in onCreateViewHolder.
     */
    public AdvertisementAdapter(final Context context, List<Advert> items, int viewType,
                         AdvertisementClickListener listener, CoinExchangeClickListener coinListener) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;

        this.listener = listener;
        this.coinListener = coinListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<Advert> getItems() {
        return items;
    }

    public void setItems(List<Advert> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the adapter's viewType field, not on the position. It must agree with the
        // branch in onCreateViewHolder, or the cast to the holder class fails.
        if (viewType != 0) {
            AdvertisementViewHolder h = (AdvertisementViewHolder) holder;
            h.bind(items != null ? items.get(position) : null);
        } else {
            CoinExchangeViewHolder h = (CoinExchangeViewHolder) holder;
            h.bind(items != null ? items.get(position) : null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (this.viewType != 0) {
            ViewDataBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.item_advertisement, parent, false);

            // The cast relies on item_advertisement generating TradeOrderItemBinding, just as
            // item_coin_exchange must generate TraderItemBinding2 below.
            holder = new AdvertisementViewHolder((TradeOrderItemBinding) binding, listener, context);
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.item_coin_exchange, parent, false);

            holder = new CoinExchangeViewHolder((TraderItemBinding2) binding, coinListener);
        }

        return holder;
    }

    /**
     * One formatter is shared by every row. It prints the year, month and day, a bar, then the
     * hour and minute on a 24-hour clock. Locale.US keeps the digits and layout the same whatever
     * the device locale.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd | HH:mm", Locale.US);

    /**
     * Row for a coin exchange offer showing the trader, price, limits, payment icons and a buy or
     * sell action button.
     */
    public final class CoinExchangeViewHolder extends RecyclerView.ViewHolder {
        private final TraderItemBinding2 binding;
        private final CoinExchangeClickListener listener;

        public CoinExchangeViewHolder(final TraderItemBinding2 binding, CoinExchangeClickListener listener) {
            super(binding.getRoot());

            this.binding = binding;
            this.listener = listener;
        }

        public void bind(Advert item) {
            // Takes the context from the row's own root view rather than from the adapter.
            Context context = binding.getRoot().getContext();

            // A recycled row drops the previous trader's avatar; a null avatar loads nothing.
            binding.ivUser.setImageDrawable(null);
            ImageUtils.INSTANCE.loadImage(context, item != null ? item.getAccount() != null ? item.getAccount().getAvatar() : null : null, binding.ivUser);

            // Shows the display name when it is non-empty. Otherwise it falls back to
            // StringUtilsKt.shortAddress of the user code, and if the account or user code is null
            // the text is set to null.
            if (!TextUtils.isEmpty(item != null ? item.getAccount() != null ? item.getAccount().getDisplayName() : null : null))
                binding.tvDisplayName.setText(item != null ? item.getAccount() != null ? item.getAccount().getDisplayName() : null : null);
            else
                binding.tvDisplayName.setText(item != null ? (item.getAccount() != null ? item.getAccount().getUserCode() : null) != null ? StringUtilsKt.shortAddress(item.getAccount().getUserCode()) : null : null);

            // Level 0 or 1 clears the end drawable, and 2 or higher puts ic_verify at the end of
            // the name; for example, level 3 shows the icon. A null level leaves the drawables as
            // they were.
            Integer level = item != null ? item.getAccount() != null ? item.getAccount().getLevel() : null : null;
            if (level != null)
            {
                if (level < 2)
                    binding.tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                else
                    binding.tvDisplayName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_verify), null);
            }

            // Fills three format arguments in order: the trade count, the ratings passed to
            // formatWithDigits with 2 digits, and the trusted value.
            binding.tvQuantity.setText(context.getString(R.string.trade_rating_trust_with_text,
                            item != null ? item.getAccount() != null ? item.getAccount().getTradeCount() : null : null,
                            NumberFormatter.formatWithDigits(item != null ? item.getAccount() != null ? item.getAccount().getRatings() : null : null, 2),
                            item != null ? item.getAccount() != null ? item.getAccount().getTrusted() : null : null));

            // The price is formatted to the currency's roundTo digit count and is followed by the
            // currency code.
            binding.tvAmount.setText(context.getString(
                    R.string.text_value_with_code,
                    NumberFormatter.formatWithDigits(item != null ? item.getPrice() : null,
                            item != null ? item.getCurrency() != null ? item.getCurrency().getRoundTo() : null : null),
                    item != null ? item.getCurrency() != null ? item.getCurrency().getCode() : null : null));

            // The minimum and maximum limits are passed unformatted, followed by the coin code.
            binding.tvLimitAmount.setText(context.getString(
                    R.string.limit_coin,
                    item != null ? item.getMinLimit() : null,
                    item != null ? item.getMaxLimit() : null,
                    item != null ? item.getCoin() != null ? item.getCoin().getCode() : null : null));

            if (item != null ? item.getIsTrustedOfAccSearch() : null)
                binding.ivTrusted.setVisibility(View.VISIBLE);
            else
                binding.ivTrusted.setVisibility(View.GONE);

            // Clearing first stops payment icons from piling up each time a recycled row is bound
            // again.
            if (binding.containerPaymentMethod.getChildCount() > 0)
                binding.containerPaymentMethod.removeAllViews();

            List<PaymentMethod> paymentMethods = item != null ? item.getPaymentMethods() : null;
            if (paymentMethods != null)
                for (PaymentMethod paymentMethod : paymentMethods) {
                    ImageView method = new ImageView(context);
                    // Each icon is 32 by 32 raw pixels, while its 8 dp left margin is converted to
                    // pixels. The advertisement row puts the same margin on the right instead.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(32, 32);
                    layoutParams.setMargins(ViewHelper.INSTANCE.dpToPx(context, 8), 0, 0, 0);
                    method.setLayoutParams(layoutParams);

                    ImageUtils.INSTANCE.loadImage(context, paymentMethod.getLinkIcon(), method);

                    binding.containerPaymentMethod.addView(method);
                }

            // The button offers the opposite side of the advert. A "buy" advert shows the sell
            // label with the button selected, and a "sell" advert shows the buy label unselected.
            // Any other type leaves type null and the selected state unchanged.
            String type = null;
            String adType = item != null ? item.getType() : null;
            if (adType != null)
                switch (adType) {
                    case "buy":
                        type = context.getString(R.string.sell);
                        binding.btnAction.setSelected(true);
                        break;

                    case "sell":
                        type = context.getString(R.string.buy);
                        binding.btnAction.setSelected(false);
                        break;
                }

            binding.btnAction.setText(NumberFormatter.capitalize(type));

            // The online marker shows only when isOnline is exactly Boolean.TRUE; false or null
            // hide it.
            binding.viewActivated.setVisibility(Boolean.TRUE.equals(item != null ? item.getAccount() != null ? item.getAccount().getIsOnline() : null : null) ? View.VISIBLE : View.GONE);

            // offers of the signed-in user cannot be acted on
            boolean own = TextUtils.equals(item != null ? item.getAccount() != null ? item.getAccount().getUserCode() : null : null,
                    ServiceLocator.Companion.getLocalSource().getGson2() != null ? ServiceLocator.Companion.getLocalSource().getGson2().getRecordTable() != null ? ServiceLocator.Companion.getLocalSource().getGson2().getRecordTable().getStringSlot36() : null : null);

            // own is captured when the row is bound. The position is read when the tap happens, so
            // it reflects where the row sits at that moment.
            binding.btnAction.setOnClickListener(v -> {
                if (!own && listener != null)
                    listener.onActionClicked(getAdapterPosition());
            });

            binding.tvDisplayName.setOnClickListener(v -> {
                // Besides not being the user's own offer, a tap on the name also needs a non-empty
                // stored user id from PrefsDataSource.
                if (!TextUtils.isEmpty(PrefsDataSource.Companion.getUserId()))
                    if (!own && listener != null)
                        listener.onUserClicked(getAdapterPosition());
            });

            // For someone else's offer, three cases are checked in order. A verified-only advert
            // shows the verified notice when getIntSlot16 is below 2, and a missing record counts
            // as 0; for example, verified true with slot 1 hides the action. Otherwise a
            // trusted-only advert shows the trusted notice. Otherwise the action button is shown.
            if (!own) {
                if (Boolean.TRUE.equals(item != null ? item.getVerified() : null) &&
                        (ServiceLocator.Companion.getLocalSource().getGson2() != null ? ServiceLocator.Companion.getLocalSource().getGson2().getRecordTable() != null ? ServiceLocator.Companion.getLocalSource().getGson2().getRecordTable().getIntSlot16() : 0 : 0) < 2) {
                    binding.tvVerifiedUserOnly.setVisibility(View.VISIBLE);
                    binding.tvTrustedUserOnly.setVisibility(View.GONE);
                    binding.btnAction.setVisibility(View.GONE);
                } else if (Boolean.TRUE.equals(item != null ? item.getTrusted() : null) && Boolean.FALSE.equals(item != null ? item.getIsTrustedAccOfAdvs() : null)) {
                    binding.tvVerifiedUserOnly.setVisibility(View.GONE);
                    binding.tvTrustedUserOnly.setVisibility(View.VISIBLE);
                    binding.btnAction.setVisibility(View.GONE);
                } else {
                    binding.btnAction.setVisibility(View.VISIBLE);
                    binding.tvTrustedUserOnly.setVisibility(View.GONE);
                    binding.tvVerifiedUserOnly.setVisibility(View.GONE);
                }
            } else {
                // On the user's own offer, both notices and the action button are hidden.
                binding.btnAction.setVisibility(View.GONE);
                binding.tvTrustedUserOnly.setVisibility(View.GONE);
                binding.tvVerifiedUserOnly.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for one of the user's own advertisements, with status, coin, margin, price, limits,
     * creation time, payment icons and close, reopen and duplicate controls. It is static, so the
     * context comes in through the constructor.
     */
    public static final class AdvertisementViewHolder extends RecyclerView.ViewHolder {
        private final TradeOrderItemBinding binding;
        private final AdvertisementClickListener listener;
        private final Context context;

        public AdvertisementViewHolder(final TradeOrderItemBinding binding, AdvertisementClickListener listener, final Context context) {
            super(binding.getRoot());

            this.binding = binding;
            this.listener = listener;
            this.context = context;
        }

        public void bind(Advert item) {
            // Only the status "active" gives the green label, theme text colors and a selected
            // root. Every other status, including null or "close", turns the label and the four
            // value fields grey and deselects the root.
            if ("active".equals(item != null ? item.getStatus() : null)) {
                binding.tvStatus.setText(context.getString(R.string.label_active));
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jungle_green));

                // resolveThemeAttr reads the color from the current theme attribute rather than
                // from a fixed color resource.
                binding.tvCoin.setTextColor(ContextUtilsKt.resolveThemeAttr(context, R.attr.primaryTextColor));
                binding.tvMargin.setTextColor(ContextUtilsKt.resolveThemeAttr(context, R.attr.primaryTextColor));
                binding.tvCurrency.setTextColor(ContextUtilsKt.resolveThemeAttr(context, R.attr.primaryTextColor));
                binding.tvLimit.setTextColor(ContextUtilsKt.resolveThemeAttr(context, R.attr.primaryTextColor));

                this.binding.getRoot().setSelected(true);
            } else {
                binding.tvStatus.setText(context.getString(R.string.inactive));
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey));

                binding.tvCoin.setTextColor(ContextCompat.getColor(context, R.color.grey));
                binding.tvMargin.setTextColor(ContextCompat.getColor(context, R.color.grey));
                binding.tvCurrency.setTextColor(ContextCompat.getColor(context, R.color.grey));
                binding.tvLimit.setTextColor(ContextCompat.getColor(context, R.color.grey));

                this.binding.getRoot().setSelected(false);
            }

            binding.tvCoin.setText(item != null ? item.getCoin() != null ? item.getCoin().getCode() : null : null);

            // The margin goes through formatWithDigits with 2 digits before being placed in the
            // margin_percent string.
            binding.tvMargin.setText(context.getString(R.string.margin_percent,
                    NumberFormatter.formatWithDigits(item != null ? item.getMargin() : null, 2)));

            binding.tvCurrency.setText(context.getString(
                    R.string.text_value_with_code,
                    NumberFormatter.formatWithDigits(item != null ? item.getPrice() : null, item != null ? item.getCurrency() != null ? item.getCurrency().getRoundTo() : null : null),
                    item != null ? item.getCurrency() != null ? item.getCurrency().getCode() : null : null));

            binding.tvLimit.setText(context.getString(
                    R.string.limit_coin,
                    item != null ? item.getMinLimit() : null,
                    item != null ? item.getMaxLimit() : null,
                    item != null ? item.getCoin() != null ? item.getCoin().getCode() : null : null));

            // createdAt is formatted with the shared dateFormat declared on the adapter.
            binding.tvTime.setText(dateFormat.format(item != null ? item.getCreatedAt() : null));

            if (binding.containerPaymentMethod.getChildCount() > 0)
                binding.containerPaymentMethod.removeAllViews();

            List<PaymentMethod> paymentMethods = item != null ? item.getPaymentMethods() : null;
            if (paymentMethods != null)
                for (PaymentMethod paymentMethod : paymentMethods) {
                    ImageView method = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(32, 32);
                    layoutParams.setMargins(0, 0, ViewHelper.INSTANCE.dpToPx(context, 8), 0);
                    method.setLayoutParams(layoutParams);

                    ImageUtils.INSTANCE.loadImage(context, paymentMethod.getLinkIcon(), method);

                    binding.containerPaymentMethod.addView(method);
                }

            // Only "active" and "close" change which of the close and reopen controls is visible.
            // Any other status leaves them as the previous binding set them.
            String status = item != null ? item.getStatus() : null;
            if (status != null) {
                switch (status) {
                    case "active":
                        binding.tvClose.setVisibility(View.VISIBLE);
                        binding.tvReopen.setVisibility(View.GONE);
                        break;

                    case "close":
                        binding.tvClose.setVisibility(View.GONE);
                        binding.tvReopen.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // A tap on the whole row reports the position read when the tap happens.
            this.binding.getRoot().setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClicked(getAdapterPosition());
            });

            // The close and reopen handlers capture the item bound here and send its advert code,
            // so they do not look the item up again by position.
            binding.tvClose.setOnClickListener(v -> {
                if (listener != null)
                    listener.onCloseClicked(item != null ? item.getAdvsCode() : null);
            });

            binding.tvReopen.setOnClickListener(v -> {
                if (listener != null)
                    listener.onReopenClicked(item != null ? item.getAdvsCode() : null);
            });

            // The duplicate view reports the current adapter position through onUserClicked.
            binding.tvDuplicate.setOnClickListener(v -> {
                if (listener != null)
                    listener.onUserClicked(getAdapterPosition());
            });
        }
    }
}
