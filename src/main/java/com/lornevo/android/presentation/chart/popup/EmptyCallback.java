/*
 * Provides a do-nothing one-argument function, shared through instance, that the chart setting
 * popup uses until setCallback replaces it.
 */
package com.lornevo.android.presentation.chart.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default callback that ignores the selected indicator.
final class EmptyCallback
  extends Lambda
  implements Function1
{
  public static final EmptyCallback instance = new EmptyCallback();
  
  EmptyCallback()
  {
    super(1);
  }

  @Override
  public Object invoke(Object type)
  {
    // Casts and then returns Unit, as Function1 callers expect; a non-indicator argument throws
    // ClassCastException.
    invoke((ChartSettingPopup.MovingAverageType) type);
    return Unit.INSTANCE;
  }
  
  public final void invoke(ChartSettingPopup.MovingAverageType type)
  {
  }
}
