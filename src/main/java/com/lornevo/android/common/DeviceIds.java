/*
 * Produces a device identifier string by trying the telephony IMEI first and Settings.Secure
 * ANDROID_ID second, and returns a fixed message when both are null. The IMEI read is gated on
 * READ_PHONE_STATE and picks its TelephonyManager call by SDK level. Callers reach it through the
 * public instance, since the constructor is private. It also reports the screen height from system
 * display metrics.
 */
package com.lornevo.android.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceIds {

    private DeviceIds() {}

    @SuppressLint("HardwareIds")
    private final String readImei(Context context) {
        String dId = null;
        // Without READ_PHONE_STATE granted, telephony is skipped and null is returned, which sends
        // getDeviceId down the ANDROID_ID path.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE")
                == PackageManager.PERMISSION_GRANTED) {
            // Below API 26 the IMEI comes from getDeviceId; from API 26 on, getImei is used. A
            // missing TelephonyManager yields null in both branches.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
                TelephonyManager telephonyManager =
                        service instanceof TelephonyManager ? (TelephonyManager) service : null;
                return telephonyManager != null ? telephonyManager.getDeviceId() : null;
            }
            else {
                Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
                TelephonyManager telephonyManager =
                        service instanceof TelephonyManager ? (TelephonyManager) service : null;
                if (telephonyManager != null) {
                    dId = telephonyManager.getImei();
                }
            }

        }
        return dId;
    }

    @SuppressLint("HardwareIds")
    private final String readAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public final String getDeviceId(Context context) {
        String deviceId = readImei(context);
        if (deviceId == null) deviceId = readAndroidId(context);
        // ANDROID_ID is read only when the IMEI is null, and the fixed message is returned only
        // when both reads are null, so callers always get a non-null string.
        return deviceId != null ? deviceId : "CANNOT READ IMEI, CANNOT READ ANDROID ID";
    }

    public final int getScreenHeight() {
        // Resources.getSystem does not use the app context, so the height is the system display
        // height in pixels.
        Resources resources = Resources.getSystem();
        return resources.getDisplayMetrics().heightPixels;
    }

    public static final DeviceIds instance = new DeviceIds();
}
