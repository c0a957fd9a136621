package me.pushy.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import me.pushy.sdk.model.PushyDeviceCredentials;
import me.pushy.sdk.util.exceptions.PushyException;

import java.security.SecureRandom;

/**
 * Stand-in for the Pushy SDK's entry point (the served SDK registers with Pushy's servers, which can't be
 * had). It keeps the app id and the device credentials in the app's preferences: register makes a device
 * token once and returns the same one afterwards; the notification channel is created for real.
 */
public final class Pushy {
    private static final String PREFS = "pushy";
    private static final String CHANNEL_ID = "me.pushy.sdk";

    private Pushy() {
    }

    public static void setAppId(String appId, Context context) {
        prefs(context).edit().putString("appId", appId).apply();
    }

    public static PushyDeviceCredentials getDeviceCredentials(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("token")) {
            return null;
        }
        PushyDeviceCredentials credentials = new PushyDeviceCredentials();
        credentials.token = prefs.getString("token", null);
        return credentials;
    }

    public static String register(Context context) throws PushyException {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("appId", null) == null) {
            throw new PushyException("Call Pushy.setAppId() before register()");
        }
        String token = prefs.getString("token", null);
        if (token == null) {
            // The token is made from local random bytes with no network request, unlike the SDK,
            // whose token comes back from Pushy's servers.
            token = randomHex(11);
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /** Gives the builder Pushy's channel and, on Android 8 and later, creates that channel. */
    public static void setNotificationChannel(Object builder, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Push notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        if (builder instanceof android.support.v4.app.NotificationCompat.Builder) {
            ((android.support.v4.app.NotificationCompat.Builder) builder).setChannelId(CHANNEL_ID);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        new SecureRandom().nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
