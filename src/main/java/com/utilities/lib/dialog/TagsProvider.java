package com.utilities.lib.dialog;

import c.d.b.j;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

/**
 * Creates each DialogItem's tag map on first access.
 */
final class TagsProvider extends j implements c.d.a.a_2
{
  public static final TagsProvider instance = new TagsProvider();

  TagsProvider()
  {
    super(0);
  }

  @Override
  public Object a()
  {
    return createTags();
  }

  @NotNull
  public final HashMap<String, Object> createTags()
  {
    return new HashMap();
  }
}
