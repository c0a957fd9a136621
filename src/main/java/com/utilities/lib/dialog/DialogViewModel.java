/*
 * Holds the dialog queue for one activity across re-creation and does the actual showing. Items
 * sit in a SortedList with the highest priority first. updateDialogs first hands the current item
 * and the queue to pending processors. It then shows the top item if it differs from the current
 * one, dismissing the old dialog but keeping its item queued. As listener of each dialog it shows,
 * it dequeues an item only when that item's own dialog is dismissed, and it forwards show and
 * dismiss to the manager.
 */
package com.utilities.lib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.util.SortedList;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.utilities.lib.BuildFlags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DialogViewModel extends ViewModel
  implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
  static final KProperty[] properties = { (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogViewModel.class), "dialogList", "getDialogList()Landroid/support/v7/util/SortedList;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogViewModel.class), "processorList", "getProcessorList()Ljava/util/ArrayList;")) };
  private DialogManager manager;
  private WeakReference<Context> contextRef;
  private final Lazy dialogListLazy = LazyKt.lazy((kotlin.jvm.functions.Function0) DialogListProvider.instance);
  /**
   * The item whose dialog was last shown. It is null before the first show, after ON_CREATE of a
   * new activity, or while a switch to another item is under way.
   */
  private DialogItem currentDialog;
  private final Lazy processorListLazy = LazyKt.lazy((kotlin.jvm.functions.Function0) ProcessorListProvider.instance);
  /**
   * Cleared in onCleared and checked by addDialog and addProcessor, so work arriving after the
   * owner is gone is dropped.
   */
  private boolean active = true;

  private final void removeDialog(DialogItem dialog) {
    getDialogList().remove(dialog);
    if (BuildFlags.DEBUG)
      Log.i("UTILITIES", "[DialogViewModel] [removeDialog] stack size: " + (1 + getDialogList().size()));
  }

  @NotNull
  private final SortedList<DialogItem> getDialogList() {
    Lazy lazy = this.dialogListLazy;
    KProperty property = properties[0];
    return (SortedList)lazy.getValue();
  }

  @NotNull
  private final ArrayList<DialogManager.DialogProcessor> getProcessorList() {
    Lazy lazy = this.processorListLazy;
    KProperty property = properties[1];
    return (ArrayList)lazy.getValue();
  }

  public final int addDialog(@NotNull DialogItem dialog) {
    if (!this.active)
      return -1;
    if (BuildFlags.DEBUG)
      Log.i("UTILITIES", "[DialogViewModel] [addDialog] stack size: " + (1 + getDialogList().size()));
    // SortedList places the item by priority and returns its index, which is 0 when the item is
    // now the highest. An item with the same priority and id as a queued one replaces it instead
    // of adding a second entry.
    return getDialogList().add(dialog);
  }

  @Override
  protected void onCleared()
  {
    this.active = false;
    if (BuildFlags.DEBUG)
      Log.i("UTILITIES", "[DialogViewModel] [onCleared] stack size: " + getDialogList().size());
    getDialogList().clear();
    DialogManager dialogManager = this.manager;
    if (dialogManager == null)
      return;
    dialogManager.detach();
    this.manager = null;
  }

  public final void setContext(@NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.contextRef = new WeakReference(context);
  }

  public final void setManager(@Nullable DialogManager dialogManager) {
    this.manager = dialogManager;
  }

  public final boolean addProcessor(@NotNull DialogManager.DialogProcessor processor) {
    if (!this.active)
      return false;
    getProcessorList().add(processor);
    return true;
  }

  @Nullable
  public final DialogManager getManager() {
    return this.manager;
  }

  @Nullable
  public final DialogItem peekDialog() {
    if (getDialogList().size() > 0)
      return (DialogItem)getDialogList().get(0);
    return null;
  }

  @Nullable
  public final DialogItem getCurrentDialog() {
    return this.currentDialog;
  }

  public final void clearCurrentDialog() {
    this.currentDialog = null;
  }

  // Shows the highest-priority dialog if it is not already the current one; returns true if one was shown
  public final boolean updateDialogs() {
    // Each processor sees the current item and may change the queue before the top item is picked.
    // The list is then emptied, so a processor runs once and must be added again to run again.
    for (DialogManager.DialogProcessor processor : getProcessorList()) {
      processor.onUpdate(getCurrentDialog(), getDialogList());
    }
    getProcessorList().clear();
    DialogItem top = peekDialog();
    if (top != null && !Intrinsics.areEqual(this.currentDialog, top)) {
      DialogItem previous = this.currentDialog;
      if (previous != null) {
        // currentDialog is cleared before dismiss, so the old dialog's dismiss callback does not
        // match its item and the item stays queued. It reappears when it is again the top item.
        this.currentDialog = null;
        Dialog previousDialog = previous.getDialog();
        if (previousDialog != null)
          previousDialog.dismiss();
      }
      WeakReference<Context> ref = this.contextRef;
      Context context;
      if (ref != null)
        context = ref.get();
      else
        context = null;
      Activity activity = context instanceof Activity ? (Activity)context : null;
      // A finishing activity gets no new dialog. The old dialog is already dismissed and
      // currentDialog stays null, so a later update tries the top item again.
      if (activity != null && activity.isFinishing())
        return false;
      if (BuildFlags.DEBUG)
        Log.i("UTILITIES", "[DialogManager] [onUpdate] context: " + context);
      if (context != null) {
        // Set before showing, so onShow and onDismiss can match this item's newly built dialog.
        this.currentDialog = top;
        Dialog dialog = top.showDialog(context);
        dialog.setOnShowListener(this);
        dialog.setOnDismissListener(this);
        dialog.show();
        if (BuildFlags.DEBUG)
          Log.i("UTILITIES", "[DialogManager] [onUpdate] dialog: " + dialog);
        return true;
      }
    }
    return false;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    if (BuildFlags.DEBUG)
      Log.i("UTILITIES", "[DialogManager] [onDismiss] " + dialogInterface);
    DialogItem current = this.currentDialog;
    // Only a dismissal of the current item's own dialog removes it from the queue; a dialog
    // dismissed because another item took over fails this test. The manager is told in either
    // case, so refresh can show the next top item.
    if (current != null && Intrinsics.areEqual(current.getDialog(), dialogInterface)) {
      current.onDismiss(dialogInterface);
      removeDialog(current);
    }
    DialogManager dialogManager = this.manager;
    if (dialogManager != null)
      dialogManager.onDialogDismiss();
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    if (BuildFlags.DEBUG)
      Log.i("UTILITIES", "[DialogManager] [onShow] " + dialogInterface);
    DialogItem current = this.currentDialog;
    if (current != null && Intrinsics.areEqual(current.getDialog(), dialogInterface))
      current.onShow(dialogInterface);
    DialogManager dialogManager = this.manager;
    if (dialogManager != null)
      dialogManager.onDialogShow();
  }

  static final class DialogSortCallback extends SortedList.Callback<DialogItem> {
    public void onInserted(int position, int count) {
    }

    public void onRemoved(int position, int count) {
    }

    public void onMoved(int fromPosition, int toPosition) {
    }

    public void onChanged(int position, int count) {
    }

    public boolean areItemsTheSame(DialogItem first, DialogItem second) {
      return sameItem(first, second);
    }

    public boolean sameItem(DialogItem first, DialogItem second) {
      // Items are the same when their id tags match, whatever their priority; two untagged items
      // both have id 0.
      Integer firstId = first != null ? Integer.valueOf(first.getId()) : null;
      Integer secondId = second != null ? Integer.valueOf(second.getId()) : null;
      return Intrinsics.areEqual(firstId, secondId);
    }

    public boolean areContentsTheSame(DialogItem first, DialogItem second) {
      return sameContents(first, second);
    }

    public boolean sameContents(DialogItem first, DialogItem second) {
      Integer firstId = first != null ? Integer.valueOf(first.getId()) : null;
      Integer secondId = second != null ? Integer.valueOf(second.getId()) : null;
      return Intrinsics.areEqual(firstId, secondId);
    }

    public int compare(DialogItem first, DialogItem second)
    {
      return compareItems(first, second);
    }

    // Higher priority sorts first
    public int compareItems(DialogItem first, DialogItem second) {
      // A null item counts as priority 0. For example, priorities 5 and 2 give -5 + 2 = -3, so the
      // 5 sorts first and becomes the top item.
      int firstPriority = first != null ? first.getPriority() : 0;
      if (second != null)
        return -firstPriority + second.getPriority();
      return -firstPriority;
    }
  }
}
