/*
 * Connects eight clickable views in an ExchangeChartActivity layout to the activity's click
 * handlers, and later disconnects them. The constructor looks up each view by id under the given
 * root, keeps a reference to it, and attaches a debouncing listener that forwards the click to the
 * matching handler on the activity. unbind removes every listener and drops every reference in the
 * same pairing. The target field acts as the bound marker: it is non-null from construction until
 * the first unbind, and a second unbind throws.
 */
package com.lornevo.android.presentation.chart;

import android.view.View;

import butterknife.Unbinder;

import com.intercoinx.android.cn.R;

public final class ExchangeChartActivity_ViewBinding
    implements Unbinder {
  private View settingView;

  /**
   * Non-null from construction until unbind; unbind tests it to detect a repeated call.
   */
  private ExchangeChartActivity target;

  private View timeFilterView;

  private View backButton;

  private View alarmCoinView;

  private View depthView;

  private View fullScreenView;

  private View buyView;

  private View sellView;

  @Override
  public void unbind() {
    // Clearing target first makes any later call fail the null check. Each listener is removed
    // before its reference is dropped, so the views stop holding listeners that capture the
    // activity.
    ExchangeChartActivity activity = target;
    if (activity != null) {
      this.target = null;
      View view = this.backButton;
      view.setOnClickListener(null);
      this.backButton = null;
      view = this.timeFilterView;
      view.setOnClickListener(null);
      this.timeFilterView = null;
      view = this.alarmCoinView;
      view.setOnClickListener(null);
      this.alarmCoinView = null;
      view = this.depthView;
      view.setOnClickListener(null);
      this.depthView = null;
      view = this.settingView;
      view.setOnClickListener(null);
      this.settingView = null;
      view = this.fullScreenView;
      view.setOnClickListener(null);
      this.fullScreenView = null;
      view = this.buyView;
      view.setOnClickListener(null);
      this.buyView = null;
      view = this.sellView;
      view.setOnClickListener(null);
      this.sellView = null;
    } else {
      // A second unbind is reported as an error rather than ignored.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }

  /**
   * source must be the root holding all eight ids; Butter Knife's findRequiredView throws for an
   * absent id, with the quoted handler description in its message.
   */
  public ExchangeChartActivity_ViewBinding(final ExchangeChartActivity target, View source) {
    this.target = target;
    View view = butterknife.internal.Utils.findRequiredView(source,
        R.id.btnBack, "method 'onBackClicked'");
    this.backButton = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then calls the handler on target.
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onBackClicked();
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source,
        R.id.tvTimeFilter, "method 'onTimeFilterClicked'");
    this.timeFilterView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onTimeFilterClicked();
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source,
        R.id.btnAlarmCoinPrice, "method 'onAlarmCoinClicked'");
    this.alarmCoinView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onAlarmCoinClicked();
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source,
        R.id.tvDepth, "method 'onDepthClicked'");
    this.depthView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onDepthClicked();
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source,
        R.id.btnSetting, "method 'onSettingClicked'");
    this.settingView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onSettingClicked();
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source,
        R.id.btnFullScreen, "method 'onFullScreenClicked'");
    this.fullScreenView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onFullScreenClicked();
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source,
        R.id.btnBuy, "method 'onBuyClicked'");
    this.buyView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onBuyClicked();
          }
        });
    view = butterknife.internal.Utils.findRequiredView(source,
        R.id.btnSell, "method 'onSellClicked'");
    this.sellView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onSellClicked();
          }
        });
  }
}
