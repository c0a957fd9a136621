/*
 * Callbacks the splash presenter uses to move the screen on after its checks.
 */
package com.lornevo.android.presentation.splash;

import com.lornevo.android.presentation.base.BaseView;

public interface SplashView extends BaseView {
   void openNextScreen();

   void setPaymentMethodId(String url);

   void openStore();
}
