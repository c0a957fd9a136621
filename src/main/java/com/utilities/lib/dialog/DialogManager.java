/*
 * Queues dialogs for one activity and shows them one at a time, highest priority first. show tags
 * the item and adds it to the DialogViewModel queue, then refresh asks the view model to display
 * the top item. refresh runs only while the activity is resumed, no dialog is awaiting onShow, and
 * the manager is not detached. The view model's show and dismiss callbacks re-enter through
 * onDialogShow and onDialogDismiss, and lifecycle events arrive through the adapter.
 */
package com.utilities.lib.dialog;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.util.SortedList;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.utilities.lib.BuildFlags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;

public final class DialogManager
  implements LifecycleObserver {
  @NotNull
  public static final Factory Companion = new Factory();
  private boolean resumed;
  // True after a dialog was shown until its onShow callback arrives
  private boolean showPending;
  /**
   * Set by detach when the view model is cleared; after that, refresh never shows anything from
   * this instance.
   */
  private boolean detached;
  private final WeakReference<Lifecycle> lifecycleRef;
  private final DialogViewModel viewModel;

  private DialogManager(@NotNull DialogViewModel viewModel, @NotNull Lifecycle lifecycle) {
    this.viewModel = viewModel;
    this.lifecycleRef = new WeakReference(lifecycle);
  }

  private final void refresh() {
    if (this.resumed && !this.showPending) {
      if (this.detached)
        return;
      if (BuildFlags.DEBUG) {
        StringBuilder builder = new StringBuilder().append("[DialogManager] [onRefresh] ").append("Current: ")
            .append(this.viewModel.getCurrentDialog()).append(" (");
        DialogItem current = this.viewModel.getCurrentDialog();
        builder.append(current != null ? Integer.valueOf(current.getPriority()) : null).append("), ")
            .append("Top: ").append(this.viewModel.peekDialog()).append(" (");
        DialogItem top = this.viewModel.peekDialog();
        Log.i("UTILITIES",
            builder.append(top != null ? Integer.valueOf(top.getPriority()) : null).append(')').toString());
      }
      // updateDialogs returns true only when it showed a dialog, so refresh stays blocked until
      // that dialog's onShow arrives. If nothing was shown, the next call can try again.
      this.showPending = this.viewModel.updateDialogs();
    }
  }

  public final void onDialogShow() {
    this.showPending = false;
    refresh();
  }

  public final void addProcessor(@NotNull DialogManager.DialogProcessor processor){
    Intrinsics.checkParameterIsNotNull(processor, "processor");
    // The view model refuses processors once it is cleared. An accepted processor runs on the next
    // update that refresh reaches.
    if (this.viewModel.addProcessor(processor))
      refresh();
      return;
  }

  public final void show(@NotNull DialogItem dialog, int id, int priority) {
    Intrinsics.checkParameterIsNotNull(dialog, "dialog");
    dialog.getTags().put("ID_NAME", Integer.valueOf(id));
    dialog.getTags().put("PRIORITY_NAME", Integer.valueOf(priority));
    // A negative position means the view model has been cleared and the item was dropped.
    int pos = this.viewModel.addDialog(dialog);
    if (pos < 0)
      return;
      if (BuildFlags.DEBUG)
        Log.i("UTILITIES", "[DialogManager] [show] dialog: " + dialog + ",  id: " + id + ", priority: " + priority);
          refresh();
  }

  public final void onDialogDismiss() {
    refresh();
  }

  public final void detach() {
    this.detached = true;
    Lifecycle lifecycle = (Lifecycle)this.lifecycleRef.get();
    if (lifecycle == null)
      return;
    lifecycle.removeObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public final void onActivityCreated$libUtilities_release() {
    // After the activity is re-created, the view model still holds the item shown in the old
    // activity. Forgetting it lets the next refresh show the top item again in the new activity.
    this.viewModel.clearCurrentDialog();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public final void onPause$libUtilities_release() {
    if (BuildFlags.DEBUG)
      Log.i("UTILITIES", "[DialogManager] [onPause] " + this);
        this.resumed = false;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public final void onResume$libUtilities_release() {
    if (BuildFlags.DEBUG)
    Log.i("UTILITIES", "[DialogManager] [onResume] " + this);
    this.resumed = true;
    refresh();
  }

  public static final class Factory {
    private Factory() {
    }

    @NotNull
    public final DialogManager obtain(@NotNull FragmentActivity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      // The view model survives activity re-creation, so an earlier manager is reused with its
      // flags. Only the context and the lifecycle observer move to the new activity.
      DialogViewModel viewModel = (DialogViewModel)ViewModelProviders.of(activity).get(DialogViewModel.class);
      viewModel.setContext((Context)activity);
      DialogManager dialogManager = viewModel.getManager();
      DialogManager newDialogManager = dialogManager;

      if (dialogManager == null) {
        Lifecycle lifecycle = activity.getLifecycle();
        Intrinsics.checkExpressionValueIsNotNull(lifecycle, "activity.lifecycle");
        newDialogManager = new DialogManager(viewModel, lifecycle);
      }
      viewModel.setManager(newDialogManager);
      activity.getLifecycle().addObserver(newDialogManager);
      return newDialogManager;
    }
  }

  public static interface DialogProcessor {
    public void onUpdate(@Nullable DialogItem previousDialog, @NotNull SortedList<DialogItem> dialogs);
  }
}
