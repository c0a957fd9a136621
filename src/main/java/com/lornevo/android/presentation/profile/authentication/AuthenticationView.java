package com.lornevo.android.presentation.profile.authentication;

import com.lornevo.android.presentation.base.BaseView;

/**
 * Rendering operations for the authentication screen, kept apart from AuthenticationHost;
 * AuthenticationFragment does not implement it.
 */
public interface AuthenticationView extends BaseView {
    void hideProgress();

    void showLevel1();

    void showLevel2();

    void showLevel3();

    void showProgress();

    void showError3(Throwable e);

    void showMessage(String message);

    void showLoadError(Throwable e);

    void showTitle(String title);

    void showReviewing();

    void showCompleted();
}
