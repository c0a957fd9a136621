/*
 * Runs the whole app in Robolectric on a fixed 360x640dp xhdpi screen. The class setup starts the
 * backend and chat server once, and the test then walks from the splash to MainActivity and
 * through the bottom tabs. At each step, show logs the activity and its current fragment and saves
 * a PNG. Robolectric records started intents instead of launching them, so each next activity is
 * built by hand from the intent the previous one started.
 */
package com.lornevo.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the stand-in backend and the chat server, launches the app from its launcher
 * activity with the real Application, lets the splash run into MainActivity, visits the five tabs and
 * writes a screenshot of each screen under app/target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRunner.startBackend();
        AppRunner.startChatServer();
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "01-splash");
        // Waits up to 20 s for the splash to start another activity; null means nothing started in
        // time, so the stuck splash is captured before the test fails.
        Intent next = AppRunner.waitForStart(splash, 20_000);
        if (next == null) {
            show(splash, "01-splash-end");
            throw new AssertionError("the splash opened no screen");
        }
        // MainActivity is built from the splash's own intent, so it receives whatever the splash
        // put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Gives the home screen 4 s to load before it is captured.
        AppRunner.settle(4_000);
        show(main, "02-home");
        // The two arrays are paired by index; home was already captured as 02-home, so only these
        // four tabs are clicked.
        int[] tabs = {R.id.btnOTC, R.id.btnExchange, R.id.btnWallet, R.id.btnProfile};
        String[] names = {"03-otc", "04-exchange", "05-wallet", "06-profile"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppRunner.settle(3_000);
            show(main, names[i]);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        // Only a FragmentActivity has a support fragment manager; for any other activity the tab
        // part of the log line is left out.
        Fragment tab = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fmContainer) : null;
        System.out.println("screen " + name + ": " + activity.getClass().getSimpleName()
                + (tab != null ? " / tab " + tab.getClass().getSimpleName() : ""));
        AppRunner.screenshot(activity, new File("screens/" + name + ".png"));
    }
}
