/*
 * Calls the real ApiClient from ServiceLocator against the local backend and checks three paths. A
 * successful config call yields parsed data. A refused login arrives as an ApiException holding
 * the response code and the server's message. A 401 clears both the saved account and the token.
 * The error helper subscribes with a TestObserver and polls, because the calls complete
 * asynchronously.
 */
package com.lornevo.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lornevo.android.AppRunner;
import com.lornevo.android.common.exception.ApiException;
import com.lornevo.android.data.model2.AppVersionInfo;
import com.lornevo.android.data.model2.LoginResponse;
import com.lornevo.android.data.request.LogInRequest;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.usecase.ServiceLocator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;


/** ApiClient's rules: the body's code decides success, errors carry the server's message, 401 ends the session. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientRulesTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void answersMapToDataErrorsAndSessionEnd() throws Exception {
        ApiClient api = ServiceLocator.Companion.getRemoteSource();
        PrefsDataSource prefs = ServiceLocator.Companion.getLocalSource();

        TestObserver<ApiResponse<AppVersionInfo>> config = api.getAppConfig().test();
        // Polls for up to 15 s instead of asserting at once, because the answer arrives
        // asynchronously.
        assertTrue(AppRunner.waitUntil(() -> config.valueCount() == 1, 15_000));
        assertEquals("1.3.6", config.values().get(0).getData().getLastVersion());

        Throwable refused = error(api.login("device", "android",
                new LogInRequest("ann@example.com", null, "not-her-password", null, null, null)));
        // The cast holds only because ApiClient reports refusals as ApiException; any other error
        // type would fail here with ClassCastException.
        assertEquals(400, (int) ((ApiException) refused).getResponse().getCode());
        assertEquals("Incorrect e-mail/phone or password", refused.getMessage());

        // Saves a signed-in account and sets the token to stale so the next authorized call gets a
        // 401; the non-null getGson2 confirms the account was stored first.
        prefs.saveSignedAccount(new Gson().fromJson("{\"token\":\"stale\",\"profile\":{\"id\":\"u1\"}}", LoginResponse.class));
        ApiClient.Companion.saveToken("stale");
        assertNotNull(prefs.getGson2());
        Throwable expired = error(api.getProfile());
        assertEquals(401, (int) ((ApiException) expired).getResponse().getCode());
        // The session may be cleared only after the error reaches the observer, so the test polls
        // for getGson2 to become null and then expects an empty token.
        assertTrue(AppRunner.waitUntil(() -> prefs.getGson2() == null, 5_000));
        assertEquals("", ApiClient.Companion.getToken());
    }

    private static Throwable error(Single<?> call) throws Exception {
        TestObserver<?> observer = call.test();
        // Waits for either outcome, fails if a value arrived instead of an error, and returns only
        // the first error.
        assertTrue("no answer", AppRunner.waitUntil(() -> observer.errorCount() + observer.valueCount() > 0, 15_000));
        observer.assertNoValues();
        return observer.errors().get(0);
    }
}
