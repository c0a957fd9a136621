/*
 * Wires the two click targets in OrderTradeFragment's layout to its handler methods and removes
 * that wiring on unbind. The constructor finds each required view, attaches a debouncing listener
 * that calls the fragment, and keeps references so that unbind can detach them.
 */
package com.lornevo.android.presentation.order.fragments.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class OrderTradeFragment_ViewBinding implements Unbinder {
    private OrderTradeFragment target;
    private View viewTransactionButton;
    private View tradeIdView;

    public OrderTradeFragment_ViewBinding(final OrderTradeFragment orderTradeFragment, View view) {
        this.target = orderTradeFragment;
        // findRequiredView throws when the id is absent from the layout. The description text
        // names the method that needed the view, for the error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.btnViewTransaction, "method 'onViewTransactionClicked'");
        this.viewTransactionButton = findRequiredView;
        // The debouncing listener drops rapid repeat taps before they reach the fragment.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderTradeFragment.onViewTransactionClicked();
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.tvTradeId, "method 'onCopyTradeId'");
        this.tradeIdView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                orderTradeFragment.onCopyTradeId();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbind may run only once; a second call throws because target is already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.viewTransactionButton.setOnClickListener(null);
        this.viewTransactionButton = null;
        this.tradeIdView.setOnClickListener(null);
        this.tradeIdView = null;
    }
}
