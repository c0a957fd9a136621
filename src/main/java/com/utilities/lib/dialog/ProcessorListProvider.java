package com.utilities.lib.dialog;

import c.d.b.j;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * Supplies a new empty processor list the first time the view model reads it.
 */
final class ProcessorListProvider extends j implements c.d.a.a_2
{
  public static final ProcessorListProvider instance = new ProcessorListProvider();

  ProcessorListProvider()
  {
    super(0);
  }

  @Override
  public Object a()
  {
    return createProcessorList();
  }

  @NotNull
  public final ArrayList<DialogManager.DialogProcessor> createProcessorList()
  {
    return new ArrayList();
  }
}
