/*
 * Connects the activity's annotated handlers to its views. Three clicks go through
 * DebouncingOnClickListener, and two edit fields get TextWatchers that forward only
 * afterTextChanged. unbind detaches each listener and drops the view and activity references; it
 * can run once, and a second call throws.
 */
package com.lornevo.android.presentation.wallet.withdraw.confirm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class WithdrawConfirmActivity_ViewBinding implements Unbinder {
  private WithdrawConfirmActivity target;

  private View backView;

  private View sendOtpView;

  private View submitView;

  private View advancePasswordView;

  private TextWatcher advancePasswordTextWatcher;

  private View otpView;

  private TextWatcher otpTextWatcher;

  /**
   * Utils.findRequiredView throws when the layout lacks an id, and its description string names
   * the handler for that error. Each view and watcher is kept in a field so unbind can detach
   * exactly what was attached.
   */
  public WithdrawConfirmActivity_ViewBinding(final WithdrawConfirmActivity target,
      View source) {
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
    view = Utils.findRequiredView(source, R.id.tvOTP, "method 'onSendRequestOTPClicked'");
    sendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendRequestOTPClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitWithdrawClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitWithdrawClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtAdvancePassword, "method 'onAdvancePasswordTextChanged'");
    advancePasswordView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback on the handler. The
    // other two methods are required by TextWatcher and do nothing.
    advancePasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAdvancePasswordTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(advancePasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.edtOTP, "method 'onOTPTextChanged'");
    otpView = view;
    otpTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onOTPTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(otpTextWatcher);
  }

  @Override
  public void unbind() {
    WithdrawConfirmActivity target = this.target;
    // target serves as the bound flag. It is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    sendOtpView.setOnClickListener(null);
    sendOtpView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    ((TextView) advancePasswordView).removeTextChangedListener(advancePasswordTextWatcher);
    // The same watcher instance that was added must be removed, which is why it was kept in a
    // field.
    advancePasswordTextWatcher = null;
    advancePasswordView = null;
    ((TextView) otpView).removeTextChangedListener(otpTextWatcher);
    otpTextWatcher = null;
    otpView = null;
  }
}
