/*
 * Names the lock screen's view contract; it adds nothing to BaseView.
 */
package com.lornevo.android.presentation.profile.identify.guard;

import com.lornevo.android.presentation.base.BaseView;

public interface GuardView extends BaseView {
}
