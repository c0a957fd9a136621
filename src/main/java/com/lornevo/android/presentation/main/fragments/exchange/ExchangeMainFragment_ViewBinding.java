/*
 * Wires the exchange fragment's widgets to its handler methods and later detaches them. The
 * constructor finds each required view under the given source by id and stores it in a field. It
 * then attaches either a debouncing click listener or a TextWatcher that forwards to the matching
 * method on the fragment. unbind must be called at most once, after construction; it clears the
 * target and removes every listener the constructor added, so the views stop calling into the
 * fragment. The stored views and watchers are the state the two methods share.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class ExchangeMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value here as a sign that the
     * bindings were already cleared.
     */
    private ExchangeMainFragment target;

    /**
     * Each view field keeps the looked-up view only so that unbind can remove the listener set on
     * it; nothing else reads these fields.
     */
    private View ivCandleStickView;

    private View tvCoinPairView;

    private View tvOpenOrdersView;

    private View tvSelectTypeView;

    private View tvTwentyFiveView;

    private View tvFiftyView;

    private View tvSeventyFiveView;

    private View tvAllInView;

    private View btnOrderView;

    private View frmButtonBuySellView;

    private View tvQuantityDecimalView;

    private View edtPriceView;

    /**
     * The watcher instance is kept because removeTextChangedListener needs the same object that
     * was added; a newly created watcher would not be found.
     */
    private TextWatcher edtPriceTextWatcher;

    private View edtAmountView;

    private TextWatcher edtAmountTextWatcher;

    /**
     * Utils.findRequiredView throws an IllegalStateException naming the id and the quoted method
     * description when the id is absent from source, so the layout must contain every one of these
     * ids.
     */
    public ExchangeMainFragment_ViewBinding(final ExchangeMainFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivCandleStick, "method 'onChartClicked'");
        ivCandleStickView = view;
        // The anonymous listeners call the constructor parameter target, not the field, so nulling
        // the field in unbind does not stop them; only removing the listener does.
        // DebouncingOnClickListener suppresses clicks that follow too closely on another, so a
        // quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChartClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCoinPair, "method 'onCoinPairClicked'");
        tvCoinPairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoinPairClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOpenOrders, "method 'onOpenOrdersClicked'");
        tvOpenOrdersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenOrdersClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectType, "method 'onSelectOrderTypeClicked'");
        tvSelectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectOrderTypeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTwentyFive, "method 'onTwentyFiveClicked'");
        tvTwentyFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTwentyFiveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFifty, "method 'onFiftyClicked'");
        tvFiftyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFiftyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSeventyFive, "method 'onSeventyFiveClicked'");
        tvSeventyFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeventyFiveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAllIn, "method 'onAllInClicked'");
        tvAllInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllInClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOrder, "method 'onOrderClicked'");
        btnOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.frmButtonBuySell, "method 'onBuySellSortClicked'");
        frmButtonBuySellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuySellSortClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQuantityDecimal, "method 'onDecimalsClicked'");
        tvQuantityDecimalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDecimalsClicked();
            }
        });
        // The price and amount views are cast to TextView to attach a watcher, so these ids must
        // refer to TextView subclasses or a ClassCastException follows.
        view = Utils.findRequiredView(source, R.id.edtPrice, "method 'onEdtPriceAfterTextChanged'");
        edtPriceView = view;
        edtPriceTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            // Only afterTextChanged forwards, passing the Editable so the fragment reads the text
            // after each edit is complete; the other two callbacks are left empty.
            @Override
            public void afterTextChanged(Editable p0) {
                target.onEdtPriceAfterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(edtPriceTextWatcher);
        view = Utils.findRequiredView(source, R.id.edtAmount, "method 'onEdtAmountAfterTextChanged'");
        edtAmountView = view;
        edtAmountTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onEdtAmountAfterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(edtAmountTextWatcher);
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws here, because the first call nulls target before it
        // clears anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the view's reference to the fragment, and nulling the field
        // drops this object's reference to the view.
        ivCandleStickView.setOnClickListener(null);
        ivCandleStickView = null;
        tvCoinPairView.setOnClickListener(null);
        tvCoinPairView = null;
        tvOpenOrdersView.setOnClickListener(null);
        tvOpenOrdersView = null;
        tvSelectTypeView.setOnClickListener(null);
        tvSelectTypeView = null;
        tvTwentyFiveView.setOnClickListener(null);
        tvTwentyFiveView = null;
        tvFiftyView.setOnClickListener(null);
        tvFiftyView = null;
        tvSeventyFiveView.setOnClickListener(null);
        tvSeventyFiveView = null;
        tvAllInView.setOnClickListener(null);
        tvAllInView = null;
        btnOrderView.setOnClickListener(null);
        btnOrderView = null;
        frmButtonBuySellView.setOnClickListener(null);
        frmButtonBuySellView = null;
        tvQuantityDecimalView.setOnClickListener(null);
        tvQuantityDecimalView = null;
        ((TextView) edtPriceView).removeTextChangedListener(edtPriceTextWatcher);
        edtPriceTextWatcher = null;
        edtPriceView = null;
        ((TextView) edtAmountView).removeTextChangedListener(edtAmountTextWatcher);
        edtAmountTextWatcher = null;
        edtAmountView = null;
    }
}
