/*
 * Base class for one queued dialog. A subclass builds the Dialog in createDialog, and all other
 * state lives in a lazily created map keyed by strings. DialogManager.show writes the id and
 * priority tags, showDialog writes the built Dialog, and the getters read them back. A getter
 * returns 0 or null when its tag is missing or holds another type. The id decides which queued
 * items count as the same, and the priority decides their order.
 */
package com.utilities.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public abstract class DialogItem
  implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener
{
  static final KProperty[] properties = { (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogItem.class), "tags", "getTags$libUtilities_release()Ljava/util/HashMap;")) };

  @NotNull
  public static final Companion Companion = new Companion();
  private final Lazy tagsLazy = LazyKt.lazy((kotlin.jvm.functions.Function0) TagsProvider.instance);

  /**
   * An item that never went through DialogManager.show has no id tag and reports 0, so all such
   * items count as the same item.
   */
  public final int getId() {
    Object value = getTags().get("ID_NAME");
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
    Lazy lazy = this.tagsLazy;
    KProperty property = properties[0];
    return (HashMap)lazy.getValue();
  }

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
