/*
 * Wires four views in the open-order list fragment's layout to fragment handlers and later
 * detaches them. The constructor looks up the back, order history, cancel all and filled
 * percentage views by id, keeps each reference and sets a debouncing listener that calls the
 * matching fragment method; unbind clears those listeners and references.
 */
package com.lornevo.android.presentation.openOrders.fragments.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class OpenOrderListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the clicks; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OpenOrderListFragment target;

  private View backView;

  private View orderHistoryView;

  private View cancelAllView;

  private View filledPercentageView;

  public OpenOrderListFragment_ViewBinding(final OpenOrderListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the text names the handler in
    // that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderHistory, "method 'onOrdersHistoryClicked'");
    orderHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrdersHistoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelAll, "method 'onCancelAllOrders'");
    cancelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelAllOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilledPercentage, "method 'onFilledPercentageClicked'");
    filledPercentageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilledPercentageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OpenOrderListFragment target = this.target;
    // Calling unbind twice throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment.
    backView.setOnClickListener(null);
    backView = null;
    orderHistoryView.setOnClickListener(null);
    orderHistoryView = null;
    cancelAllView.setOnClickListener(null);
    cancelAllView = null;
    filledPercentageView.setOnClickListener(null);
    filledPercentageView = null;
  }
}
