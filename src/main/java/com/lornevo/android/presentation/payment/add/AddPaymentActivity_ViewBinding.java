/*
 * Connects five views of the add-payment screen to its click handlers with debouncing listeners,
 * and detaches them in unbind. unbind may run once; a second call throws.
 */
package com.lornevo.android.presentation.payment.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class AddPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null afterwards marks the bindings as cleared.
   */
  private AddPaymentActivity target;

  private View backView;

  private View chooseMethodView;

  private View pickQRCodeView;

  private View qrCodeNameView;

  private View addView;

  public AddPaymentActivity_ViewBinding(final AddPaymentActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tvChooseMethod, "method 'onChooseMethodClicked'");
    chooseMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseMethodClicked();
      }
    });
    // The QR-code picker view triggers onUploadImageClicked; findRequiredView throws if
    // tvPickQRCode is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvPickQRCode, "method 'onUploadImageClicked'");
    pickQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadImageClicked();
      }
    });
    // A tap on the QR code name calls onClearQRCodeClicked rather than opening it.
    view = Utils.findRequiredView(source, R.id.tvQRCodeName, "method 'onClearQRCodeClicked'");
    qrCodeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearQRCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onAddClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Single-use guard; it checks target before any view field is touched, so a repeat call fails
    // fast instead of with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the captured activity reference held by the view.
    backView.setOnClickListener(null);
    backView = null;
    chooseMethodView.setOnClickListener(null);
    chooseMethodView = null;
    pickQRCodeView.setOnClickListener(null);
    pickQRCodeView = null;
    qrCodeNameView.setOnClickListener(null);
    qrCodeNameView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
