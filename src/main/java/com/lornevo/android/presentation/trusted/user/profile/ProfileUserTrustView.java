/*
 * Relabeling callbacks the presenter calls after each successful trust or block request.
 */
package com.lornevo.android.presentation.trusted.user.profile;

import com.lornevo.android.presentation.base.BaseView;

public interface ProfileUserTrustView extends BaseView {

  void check();

  void showTrust();

  void showUnblock();

  void showBlock();
}
