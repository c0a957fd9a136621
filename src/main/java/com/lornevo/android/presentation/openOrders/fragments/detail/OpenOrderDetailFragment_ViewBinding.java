/*
 * Wires Butter Knife click listeners from four views of the fragment's layout to its back and
 * three sort handlers, each wrapped in DebouncingOnClickListener. It keeps the target and each
 * view so unbind can detach every listener later.
 */
package com.lornevo.android.presentation.openOrders.fragments.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class OpenOrderDetailFragment_ViewBinding implements Unbinder {
  private OpenOrderDetailFragment target;

  private View ivBackView;

  private View tvDateView;

  private View tvTradingPriceView;

  private View tvFilledView;

  /**
   * Utils.findRequiredView throws when a view is missing from source, so the layout must contain
   * ivBack, tvDate, tvTradingPrice and tvFilled.
   */
  public OpenOrderDetailFragment_ViewBinding(OpenOrderDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "method 'onDateSortClicked'");
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateSortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTradingPrice, "method 'onTradingPriceSortClicked'");
    tvTradingPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTradingPriceSortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilled, "method 'onFilledSortClicked'");
    tvFilledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilledSortClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target set to null marks the binding as cleared, so calling unbind a second time throws
    // IllegalStateException instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvTradingPriceView.setOnClickListener(null);
    tvTradingPriceView = null;
    tvFilledView.setOnClickListener(null);
    tvFilledView = null;
  }
}
