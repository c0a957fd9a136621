/*
 * Callbacks the presenter uses to report that an OTP was sent, a password was set, or a password
 * was changed.
 */
package com.lornevo.android.presentation.profile.security.advancePassword;

import com.lornevo.android.presentation.base.BaseView;

public interface AdvancePasswordView extends BaseView {
    void showChangeSuccess();

    void showOtpSent();

    void showSetSuccess();
}
