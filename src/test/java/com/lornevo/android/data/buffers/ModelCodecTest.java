/*
 * Parses a login response with Gson, round-trips it through ModelCodec.encode and decode, and
 * reads the fields back from the record tables through their slot accessors. A plain Application
 * replaces the app's own, so app startup code does not run under this test.
 */
package com.lornevo.android.data.buffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lornevo.android.data.model2.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelCodecTest {

    /**
     * The profile carries string, int and boolean fields, so each slot type is read back at least
     * once.
     */
    private static final String LOGIN = "{\"token\":\"tok-1\",\"profile\":{\"id\":\"u1\",\"email\":\"a@b.c\","
            + "\"display_name\":\"Ann\",\"trade_count\":7,\"verify_email\":true}}";

    @Test
    public void sessionRecordReadsBackWhatLoginWrote() {
        LoginResponse login = new Gson().fromJson(LOGIN, LoginResponse.class);
        // encode returns the stored form and decode turns it back into a RecordRootTable whose
        // nested RecordTable holds the profile.
        ModelCodec.PrefData stored = ModelCodec.INSTANCE.encode(login);

        RecordRootTable root = ModelCodec.INSTANCE.decode(stored);
        RecordTable profile = root.getRecordTable();
        assertEquals("tok-1", root.getStringSlot6());
        assertEquals("u1", profile.getStringSlot4());
        assertEquals("a@b.c", profile.getStringSlot18());
        assertEquals("Ann", profile.getStringSlot28());
        assertEquals(7, profile.getIntSlot10());
        assertTrue(profile.getBooleanSlot50());
    }

    @Test
    public void renameKeepsTokenAndReplacesOnlyTheName() {
        ModelCodec.PrefData stored = ModelCodec.INSTANCE.encode(new Gson().fromJson(LOGIN, LoginResponse.class));
        // Decodes the stored record, re-encodes it with a new name and decodes again; the name
        // lands in profile slot 30, while the token and email carry over unchanged.
        RecordRootTable renamed = ModelCodec.INSTANCE.decode(
                ModelCodec.INSTANCE.encodeWithName(ModelCodec.INSTANCE.decode(stored), "wss://socket"));

        assertEquals("tok-1", renamed.getStringSlot6());
        assertEquals("wss://socket", renamed.getRecordTable().getStringSlot30());
        assertEquals("a@b.c", renamed.getRecordTable().getStringSlot18());
    }
}
