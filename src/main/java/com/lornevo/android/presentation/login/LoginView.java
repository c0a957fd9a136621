/*
 * Callbacks through which the login presenter reports each finished request or failure and signals
 * that its country-code list is filled.
 */
package com.lornevo.android.presentation.login;

import com.lornevo.android.presentation.base.BaseView;

public interface LoginView extends BaseView {
    void onLoginSuccess();
    void  onSignUpSuccess();
    void onRecoverSent();
    void showLoginError(Throwable error);
    void onResetSuccess();
    void onRecoverVerified();
    void showCountryList();
}
