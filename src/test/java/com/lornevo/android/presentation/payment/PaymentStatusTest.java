/*
 * Switches the first payment method between inactive and active and checks the list row's status
 * label after each change. setActive makes one round trip: it taps the row's Modify and builds the
 * edit screen from the intent the list started for result. It then flips the switch, saves with
 * the advance password, and hands the edit screen's result code back to the list. status() reads
 * the visibility of the first row's status label, which is GONE while the method is active and
 * VISIBLE while it is inactive. The test expects an active method at the start and leaves it
 * active at the end.
 */
package com.lornevo.android.presentation.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.payment.list.PaymentActivity;
import com.lornevo.android.presentation.payment.modify.EditPaymentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A payment method is disabled on its edit screen, shown as inactive in the list, then enabled again. */
@RunWith(RobolectricTestRunner.class)
public class PaymentStatusTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void disableAndEnable() throws Exception {
        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        PaymentActivity list = AppRunner.open(main, R.id.tvPaymentMethod, PaymentActivity.class);
        // The run starts from an active method, so the label is hidden.
        assertEquals(View.GONE, status(list));

        // Disabling must show the label and enabling must hide it again, so the list follows each
        // saved state.
        setActive(list, false);
        assertEquals(View.VISIBLE, status(list));
        setActive(list, true);
        assertEquals(View.GONE, status(list));
    }

    /** Opens the first method's edit screen, sets the switch, saves with the advance password. */
    private static void setActive(PaymentActivity list, boolean active) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rvPayments);
        rows.getChildAt(0).findViewById(R.id.tvModify).performClick();
        AppRunner.settle(1_000);
        // Robolectric records the started activity instead of launching it, so the recorded intent
        // is taken and the edit screen is built from it by hand.
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        EditPaymentActivity screen = Robolectric.buildActivity(EditPaymentActivity.class, edit.intent).setup().get();
        AppRunner.settle(1_000);
        Switch toggle = screen.findViewById(R.id.swActive);
        // Before the tap the switch must show the opposite of the target state, so one click
        // reaches it. For active=false the switch starts checked.
        assertEquals(!active, toggle.isChecked());
        toggle.performClick();
        AppRunner.type(screen, R.id.edtAdvancePassword, "102030");
        screen.findViewById(R.id.btnAdd).performClick();
        // The boolean from waitUntil is not asserted here. A save that never finishes shows up
        // later, as a wrong status.
        AppRunner.waitUntil(screen::isFinishing, 5_000);
        // Delivers the edit screen's own result code to the list as if that screen had returned,
        // with an empty data intent.
        shadowOf(list).receiveResult(edit.intent, shadowOf(screen).getResultCode(), new Intent());
        AppRunner.settle(1_500);
    }

    /**
     * Only row 0 is read, so the list must have at least one bound row.
     */
    private static int status(PaymentActivity list) {
        RecyclerView rows = list.findViewById(R.id.rvPayments);
        return rows.getChildAt(0).findViewById(R.id.tvStatus).getVisibility();
    }
}
