/*
 * Lazy initializer for DialogItem's tags. Each invocation returns a new empty HashMap, so each
 * item keeps its own id, priority and dialog.
 */
package com.utilities.lib.dialog;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

final class TagsProvider extends Lambda implements kotlin.jvm.functions.Function0
{
  public static final TagsProvider instance = new TagsProvider();

  TagsProvider()
  {
    super(0);
  }

  @Override
  public Object invoke()
  {
    return createTags();
  }

  @NotNull
  public final HashMap<String, Object> createTags()
  {
    return new HashMap();
  }
}
