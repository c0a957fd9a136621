/*
 * Wires three views of the all-orders fragment's layout to its click handlers: the back icon, the
 * coin label and the filter label each call the matching fragment method through a debouncing
 * listener. The constructor needs an inflated view tree as source. unbind releases the listeners
 * and references exactly once.
 */
package com.lornevo.android.presentation.order.fragments.all;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class AllOrdersFragment_ViewBinding implements Unbinder {
    private AllOrdersFragment target;

    private View backView;
    private View coinView;
    private View filterView;

    public AllOrdersFragment_ViewBinding(final AllOrdersFragment target, View source) {
        this.target = target;

        // findRequiredView throws, naming the handler, if the id is absent from source, so a
        // layout that drops one of these views fails at bind time.
        backView = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });

        coinView = Utils.findRequiredView(source, R.id.tvCoin, "method 'onCoinClicked'");
        coinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoinClicked();
            }
        });

        filterView = Utils.findRequiredView(source, R.id.tvFilter, "method 'onFilterClicked'");
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        backView.setOnClickListener(null);
        backView = null;

        coinView.setOnClickListener(null);
        coinView = null;

        filterView.setOnClickListener(null);
        filterView = null;
    }
}
