/*
 * Callbacks the presenter uses to drive the authenticator screen after each request succeeds.
 */
package com.lornevo.android.presentation.profile.security.googleAuthenticator;

import com.lornevo.android.presentation.base.BaseView;

public interface GoogleAuthenticatorView extends BaseView {
   void showVerifyCodeFragment();

   void showOtpSentMessage();

   void showEnableSuccess();

   void showUnbindSuccess();
}
