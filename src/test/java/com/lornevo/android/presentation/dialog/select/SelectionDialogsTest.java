/*
 * Opens two selection dialogs and picks a row in each, checking that the row text contrasts with
 * its background under both themes. The first dialog is reached from the OTC tab through the
 * filter screen. The second is reached after switching the theme in the Me tab and starting the
 * main screen anew. pick lays the contrast check over the newest dialog before clicking.
 */
package com.lornevo.android.presentation.dialog.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.filterExchange.FilterExchangeActivity;
import com.lornevo.android.presentation.login.LoginActivity;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shared selection dialogs open, can be read and take a pick: the OTC filter's country (SelectDialog)
 * in the dark theme the app starts with, and, after the Me tab's switch to the light theme and a new start, the
 * login form's dial code (CountryCodeDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionDialogsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void pickCountryAndDialCode() throws Exception {
        MainActivity main = AppRunner.start();
        main.findViewById(R.id.btnOTC).performClick();
        AppRunner.settle(2_000);
        main.findViewById(R.id.tvFilter).performClick();
        // The filter screen is only recorded as started, so it is built from its intent.
        FilterExchangeActivity filter = Robolectric.buildActivity(FilterExchangeActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        AppRunner.settle(500);
        filter.findViewById(R.id.tvChooseCountry).performClick();
        pick("Germany");
        // The app names the countries it knows; others show their code.
        assertEquals("DE", ((TextView) filter.findViewById(R.id.tvChooseCountry)).getText().toString());
        assertEquals("Euro", ((TextView) filter.findViewById(R.id.tvChooseCurrency)).getText().toString());

        main.findViewById(R.id.btnProfile).performClick();
        AppRunner.settle(1_000);
        // The theme switch is read when an activity is created, which is why a new main screen is
        // started before opening the login form.
        main.findViewById(R.id.swDarkTheme).performClick();
        AppRunner.settle(1_000);
        LoginActivity login = AppRunner.openLogin(AppRunner.start());
        // The login-by toggle brings up the phone form, whose country-code field opens the
        // dial-code dialog.
        login.findViewById(R.id.frmLoginBy).performClick();
        login.findViewById(R.id.tvCountryCode).performClick();
        // Rows show the code and the country name with two spaces between; the field then keeps
        // only the code.
        pick("+49  Germany");
        assertEquals("+49", ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString());
    }

    /** Clicks the row of the newest dialog's list that shows the text, once its rows stand out from the sheet. */
    private static void pick(String text) throws Exception {
        AppRunner.settle(500);
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        TextView row = rows.getChildAt(0).findViewById(R.id.tvValue);
        // Walks up from the row text to the first view with a plain colour background, which is
        // taken as the colour the text is read against.
        View back = row;
        while (!(back.getBackground() instanceof ColorDrawable)) {
            back = (View) back.getParent();
        }
        // The luma values differ by more than half the 0-to-1 range. White text on black gives 1.0
        // and passes; text at 0.6 on a background at 0.3 gives 0.3 and fails.
        assertTrue(Math.abs(luma(row.getCurrentTextColor()) - luma(((ColorDrawable) back.getBackground()).getColor())) > 0.5);
        AppRunner.clickRow(rows, text);
        AppRunner.settle(500);
    }

    private static double luma(int color) {
        // Weighted brightness on a 0-to-1 scale, using the BT.601 weights; pure green (0,255,0),
        // for example, gives 0.587.
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    }
}
