/*
 * Connects the six indicator rows of the chart setting layout to the popup's click handlers and
 * later disconnects them. ButterKnife.bind in the popup constructs it with the popup and its
 * content view. unbind removes every listener and drops every reference, so the views no longer
 * keep the popup reachable.
 */
package com.lornevo.android.presentation.chart.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class ChartSettingPopup_ViewBinding
  implements Unbinder
{
  /**
   * Set to null by unbind and checked there as the already-unbound flag.
   */
  private ChartSettingPopup target;
  private View viewSMA;
  private View viewEMA;
  private View viewBOLL;
  private View viewMACD;
  private View viewKDJ;
  private View viewRSI;
  
  public ChartSettingPopup_ViewBinding(final ChartSettingPopup target, View source)
  {
    this.target = target;
    // findRequiredView throws if the row id is missing from source, putting this description in
    // the message, so a layout lacking any of the six rows fails at construction.
    View view = Utils.findRequiredView(source, R.id.rlSMA, "method 'onSMAClicked'");
    this.viewSMA = view;
    // The debouncing listener ignores further clicks until its reset is posted back on the main
    // thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onSMAClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEMA, "method 'onEMAClicked'");
    this.viewEMA = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onEMAClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBOLL, "method 'onBOLLClicked'");
    this.viewBOLL = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onBOLLClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMACD, "method 'onMACDClicked'");
    this.viewMACD = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onMACDClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlKDJ, "method 'onKDJClicked'");
    this.viewKDJ = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onKDJClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRSI, "method 'onRSIClicked'");
    this.viewRSI = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onRSIClicked();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    // A second call throws here, since the first one left target null.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Each listener is removed before its field is dropped, so a tap after unbinding does nothing.
    this.viewSMA.setOnClickListener(null);
    this.viewSMA = null;
    this.viewEMA.setOnClickListener(null);
    this.viewEMA = null;
    this.viewBOLL.setOnClickListener(null);
    this.viewBOLL = null;
    this.viewMACD.setOnClickListener(null);
    this.viewMACD = null;
    this.viewKDJ.setOnClickListener(null);
    this.viewKDJ = null;
    this.viewRSI.setOnClickListener(null);
    this.viewRSI = null;
  }
}
