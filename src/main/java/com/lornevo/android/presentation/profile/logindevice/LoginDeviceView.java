/*
 * Screen contract for the login-devices list: besides the BaseView calls, the presenter hands it
 * the devices to show.
 */
package com.lornevo.android.presentation.profile.logindevice;

import com.lornevo.android.data.response.DeviceRes;
import com.lornevo.android.presentation.base.BaseView;

import java.util.List;

/**
 * The login-devices screen: the account's sessions, the one in use marked.
 */
public interface LoginDeviceView extends BaseView {
    void showDevices(List<DeviceRes> devices);
}
