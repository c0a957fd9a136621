/*
 * Callbacks NotificationPresenter uses to redraw the whole list, refresh one position, or report
 * that clearing has finished.
 */
package com.lornevo.android.presentation.notification;

import com.lornevo.android.presentation.base.BaseView;

public interface NotificationView extends BaseView {
   void notifyDataChanged();

   void notifyItemChanged2(int position);

   void onCleared();
}
