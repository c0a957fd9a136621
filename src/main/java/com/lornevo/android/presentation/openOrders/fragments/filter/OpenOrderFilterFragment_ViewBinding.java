/*
 * Wires the filter screen's seven clickable views to OpenOrderFilterFragment's handlers and
 * detaches them again. The constructor looks each view up in the source layout, keeps it in a
 * field and sets a click listener that calls the matching target method. unbind clears those
 * listeners and drops the references, so the fragment and views are no longer held here. unbind
 * may be called only once per binding.
 */
package com.lornevo.android.presentation.openOrders.fragments.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class OpenOrderFilterFragment_ViewBinding implements Unbinder {
    private OpenOrderFilterFragment target;
    private View ivBack;
    private View tvReset;
    private View tvQuoteCoin;
    private View tvBaseCoin;
    private View tvType;
    private View tvDate;
    private View btnApply;

    /**
     * findRequiredView throws IllegalStateException, naming the view and the method text, if the
     * id is absent from source, so a layout lacking any of these ids fails here.
     */
    public OpenOrderFilterFragment_ViewBinding(final OpenOrderFilterFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
        this.ivBack = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances, so after one click further clicks on any of these views are dropped until a
        // re-enable posted to the main thread runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onBackClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvReset, "method 'onResetClicked'");
        this.tvReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onResetClicked();
            }
        });

        // tvQuoteCoin calls onChooseCoinClicked and tvBaseCoin calls onChoosePairClicked; renaming
        // a view or handler must keep this pairing.
        view = Utils.findRequiredView(source, R.id.tvQuoteCoin, "method 'onChooseCoinClicked'");
        this.tvQuoteCoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onChooseCoinClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvBaseCoin, "method 'onChoosePairClicked'");
        this.tvBaseCoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onChoosePairClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvType, "method 'onChooseTypeClicked'");
        this.tvType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onChooseTypeClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvDate, "method 'onChooseDateClicked'");
        this.tvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onChooseDateClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnApply, "method 'onApplyClicked'");
        this.btnApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onApplyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here, because the first one set target to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing each listener drops the listener's captured reference to the target fragment.
        this.ivBack.setOnClickListener(null);
        this.ivBack = null;
        this.tvReset.setOnClickListener(null);
        this.tvReset = null;
        this.tvQuoteCoin.setOnClickListener(null);
        this.tvQuoteCoin = null;
        this.tvBaseCoin.setOnClickListener(null);
        this.tvBaseCoin = null;
        this.tvType.setOnClickListener(null);
        this.tvType = null;
        this.tvDate.setOnClickListener(null);
        this.tvDate = null;
        this.btnApply.setOnClickListener(null);
        this.btnApply = null;
    }
}
