/*
 * Callbacks ProfilePresenter drives for user info, the avatar upload result, the saved description
 * and the setting toggle, alongside the loading and error calls inherited from BaseView.
 */
package com.lornevo.android.presentation.main.fragments.profile;

import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.presentation.base.BaseView;

public interface ProfileView extends BaseView {
    void onCloseClicked(String str);

    void showDescriptionSaved();

    void showSetting(Boolean bool);

    void showUserInfo(RecordTable recordTable);
}
