/*
 * View type for PatternConfigPresenter, with no members beyond those of BaseView.
 */
package com.lornevo.android.presentation.profile.identify.config;

import com.lornevo.android.presentation.base.BaseView;

public interface PatternConfigView extends BaseView {
}
