package com.utilities.lib.dialog;

import android.support.v7.util.SortedList;

import c.d.b.j;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies a new SortedList ordered by DialogSortCallback the first time the view model reads its
 * dialog list.
 */
final class DialogListProvider extends j implements c.d.a.a_2
{
  public static final DialogListProvider instance = new DialogListProvider();

  DialogListProvider()
  {
    super(0);
  }

  @Override
  public Object a()
  {
    return createDialogList();
  }

  @NotNull
  public final SortedList<DialogItem> createDialogList()
  {
    return new SortedList(DialogItem.class, (SortedList.Callback)new DialogViewModel.DialogSortCallback());
  }
}
