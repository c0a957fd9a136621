/*
 * Supplies the empty ArrayList of NewsItem behind NewsPresenter's itemsLazy. The shared INSTANCE
 * is a no-argument function that runs once per presenter, on the first call to getNews, so each
 * presenter gets its own list.
 */
package com.lornevo.android.presentation.news;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.main.fragments.home.items.NewsItem;

import java.util.ArrayList;

final class ItemsFactory extends Lambda implements Function0 {
   public static final ItemsFactory INSTANCE;

   @Override
   public Object invoke() {
      return this.createItems();
   }

   public final ArrayList<NewsItem> createItems() {
      return new ArrayList();
   }

   ItemsFactory() {
      super(0);
   }

   static {
      ItemsFactory factory = new ItemsFactory();
      INSTANCE = factory;
   }
}
