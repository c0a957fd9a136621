/*
 * Wires the back button, title and filter label of the wallet history screen to the activity's
 * onBackClicked, onTitleClicked and onFilterClicked handlers through debouncing click listeners,
 * keeping each view so unbind() can detach it. Each id must be in the layout or the constructor
 * throws, and unbind() may run only once.
 */
package com.lornevo.android.presentation.wallet.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class WalletHistoryActivity_ViewBinding implements Unbinder {
  private WalletHistoryActivity target;

  private View backView;

  private View titleView;

  private View filterView;

  public WalletHistoryActivity_ViewBinding(final WalletHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Tapping the title calls onTitleClicked, which in turn opens the title spinner's dropdown.
    view = Utils.findRequiredView(source, R.id.tvTitle, "method 'onTitleClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilter, "method 'onFilterClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WalletHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second call fail the check above.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
