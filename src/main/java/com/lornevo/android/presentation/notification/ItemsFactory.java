/*
 * Supplies the empty ArrayList of NotificationItemDelegate behind
 * NotificationPresenter.getItemsNoti. The shared INSTANCE runs once per presenter through its
 * Lazy, so each presenter gets its own list, which loadNotifications later clears and refills.
 */
package com.lornevo.android.presentation.notification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.notification.adapter.NotificationItemDelegate;

import java.util.ArrayList;

final class ItemsFactory extends Lambda implements Function0 {
   public static final ItemsFactory INSTANCE;

   @Override
   public Object invoke() {
      return this.createItems();
   }

   public final ArrayList<NotificationItemDelegate> createItems() {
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
