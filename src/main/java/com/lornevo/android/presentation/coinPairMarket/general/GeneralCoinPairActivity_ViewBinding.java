/*
 * Connects five clickable views in the activity's layout to the activity's handlers, and can later
 * detach them. The constructor finds each view in the given source by id, keeps a reference to it,
 * and installs a debouncing click listener that calls one target method. unbind reverses that for
 * every stored view and then clears the target. It must come after the constructor and may run
 * only once, because a second call finds the target null and throws.
 */
package com.lornevo.android.presentation.coinPairMarket.general;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class GeneralCoinPairActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private GeneralCoinPairActivity target;
    private View ivCloseView;
    private View ivSearchView;
    private View tvPairView;
    private View tvLastPriceView;
    private View tv24ChangeView;

    public GeneralCoinPairActivity_ViewBinding(final GeneralCoinPairActivity target, View source) {
        this.target = target;
        // Throws if the id is not in the source; the text names the handler that needed the view,
        // for use in the error message.
        View view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClosed'");
        this.ivCloseView = view;
        // The debouncing listener filters repeat taps that land before the previous one has been
        // handled, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClosed();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearchClicked'");
        this.ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPair, "method 'onPairSortClicked'");
        this.tvPairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPairSortClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLastPrice, "method 'onLastPriceSortClicked'");
        this.tvLastPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLastPriceSortClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv24Change, "method 'on24hChangeSortClicked'");
        this.tv24ChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.on24hChangeSortClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Removing each listener drops the anonymous classes' hold on the activity before the view
        // references are cleared.
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
        this.ivSearchView.setOnClickListener(null);
        this.ivSearchView = null;
        this.tvPairView.setOnClickListener(null);
        this.tvPairView = null;
        this.tvLastPriceView.setOnClickListener(null);
        this.tvLastPriceView = null;
        this.tv24ChangeView.setOnClickListener(null);
        this.tv24ChangeView = null;
        this.target = null;
    }
}
