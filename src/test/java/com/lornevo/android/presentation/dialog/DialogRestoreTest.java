/*
 * Shows each of five dialog fragments in a bare AppCompatActivity, recreates that activity, and
 * checks that no fragment is left under the tag "dialog". The plain Application in the config
 * keeps the app's own application class out of the run.
 */
package com.lornevo.android.presentation.dialog;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.lornevo.android.presentation.dialog.rating.RatingDialog;
import com.lornevo.android.presentation.dialog.select.SelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A dialog that is showing when its screen is rebuilt (a rotation, say) is closed instead of crashing the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogRestoreTest {
    @Test
    public void dialogsShowingWhenTheScreenIsRebuiltAreClosed() {
        closedOnRebuild(new BottomSuccessDialog(new MessageText("Saved"), new MessageText("OK")));
        closedOnRebuild(new SelectDialog(new MessageText("Coin")));
        closedOnRebuild(new RequiredMemoDialog("Memo", "Bank", () -> { }));
        closedOnRebuild(new RatingDialog(new MessageText("Send"), (isGood, comment) -> { }));
        closedOnRebuild(new VerifyCodeDialog("Code", "Enter the code", new VerifyCodeDialog.VerifyCodeListener() {
            @Override
            public void onResend() {
            }

            @Override
            public void onConfirm(String code) {
            }
        }));
    }

    /**
     * Each call builds a fresh activity, so a dialog's saved state cannot leak into the next
     * check.
     */
    private static void closedOnRebuild(DialogFragment dialog) {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        dialog.show(screen.get().getSupportFragmentManager(), "dialog");
        // Idling the main looper commits the show transaction. Without it the dialog might never
        // be added, and the null check below would pass without testing anything.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() saves the activity state and rebuilds the activity, restoring its fragments
        // as a rotation would.
        screen.recreate();
        // A second idle lets restoration and any dismissal finish before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
