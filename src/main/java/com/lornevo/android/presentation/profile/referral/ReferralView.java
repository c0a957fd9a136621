/*
 * View contract for the referral presenter; it adds nothing to the base view.
 */
package com.lornevo.android.presentation.profile.referral;

import com.lornevo.android.presentation.base.BaseView;

public interface ReferralView extends BaseView {
}
