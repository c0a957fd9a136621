/*
 * Binds the filter screen's ten clickable views to handler methods on the fragment. The
 * constructor looks up each view by id in the given root, keeps a reference to it, and attaches a
 * debounced click listener that calls the matching no-argument method on the target. unbind
 * reverses this once: it detaches every listener and drops every reference. The constructor needs
 * an already inflated layout, and unbind may be called only once.
 */
package com.lornevo.android.presentation.order.fragments.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class FilterOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private FilterOrderFragment target;

  /**
   * Each view field exists only so unbind can detach its listener; none of them is handed to the
   * fragment.
   */
  private View viewBack;

  private View viewReset;

  private View viewChooseType;

  private View viewFromDate;

  private View viewToDate;

  private View view1Day;

  private View view1Week;

  private View view1Month;

  private View view3Months;

  private View viewApply;

  public FilterOrderFragment_ViewBinding(final FilterOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the described method, when the id is absent from the layout,
    // so a missing view fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    viewBack = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts after an
    // earlier click, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onResetClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseType, "method 'onChooseTypeClicked'");
    viewChooseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFromDate, "method 'onFromDateClicked'");
    viewFromDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFromDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToDate, "method 'onToDateClicked'");
    viewToDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1Day, "method 'on1DayClicked'");
    view1Day = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on1DayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1Week, "method 'on1WeekClicked'");
    view1Week = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on1WeekClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1Month, "method 'on1MonthClicked'");
    view1Month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on1MonthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3Months, "method 'on3MonthsClicked'");
    view3Months = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on3MonthsClicked();
      }
    });
    // Each binding is independent of the others, so their order here has no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.btnApply, "method 'onApplyClicked'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first and testing it on entry makes a second unbind fail at once, instead of
    // calling setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the constructor's target parameter, not this field, so only
    // removing them breaks each view's link back to the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewChooseType.setOnClickListener(null);
    viewChooseType = null;
    viewFromDate.setOnClickListener(null);
    viewFromDate = null;
    viewToDate.setOnClickListener(null);
    viewToDate = null;
    view1Day.setOnClickListener(null);
    view1Day = null;
    view1Week.setOnClickListener(null);
    view1Week = null;
    view1Month.setOnClickListener(null);
    view1Month = null;
    view3Months.setOnClickListener(null);
    view3Months = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}
