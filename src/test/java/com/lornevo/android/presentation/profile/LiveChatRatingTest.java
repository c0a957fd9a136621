/*
 * Opens live chat from the Help screen, sends a message and checks that the other party's name
 * reads Support, then ends the chat and rates it. The rating dialog is taken as the latest dialog
 * after the end tap. Tapping Good, typing a comment and sending must finish the chat screen. The
 * rating and comment are then read by reflection from the session resumed for the chat activity,
 * so they are checked where they were stored, not only on screen.
 */
package com.lornevo.android.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.chat.ChatActivity;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.profile.other.OtherActivity;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.model.ChatLog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Help, Live chat: the visitor writes, an agent joins, and ending the chat rates it Good with a comment. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatRatingTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void rateChat() throws Exception {
        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        OtherActivity help = AppRunner.open(main, R.id.tvHelpService, OtherActivity.class);
        ChatActivity chat = AppRunner.open(help, R.id.btnLiveChat, ChatActivity.class);

        AppRunner.type(chat, R.id.chat_input, "Hello, my deposit is late.");
        chat.findViewById(R.id.chat_send_bt).performClick();
        AppRunner.settle(500);
        // The name label is read only after the first message has gone out and the screen has
        // settled.
        assertEquals("Support", ((TextView) chat.findViewById(R.id.tvOtherName)).getText().toString());

        chat.findViewById(R.id.end_chat).performClick();
        AppRunner.settle(500);
        // The dialog is taken as the most recent one, so no other dialog may open between the end
        // tap and this line.
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.tvGood).performClick();
        ((TextView) rating.findViewById(R.id.edtComment)).setText("Quick help");
        rating.findViewById(R.id.btnSend).performClick();
        AppRunner.settle(500);
        assertTrue(chat.isFinishing());
        // field() reads the session's members by name, so renaming rating or comment in that class
        // breaks these assertions.
        Object session = ZopimChatApi.resume(chat);
        assertEquals(ChatLog.Rating.GOOD, AppRunner.field(session, "rating"));
        assertEquals("Quick help", AppRunner.field(session, "comment"));
    }

}
