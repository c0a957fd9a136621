/*
 * Lists the callbacks an exchange view receives beyond BaseView; the nested helper fills in
 * onError's omitted exception argument with null.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import com.lornevo.android.presentation.base.BaseView;

public interface ExchangeView extends BaseView {

    void onError(int errorCode, Throwable exception);

    void onCloseClicked(String title);

    void showProgress();

    void hideProgress();

    void onOrderPlaced();

    final class ExchangeViewDefaultImpls {
        /**
         * Rejects any non-null handler; when bit 2 of mask is set the throwable is replaced by
         * null, so mask 2 with exception e still calls onError(code, null).
         */
        public static void onError(ExchangeView exchangeView, int errorCode, Throwable throwable, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onError");
            }

            if ((mask & 2) != 0) {
                throwable = (Throwable) null;
            }

            exchangeView.onError(errorCode, throwable);
        }
    }

}
