/*
 * Lazy initializer for the view model's processor list. Each invocation returns a new empty
 * ArrayList, so each view model has its own pending processors.
 */
package com.utilities.lib.dialog;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

final class ProcessorListProvider extends Lambda implements kotlin.jvm.functions.Function0
{
  public static final ProcessorListProvider instance = new ProcessorListProvider();

  ProcessorListProvider()
  {
    super(0);
  }

  @Override
  public Object invoke()
  {
    return createProcessorList();
  }

  @NotNull
  public final ArrayList<DialogManager.DialogProcessor> createProcessorList()
  {
    return new ArrayList();
  }
}
