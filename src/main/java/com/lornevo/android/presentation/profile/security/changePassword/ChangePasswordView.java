/*
 * Callback contract for the password screen; check is called once the change request succeeds.
 */
package com.lornevo.android.presentation.profile.security.changePassword;

import com.lornevo.android.presentation.base.BaseView;

public interface ChangePasswordView extends BaseView {
   void check();
}
