/*
 * Callbacks the presenter makes into its screen, beyond the shared BaseView ones.
 */
package com.lornevo.android.presentation.profile.personal;

import com.lornevo.android.presentation.base.BaseView;

public interface PersonalInfoView extends BaseView {
    void showInitialFragment();

    void finishWithResult();
}
