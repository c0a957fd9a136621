/*
 * Callbacks NewsPresenter uses to tell NewsActivity that section data or a single notice has
 * loaded.
 */
package com.lornevo.android.presentation.news;

import com.lornevo.android.presentation.base.BaseView;

public interface NewsView extends BaseView {
   void showDetail();

   void showNewsList();
}
