/*
 * Screen contract: toggle loading and show errors that BasePresenter.handleError passes on.
 */
package com.lornevo.android.presentation.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(Throwable throwable);
}
