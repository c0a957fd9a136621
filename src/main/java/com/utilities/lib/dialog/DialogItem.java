package com.utilities.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import c.b_2;
import c.c_2;
import kotlin.jvm.internal.Intrinsics;
import c.d.b.m;
import c.d.b.o;
import c.g.e_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * Base for a queued dialog. Its id, priority and shown Dialog live in the tag map under ID_NAME,
 * PRIORITY_NAME and DIALOG_NAME.
 */
public abstract class DialogItem
  implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener
{
  static final e_2[] properties = { (e_2)o.a(new m(o.a(DialogItem.class), "tags", "getTags$libUtilities_release()Ljava/util/HashMap;")) };

  @NotNull
  public static final Companion Companion = new Companion();
  private final b_2 tagsLazy = c_2.a((c.d.a.a_2) TagsProvider.instance);

  public final int getId() {
    Object value = getTags().get("ID_NAME");
    // A missing or non-Integer tag reads as 0, so an item never passed to show has id 0 and
    // priority 0.
    Integer id = value instanceof Integer ? (Integer)value : null;
    if (id != null)
      return id.intValue();
    return 0;
  }

  public final int getPriority() {
    Object value = getTags().get("PRIORITY_NAME");
    Integer priority = value instanceof Integer ? (Integer)value : null;
    if (priority != null)
      return priority.intValue();
    return 0;
  }

  @NotNull
  public final HashMap<String, Object> getTags()
  {
    b_2 lazy = this.tagsLazy;
    e_2 property = properties[0];
    return (HashMap)lazy.a();
  }

  /**
   * Null until showDialog has run.
   */
  @Nullable
  public final Dialog getDialog() {
    Object value = getTags().get("DIALOG_NAME");
    return value instanceof Dialog ? (Dialog)value : null;
  }
  @NotNull
  public final Dialog showDialog(@NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Dialog dialog = createDialog(context);
    getTags().put("DIALOG_NAME", dialog);
    return dialog;
  }

  @NotNull
  public abstract Dialog createDialog(@NotNull Context context);

  /**
   * No-op by default. DialogViewModel forwards only events from the current item's own dialog.
   */
  @Override
  public void onDismiss(DialogInterface dialogInterface) {
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
  }

  public static final class Companion {
    private Companion() {
    }
  }

}
