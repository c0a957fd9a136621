/*
 * Binds three click targets in an OrderHistoryFragment's layout (the back icon, the filter label
 * and the pair label) to its onBackClicked, onFilterClicked and onSortPair methods through
 * Butterknife debouncing click listeners. The constructor does every lookup and all the wiring.
 * unbind is then called once to detach the listeners and drop the references to the fragment and
 * the views.
 */
package com.lornevo.android.presentation.openOrders.fragments.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class OrderHistoryFragment_ViewBinding implements Unbinder {
  private OrderHistoryFragment target;

  private View backView;

  private View filterView;

  private View pairView;

  /**
   * findRequiredView throws if an id is missing from source and puts the quoted text in its
   * message, so a layout without any of the three views fails here rather than on a click.
   */
  public OrderHistoryFragment_ViewBinding(final OrderHistoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilter, "method 'onFilterClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPair, "method 'onSortPair'");
    pairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortPair();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    pairView.setOnClickListener(null);
    pairView = null;
  }
}
