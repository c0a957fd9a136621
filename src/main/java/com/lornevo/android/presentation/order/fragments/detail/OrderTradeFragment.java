/*
 * A detail screen for one order's trade, filled from a TransactionModel that a host supplies. Once
 * the view exists, populateViews looks up a TradeHost and writes the time, status label, trade id,
 * price, amount, total and fee into the layout. It reads views through a lazy id-to-view cache
 * that onDestroyView empties. The two click handlers are wired by OrderTradeFragment_ViewBinding.
 * The transaction button forwards to the host, and tapping the trade id copies its shown text to
 * the clipboard.
 */
package com.lornevo.android.presentation.order.fragments.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ResourceIds.ViewIds;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.Currency;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.presentation.base.BaseFragment2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public final class OrderTradeFragment extends BaseFragment2 {
    /**
     * Shared factory, reached statically, that callers use to create new instances.
     */
    public static final Factory factory = new Factory();
    /**
     * Formats the updated timestamp as a date, then " - ", then the 24-hour time. Locale.US keeps
     * digits and separators the same whatever the device locale is.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd - HH:mm", Locale.US);
    /**
     * Maps a view id to its View. It is created on first lookup and cleared when the view is
     * destroyed, so views from an old layout are not reused.
     */
    private HashMap _$_findViewCache;

    /**
     * The contract a parent fragment, activity or context must implement. It provides the trade to
     * show and receives the "view transaction" click.
     */
    public interface TradeHost {
        TransactionModel getTrade();

        void onTransactionClick();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final OrderTradeFragment newInstance() {
            // The bundle is empty, so nothing is passed through arguments; all data comes from the
            // host at view-creation time.
            Bundle bundle = new Bundle();
            OrderTradeFragment orderTradeFragment = new OrderTradeFragment();
            orderTradeFragment.setArguments(bundle);
            return orderTradeFragment;
        }
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @OnClick
    public final void onViewTransactionClicked() {
        // If no host implements TradeHost, the click is silently dropped.
        TradeHost findHost = findHost();
        if (findHost != null) {
            findHost.onTransactionClick();
        }
    }

    /**
     * Looks for a TradeHost in this order: parent fragment, then the hosting activity, then the
     * context, and returns the first match. It returns null when none of them implements the
     * interface, and every caller checks for that.
     */
    private final TradeHost findHost() {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof TradeHost)) {
            parentFragment = null;
        }
        TradeHost tradeHost = (TradeHost) parentFragment;
        if (tradeHost == null) {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof TradeHost)) {
                activity = null;
            }
            tradeHost = (TradeHost) activity;
            if (tradeHost == null) {
                Context context = getContext();
                if (!(context instanceof TradeHost)) {
                    context = null;
                }
                return (TradeHost) context;
            }
        }
        return tradeHost;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_trade_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @OnClick
    public final void onCopyTradeId() {
        // Copies the text shown on screen, not the model's trade id. If populateViews never set
        // it, whatever text the layout holds is copied.
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvTradeId);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTradeId");
        CharSequence text = textView.getText();
        Context context = getContext();
        // The context is null when the fragment is detached; in that case nothing is copied.
        if (context != null) {
            ContextUtilsKt.copyToClipboard(context, text.toString());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The views are filled only once per view creation. A later change to the host's trade is
        // not shown until the view is created again.
        populateViews();
    }

    private final void populateViews() {
        // With no host, or a host whose trade is null, every field keeps its layout default.
        TradeHost findHost = findHost();
        if (findHost != null) {
            TransactionModel trade = findHost.getTrade();
            if (trade != null) {
                TextView textView;
                Object[] objArr;
                Long updatedAt = trade.getUpdatedAt();
                // A null timestamp leaves tvTime unchanged instead of showing a placeholder.
                if (updatedAt != null) {
                    long longValue = updatedAt.longValue();
                    Calendar instance = Calendar.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
                    // The Calendar uses the device's default time zone, so the same millis can
                    // show different wall times on different devices.
                    instance.setTimeInMillis(longValue);
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvTime);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvTime");
                    textView.setText(dateFormat.format(instance.getTime()));
                }
                textView = (TextView) _$_findCachedViewById(ViewIds.tvStatus);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvStatus");
                // statusLabel can return null; TextView treats null text as empty, so an unknown
                // status shows a blank status.
                textView.setText(statusLabel(trade));
                textView = (TextView) _$_findCachedViewById(ViewIds.tvTradeId);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTradeId");
                textView.setText(trade.getTradeId());
                textView = (TextView) _$_findCachedViewById(ViewIds.tvPrice);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvPrice");
                objArr = new Object[2];
                // Price and total take the currency code, while amount and fee take the coin code.
                // Each one is put through the same two-argument string resource as a trimmed
                // number followed by its code.
                objArr[0] = NumberFormatter.formatTrimmed(trade.getPrice());
                Currency currency = trade.getCurrency();
                // A missing Currency passes null as the code argument instead of skipping the
                // field.
                objArr[1] = currency != null ? currency.getCode() : null;
                textView.setText(getString(R.string.text_value_with_code, objArr));
                textView = (TextView) _$_findCachedViewById(ViewIds.tvAmount);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvAmount");
                objArr = new Object[2];
                objArr[0] = NumberFormatter.formatTrimmed(trade.getQuantity());
                Coin coin = trade.getCoin();
                objArr[1] = coin != null ? coin.getCode() : null;
                textView.setText(getString(R.string.text_value_with_code, objArr));
                textView = (TextView) _$_findCachedViewById(ViewIds.tvTotal);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTotal");
                objArr = new Object[2];
                objArr[0] = NumberFormatter.formatTrimmed(trade.getAmount());
                Currency currency2 = trade.getCurrency();
                objArr[1] = currency2 != null ? currency2.getCode() : null;
                textView.setText(getString(R.string.text_value_with_code, objArr));
                textView = (TextView) _$_findCachedViewById(ViewIds.tvFee);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvFee");
                objArr = new Object[2];
                objArr[0] = NumberFormatter.formatTrimmed(trade.getFeeTrading());
                Coin coin2 = trade.getCoin();
                objArr[1] = coin2 != null ? coin2.getCode() : null;
                textView.setText(getString(R.string.text_value_with_code, objArr));
            }
        }
    }

    /**
     * Maps the trade's status string to a display label. The switch on hashCode only narrows the
     * choice, and each case then confirms with equals, so a different string with the same hash
     * falls to null. "completed" becomes finished, "closed" canceled, "timeout" time out, and
     * "expired" expired. Both "complain" and "disputed" become under disputed. Null or unlisted
     * statuses return null.
     */
    private final String statusLabel(TransactionModel transactionModel) {
        String string;
        String status = transactionModel != null ? transactionModel.getStatus() : null;
        if (status == null) {
            return null;
        }
        switch (status.hashCode()) {
            case -1402931637:
                if (status.equals("completed")) {
                    string = getString(R.string.status_finished);
                    break;
                }
                return null;
            case -1357520532:
                if (status.equals("closed")) {
                    string = getString(R.string.status_canceled);
                    break;
                }
                return null;
            case -1313911455:
                if (status.equals("timeout")) {
                    string = getString(R.string.status_time_out);
                    break;
                }
                return null;
            case -1309235419:
                if (status.equals("expired")) {
                    return getString(R.string.status_expired);
                }
                return null;
            case -599449367:
                if (status.equals("complain")) {
                    string = getString(R.string.status_under_disputed);
                    break;
                }
                return null;
            case 3433164:
                if (status.equals("paid")) {
                    // An expired trade takes priority over its status. For example, "paid" with
                    // isExpired() true shows expired, not waiting release; "waiting payment"
                    // follows the same rule.
                    if (transactionModel.isExpired()) {
                        return getString(R.string.status_expired);
                    }
                    string = getString(R.string.status_waiting_release);
                    break;
                }
                return null;
            case 285367328:
                if (status.equals("disputed")) {
                    string = getString(R.string.status_under_disputed);
                    break;
                }
                return null;
            case 678086451:
                if (status.equals("waiting payment")) {
                    if (transactionModel.isExpired()) {
                        return getString(R.string.status_expired);
                    }
                    string = getString(R.string.status_waiting_payment);
                    break;
                }
                return null;
            default:
                return null;
        }
        return string;
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
