/*
 * Connects PaymentActivity's back and add-new views to its click handlers, and later disconnects
 * them. The constructor finds each required view, keeps a reference to it and sets a debouncing
 * click listener. unbind clears the listeners and references, and it can succeed only once.
 */
package com.lornevo.android.presentation.payment.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View tvAddNewView;

  private View btnBackView;

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btnBack is not in source; the string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddNew, "method 'onAddNewClicked'");
    tvAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvAddNewView.setOnClickListener(null);
    tvAddNewView = null;
  }
}
