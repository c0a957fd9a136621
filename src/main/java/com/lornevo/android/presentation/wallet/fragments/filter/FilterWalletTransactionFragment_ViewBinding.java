/*
 * Connects seven clickable views in a fragment's layout to the fragment's handler methods, and
 * later undoes that wiring. The constructor finds each view in source by id, keeps it in a field
 * and gives it a debouncing click listener that calls one handler on target. findRequiredView
 * throws if an id is missing from the layout, so every id must exist. unbind() is the only other
 * entry point and may run once: it clears every listener and reference, and a second call throws.
 */
package com.lornevo.android.presentation.wallet.fragments.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class FilterWalletTransactionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here is how unbind() detects that
   * the bindings were already cleared.
   */
  private FilterWalletTransactionFragment target;

  /**
   * Each view field is kept only so unbind() can remove that view's listener later.
   */
  private View backView;

  private View resetView;

  private View chooseCoinView;

  private View transactionTypeView;

  private View fromDateView;

  private View toDateView;

  private View applyView;

  public FilterWalletTransactionFragment_ViewBinding(final FilterWalletTransactionFragment target,
      View source) {
    this.target = target;

    View view;
    // The third argument only describes this binding in the error message thrown when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    backView = view;
    // The debouncing listener drops clicks that arrive in quick succession after one it has
    // accepted, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onResetClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseCoin, "method 'onChooseCoinClicked'");
    chooseCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCoinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTransactionType, "method 'onTransactionTypeClicked'");
    transactionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransactionTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFromDate, "method 'onPickFromDateClicked'");
    fromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickFromDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToDate, "method 'onPickToDateClicked'");
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickToDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApply, "method 'onBtnApplyClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnApplyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilterWalletTransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the views means a second unbind() call fails at the check
    // above instead of dereferencing nulled view fields.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    chooseCoinView.setOnClickListener(null);
    chooseCoinView = null;
    transactionTypeView.setOnClickListener(null);
    transactionTypeView = null;
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
