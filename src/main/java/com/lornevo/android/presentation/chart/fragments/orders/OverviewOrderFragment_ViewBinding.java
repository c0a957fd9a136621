/*
 * Binds a debounced click on tvDecimals to OverviewOrderFragment.onDecimalsClicked and keeps that
 * view so unbind can remove the listener. unbind may run only once; a second call throws because
 * target is already null.
 */
package com.lornevo.android.presentation.chart.fragments.orders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class OverviewOrderFragment_ViewBinding implements Unbinder {
  private OverviewOrderFragment target;

  private View decimalsView;

  public OverviewOrderFragment_ViewBinding(final OverviewOrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvDecimals, "method 'onDecimalsClicked'");
    decimalsView = view;
    // The debouncing listener ignores repeat clicks until the current one is handled, so a quick
    // double tap calls onDecimalsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDecimalsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listener holds the fragment, so it is removed before the view reference is
    // dropped.
    decimalsView.setOnClickListener(null);
    decimalsView = null;
  }
}
