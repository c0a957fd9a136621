/*
 * Provides a do-nothing two-argument function, shared through instance, that the time filter popup
 * uses until setOnSelected replaces it.
 */
package com.lornevo.android.presentation.chart.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Default callback that ignores the selected time filter.
final class EmptyItemSelectedCallback
  extends Lambda
  implements Function2
{
  public static final EmptyItemSelectedCallback instance = new EmptyItemSelectedCallback();
  
  EmptyItemSelectedCallback()
  {
    super(2);
  }

  @Override
  public Object invoke(Object position, Object text)
  {
    // position arrives boxed, so it is read as a Number; a null position would throw
    // NullPointerException here.
    invoke(((Number) position).intValue(), (String) text);
    return Unit.INSTANCE;
  }
  
  public final void invoke(int position, String text)
  {
  }
}
