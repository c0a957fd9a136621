/*
 * Supplies the lazy initializer for the view model's dialog queue. Each invocation returns a new
 * empty SortedList that DialogSortCallback keeps ordered by priority and matched by id on every
 * insert.
 */
package com.utilities.lib.dialog;

import android.support.v7.util.SortedList;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DialogListProvider extends Lambda implements kotlin.jvm.functions.Function0
{
  public static final DialogListProvider instance = new DialogListProvider();

  DialogListProvider()
  {
    super(0);
  }

  @Override
  public Object invoke()
  {
    return createDialogList();
  }

  @NotNull
  public final SortedList<DialogItem> createDialogList()
  {
    return new SortedList(DialogItem.class, (SortedList.Callback)new DialogViewModel.DialogSortCallback());
  }
}
