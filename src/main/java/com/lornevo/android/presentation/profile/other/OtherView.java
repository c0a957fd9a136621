package com.lornevo.android.presentation.profile.other;

import com.lornevo.android.presentation.base.BaseView;

/**
 * Callbacks the presenter invokes after its remote requests succeed.
 */
public interface OtherView extends BaseView {
    void showTerms();

    void showFaq();

    void refreshCurrentFragment();

    void showSendRequest();

    void showSuccessDialog();
}
