/*
 * Extends the shared BaseView contract with one extra callback, refreshContent, which takes no
 * arguments and returns nothing; each implementer decides what to reload.
 */
package com.lornevo.android.presentation.main;

import com.lornevo.android.presentation.base.BaseView;

public interface MainView extends BaseView {
    /**
     * ***********************************************************************************************
     * <p>
     * METHOD - REFRESH CONTENT
     * <p>
     * ***********************************************************************************************
     */
    void refreshContent();
}
