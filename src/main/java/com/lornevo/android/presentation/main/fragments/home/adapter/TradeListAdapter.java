/*
 * Shows a RecyclerView list of trade advertisements, each row bound through a PairRateItemBinding
 * inflated from the item_exchange layout. onCreateViewHolder and onBindViewHolder delegate to
 * typed helpers. Each TradeViewHolder fills its row from one Advertisement2: trader name and
 * verification icon, rating text, price, coin pair and a buy or sell action. The action button is
 * marked selected when the advertiser's user code matches a value stored in the local source, and
 * a selected button ignores taps. Otherwise a tap reports the holder's current adapter position to
 * the listener.
 */
package com.lornevo.android.presentation.main.fragments.home.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.PairRateItemBinding;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.model2.Advertisement2;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.usecase.ServiceLocator;

import java.util.List;

public final class TradeListAdapter extends RecyclerView.Adapter {

    private final Context context;

    /**
     * May be null; getItemCount then returns 0 and binding passes a null advertisement.
     */
    private final List<Advertisement2> trades;

    private final OnTradeClickListener listener;

    public TradeListAdapter(Context context, List<Advertisement2> trades, OnTradeClickListener listener) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.trades = trades;
        this.listener = listener;
    }

    public TradeViewHolder createTradeViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The inflated binding is cast to PairRateItemBinding, so item_exchange must generate that
        // binding class or the cast fails.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_exchange, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil\n        …_exchange, parent, false)");
        PairRateItemBinding binding = (PairRateItemBinding) inflated;
        return new TradeViewHolder(binding, this.listener);
    }

    /**
     * Passes null when trades is null, leaving the holder to fill the row from a null
     * advertisement.
     */
    public void bindTradeViewHolder(TradeViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        List<Advertisement2> trades = this.trades;
        holder.bind(trades != null ? trades.get(position) : null);
    }

    @Override
    public int getItemCount() {
        List<Advertisement2> trades = this.trades;
        return trades != null ? trades.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts assume every holder came from createTradeViewHolder, which holds because this
        // adapter creates only that one holder type.
        this.bindTradeViewHolder((TradeListAdapter.TradeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) this.createTradeViewHolder(parent, viewType);
    }

    public interface OnTradeClickListener {
        void onTradeClick(int position);
    }

    /**
     * Keeps the row binding and the click listener; bind may run many times on one holder as rows
     * are recycled, and each call sets the texts and the click listener again.
     */
    public static final class TradeViewHolder extends RecyclerView.ViewHolder {

        private final OnTradeClickListener listener;

        private final PairRateItemBinding binding;

        public final OnTradeClickListener getListener() {
            return this.listener;
        }

        public final PairRateItemBinding getBinding() {
            return this.binding;
        }

        public TradeViewHolder(PairRateItemBinding binding, OnTradeClickListener listener) {
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
            this.listener = listener;
        }

        /**
         * tab may be null; every read goes through null checks, so missing parts become null
         * values passed into the formatters and string arguments.
         */
        public void bind(final Advertisement2 tab) {
            View root = this.binding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
            Context context = root.getContext();
            TraderProfile profile = tab != null ? tab.getAccount() : null;
            TextView usernameView;
            // A non-empty display name is preferred. Otherwise the username is shown through
            // shortAddress, and with neither the text is set to null.
            if (!TextUtils.isEmpty(profile != null ? profile.getDisplayName() : null)) {
                usernameView = this.binding.tvUsername;
                Intrinsics.checkExpressionValueIsNotNull(usernameView, "binding.tvUsername");
                usernameView.setText((CharSequence) (profile != null ? profile.getDisplayName() : null));
            } else {
                usernameView = this.binding.tvUsername;
                Intrinsics.checkExpressionValueIsNotNull(usernameView, "binding.tvUsername");
                usernameView.setText((CharSequence) (profile != null && profile.getUserCode() != null ? StringUtilsKt.shortAddress(profile.getUserCode()) : null));
            }

            // A level below 2 clears the end drawable and 2 or more shows the verify icon at the
            // end; with no account or no level the drawables are left as they were.
            if (tab != null && tab.getAccount() != null && tab.getAccount().getLevel() != null) {
                if (tab.getAccount().getLevel() < 2) {
                    this.binding.tvUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    this.binding.tvUsername.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_verify), null);
                }
            }

            TextView textView = this.binding.tvRate;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvRate");
            root = this.binding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
            Context rootContext = root.getContext();
            // Formats the trade count, the ratings with 2 as the digit argument and the trusted
            // value into trade_rating_trust, in that argument order.
            Object[] args = new Object[]{profile != null ? profile.getTradeCount() : null, NumberFormatter.formatWithDigits(tab != null && tab.getAccount() != null ? tab.getAccount().getRatings() : null, Integer.valueOf(2)), profile != null ? profile.getTrusted() : null};
            textView.setText((CharSequence) rootContext.getString(R.string.trade_rating_trust, args));
            textView = this.binding.tvAmount;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvAmount");
            // The price is formatted with the coin's roundTo passed as the digit argument, or with
            // null when the coin is missing.
            textView.setText((CharSequence) NumberFormatter.formatWithDigits(tab != null ? tab.getPrice() : null, tab != null && tab.getCoin() != null ? tab.getCoin().getRoundTo() : null));
            textView = this.binding.tvPairCoin;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvPairCoin");
            root = this.binding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
            rootContext = root.getContext();
            // The coin symbol and then the currency code fill text_pair_coin.
            args = new Object[]{tab != null && tab.getCoin() != null ? tab.getCoin().getSymbol() : null, tab != null && tab.getCurrency() != null ? tab.getCurrency().getCode() : null};
            textView.setText((CharSequence) rootContext.getString(R.string.text_pair_coin, args));
            // Stays empty for a null type or any value other than buy and sell, so capitalize then
            // receives an empty string.
            String actionText = "";
            String type = tab != null ? tab.getType() : null;
            String code;
            // The button offers the opposite side of the advertised trade
            if (type != null) {
                // Each case confirms the match with equals, so a different string that shares the
                // hash leaves actionText empty.
                switch (type.hashCode()) {
                    case 97926:
                        if (type.equals("buy")) {
                            code = context.getString(R.string.sell);
                            Intrinsics.checkExpressionValueIsNotNull(code, "context.getString(R.string.sell)");
                            actionText = code;
                        }
                        break;
                    case 3526482:
                        if (type.equals("sell")) {
                            code = context.getString(R.string.buy);
                            Intrinsics.checkExpressionValueIsNotNull(code, "context.getString(R.string.buy)");
                            actionText = code;
                        }
                }
            }

            TextView actionButton = this.binding.btnAction;
            Intrinsics.checkExpressionValueIsNotNull(actionButton, "binding.btnAction");
            // NumberFormatter.capitalize is applied to the chosen localized label before it is
            // displayed.
            actionButton.setText((CharSequence) NumberFormatter.capitalize(actionText));
            actionButton = this.binding.btnAction;
            Intrinsics.checkExpressionValueIsNotNull(actionButton, "binding.btnAction");
            // code is the advertiser's user code, compared below with a string slot from the local
            // record.
            code = tab != null && tab.getAccount() != null ? tab.getAccount().getUserCode() : null;
            String currentUsername = null;
            // Any missing link in this lookup leaves currentUsername null, and areEqual counts two
            // nulls as equal, so an advertisement without a user code is then also marked
            // selected.
            RecordRootTable rootTable = ServiceLocator.Companion.getLocalSource().getGson2();
            if (rootTable != null) {
                RecordTable record = rootTable.getRecordTable();
                if (record != null) {
                    currentUsername = record.getStringSlot36();
                }
            }
            // Own advertisements are marked selected and cannot be acted on
            actionButton.setSelected(Intrinsics.areEqual(code, currentUsername));
            // Selection is read at tap time, not bind time, and getAdapterPosition gives the
            // holder's current position, which is RecyclerView.NO_POSITION if it no longer has
            // one.
            this.binding.btnAction.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    TextView button = TradeListAdapter.TradeViewHolder.this.getBinding().btnAction;
                    Intrinsics.checkExpressionValueIsNotNull(button, "binding.btnAction");
                    if (!button.isSelected()) {
                        OnTradeClickListener listener = TradeListAdapter.TradeViewHolder.this.getListener();
                        if (listener != null) {
                            listener.onTradeClick(TradeListAdapter.TradeViewHolder.this.getAdapterPosition());
                        }

                    }
                }
            }));
        }
    }
}
