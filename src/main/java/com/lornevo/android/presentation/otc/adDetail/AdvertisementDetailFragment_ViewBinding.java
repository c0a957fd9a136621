/*
 * Wires ten views in a fragment's layout to click handlers on that fragment and later detaches
 * them. The constructor looks up each view by resource id in the given root, keeps it in a field,
 * and gives it a debouncing listener that calls one fragment method. unbind undoes all of this and
 * may run only once per instance: a second call throws. The listeners capture the constructor's
 * target parameter, not the field, so only removing them drops the views' hold on the fragment.
 */
package com.lornevo.android.presentation.otc.adDetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class AdvertisementDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AdvertisementDetailFragment target;

  /**
   * Each view field exists only so unbind can reach the view again to remove its listener.
   */
  private View maxAmountView;

  private View maxQuantityView;

  private View blockView;

  private View unblockView;

  private View trustView;

  private View distrustView;

  private View tradeHistoryView;

  private View placeOrderView;

  private View backView;

  private View helpView;

  public AdvertisementDetailFragment_ViewBinding(final AdvertisementDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from source, and the
    // description string names the handler in that error, so a missing tvMaxAmount stops the whole
    // binding here.
    view = Utils.findRequiredView(source, R.id.tvMaxAmount, "method 'onMaxAmountClicked'");
    maxAmountView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap calls
    // onMaxAmountClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaxAmountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMaxQuantity, "method 'onMaxQuantityClicked'");
    maxQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaxQuantityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBlock, "method 'onBlockClicked'");
    blockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnblock, "method 'onUnBlockClicked'");
    unblockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnBlockClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTrust, "method 'onTrustClicked'");
    trustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrustClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistrust, "method 'onDistrustClicked'");
    distrustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistrustClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTradeHistory, "method 'onTradeHistoryClicked'");
    tradeHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeHistoryClicked();
      }
    });
    // With the debounce, a fast double tap on the order button reaches onPlaceOrder once.
    view = Utils.findRequiredView(source, R.id.btnPlaceOrder, "method 'onPlaceOrder'");
    placeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "method 'onHelpClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Guard that makes unbind single-use; calling it again after a successful unbind throws
    // instead of hitting null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the anonymous class that captured the fragment, so views
    // that outlive the fragment do not keep it alive.
    maxAmountView.setOnClickListener(null);
    maxAmountView = null;
    maxQuantityView.setOnClickListener(null);
    maxQuantityView = null;
    blockView.setOnClickListener(null);
    blockView = null;
    unblockView.setOnClickListener(null);
    unblockView = null;
    trustView.setOnClickListener(null);
    trustView = null;
    distrustView.setOnClickListener(null);
    distrustView = null;
    tradeHistoryView.setOnClickListener(null);
    tradeHistoryView = null;
    placeOrderView.setOnClickListener(null);
    placeOrderView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
