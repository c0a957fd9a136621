/*
 * Callbacks through which results of ID uploads, code sending, phone and email binding, password
 * reset, profile loading and identity submission reach the screen; upload failures carry the
 * Throwable.
 */
package com.lornevo.android.presentation.profile.authentication;

import com.lornevo.android.presentation.base.BaseView;

public interface AuthenticationView extends BaseView {
    void onBackIdUploaded();

    void onProfileLoaded();

    void onPhoneCodeSent();

    void onEmailCodeSent();

    void onPasswordReset();

    void onFrontIdUploadError(Throwable e);

    void onPhoneBound(String result);

    void onBackIdUploadError(Throwable e);

    void onEmailBound(String result);

    void onIdentitySubmitted();

    void onFrontIdUploaded();
}
