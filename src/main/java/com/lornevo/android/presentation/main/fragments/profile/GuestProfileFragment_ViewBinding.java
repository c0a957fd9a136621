/*
 * Connects the guest profile's dark-theme switch to onSwitchDarkTheme through a debouncing click
 * listener, and removes that listener again in unbind.
 */
package com.lornevo.android.presentation.main.fragments.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class GuestProfileFragment_ViewBinding implements Unbinder {
  private GuestProfileFragment target;

  private View viewSwDarkTheme;

  public GuestProfileFragment_ViewBinding(final GuestProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the switch is not in the layout; the description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.swDarkTheme, "method 'onSwitchDarkTheme'");
    viewSwDarkTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSwitchDarkTheme();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSwDarkTheme.setOnClickListener(null);
    viewSwDarkTheme = null;
  }
}
