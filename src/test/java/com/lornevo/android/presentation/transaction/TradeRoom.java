/*
 * Holds helpers the trade tests call in a set order. call, session and open act as the user's
 * other device over the backend's HTTP API, and chatDevice logs such a session into the chat
 * server. A login or relaunch must come before startChat, which runs the chat service that this
 * start queued and waits for its login event. orders, openDetail and enter then walk the app from
 * the home through the order list to a loaded trade room. takePhoto, logOut and dialogSays act on
 * what is open there.
 */
package com.lornevo.android.presentation.transaction;


import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.data.model2.ChatConnectionStatus;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.order.OrderActivity;
import com.lornevo.android.smack.SmackConnectionService;
import com.utilities.lib.BuildFlags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** What the trade tests share: the counterpart's calls to the backend, and the way to a trade room. */
public final class TradeRoom {
    private TradeRoom() {
    }

    /** A backend call as another device of the user makes it; the envelope's data, or an error. */
    public static JsonObject call(String method, String path, String token, String json) throws Exception {
        // The base URL is the backend system property, so this talks to whichever server the test
        // pointed it at.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty(BuildFlags.BACKEND_PROPERTY) + path)
                .openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("X-Access-Token", token);
        }
        if (json != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws on an HTTP error status here, so only successful replies reach
        // the envelope check.
        JsonObject envelope = new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // The envelope's own code, not the HTTP status, decides success. Any other value fails the
        // test with the path and the whole reply.
        if (envelope.get("code").getAsInt() != 200) {
            throw new AssertionError(path + ": " + envelope);
        }
        // Returns the data object when there is one. A reply whose data is an array or a plain
        // value comes back whole.
        return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : envelope;
    }

    /** A session of the user on another device: {token, profile}. */
    public static JsonObject session(String email, String password) throws Exception {
        // The credentials are spliced into the JSON as they are, so they must not contain quotes.
        return call("POST", "/api/v1/accounts/sessions/auth", null,
                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
    }

    /** The user posts an advert from another device (the stand-in's own API). */
    public static void postAdvert(String email, String password, String json) throws Exception {
        call("POST", "/api/v1/items", session(email, password).get("token").getAsString(), json);
    }

    /** The user opens a trade of the given fiat amount on an advert (as from the advert's screen); its id. */
    public static String open(String email, String password, String advert, double amount) throws Exception {
        // Each call logs in afresh and uses that session's token.
        String token = session(email, password).get("token").getAsString();
        // The amount is written as a Java double, so 210 goes out as 210.0.
        return call("POST", "/api/v1/transactions", token, "{\"advs_code\":\"" + advert + "\",\"amount\":" + amount + "}")
                .get("transaction_code").getAsString();
    }

    /** The user's other device in the chat: an XMPP client logged in with the session's account id and token. */
    public static XMPPTCPConnection chatDevice(JsonObject session) throws Exception {
        // Connects to port 5222 on the backend's host at the chat domain without TLS. The profile
        // id is the user name and the session token the password.
        XMPPTCPConnection device = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHostAddress(InetAddress.getByName(BuildFlags.backendHost(null))).setPort(5222)
                .setXmppDomain("chatservice.example").setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(session.getAsJsonObject("profile").get("id").getAsString(),
                        session.get("token").getAsString()).build());
        // connect() returns the same connection, so login() follows on it.
        device.connect().login();
        return device;
    }

    /** Runs the chat connection service that the app started (after a login, or at a start while logged in). */
    public static void startChat() throws Exception {
        // Takes the next queued started service, which must be the chat service. The call that
        // started it has to come just before, with no other service queued first.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started == null || !SmackConnectionService.class.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("the app started no chat connection");
        }
        // The app enters a trade's chat room only while its connection is logged in, so the test waits
        // for the login, as a user sees the chat come up, before a room is opened.
        ChatLogin login = new ChatLogin();
        // Registered before the service is created, so a login event posted at once is not missed.
        EventBus.getDefault().register(login);
        // Starts the command with no flags and start id 1.
        Robolectric.buildService(SmackConnectionService.class, started).create().startCommand(0, 1);
        try {
            if (!AppRunner.waitUntil(() -> login.done, 20_000)) {
                throw new AssertionError("the chat connection did not log in");
            }
        } finally {
            // Unregistered even when the wait fails, so no stale subscriber stays on the bus.
            EventBus.getDefault().unregister(login);
        }
    }

    /** Notes the connection event that the chat's login posts to the app's screens. */
    public static final class ChatLogin {
        /**
         * Volatile because EventBus may deliver on a thread other than the one polling it.
         */
        volatile boolean done;

        @Subscribe
        public void onConnection(ChatConnectionStatus status) {
            // Once a non-error status is seen the flag stays true, and a later error does not
            // reset it.
            done |= !status.isError();
        }
    }

    /**
     * The user logs in, leaves and opens the app again, still logged in: the new start's home, with only the
     * services that start started (a guard screen it opens is left to the guard's tests).
     */
    public static MainActivity relaunch(String email, String password) throws Exception {
        AppRunner.logIn(email, password);
        // Drops the services the login started, so startChat later sees those from the new start.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        MainActivity main = AppRunner.start();
        // Drops activities the start opened, such as a guard screen, so later start lookups find
        // the test's own.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The OTC tab's Orders link: the order list, loaded (its rows, or the no-data label alone). */
    public static OrderActivity orders(MainActivity main) throws Exception {
        main.findViewById(R.id.btnOTC).performClick();
        AppRunner.settle(2_000);
        main.findViewById(R.id.tvOrder).performClick();
        // Builds the list from the intent the home started, since Robolectric only records it.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, AppRunner.waitForStart(main, 5_000))
                .setup().get();
        View list = orders.findViewById(R.id.rcvOrders);
        // The list and the no-data label differ in visibility once the load has finished either
        // way. A timeout is not reported here.
        AppRunner.waitUntil(() -> list.getVisibility() != orders.findViewById(R.id.tvNoData).getVisibility(), 10_000);
        return orders;
    }

    /** Taps the order list's first row, the newest trade: its detail opens over the list. */
    public static void openDetail(OrderActivity orders, String tradeId) throws Exception {
        RecyclerView list = orders.findViewById(R.id.rcvOrders);
        // Taps the first row; the id check after it fails with a message when the newest trade is
        // not the expected one.
        AppRunner.waitUntil(() -> list.getChildCount() > 0, 10_000);
        list.getChildAt(0).performClick();
        if (!AppRunner.waitUntil(() -> orders.findViewById(R.id.btnViewTransaction) != null
                && tradeId.equals(((TextView) orders.findViewById(R.id.tvTradeId)).getText().toString()), 10_000)) {
            throw new AssertionError("no detail of " + tradeId);
        }
    }

    /** From the logged-in home: Orders, the trade's row, then "go to trade": the trade room, loaded. */
    public static TransactionExchangeActivity enter(MainActivity main, String tradeId) throws Exception {
        return enter(orders(main), tradeId);
    }

    /** The same from the order list. */
    public static TransactionExchangeActivity enter(OrderActivity orders, String tradeId) throws Exception {
        openDetail(orders, tradeId);
        orders.findViewById(R.id.btnViewTransaction).performClick();
        // The recorded start is built into the room the same way as the list.
        TransactionExchangeActivity room = Robolectric.buildActivity(TransactionExchangeActivity.class,
                AppRunner.waitForStart(orders, 5_000)).setup().get();
        // The room counts as loaded when its trade id field shows this id; the wait's result is
        // not checked.
        AppRunner.waitUntil(() -> tradeId.equals(((TextView) room.findViewById(R.id.tvTradeIdValue)).getText().toString()),
                10_000);
        AppRunner.settle(500);
        return room;
    }

    /** Taps the detail pane's arrow, which folds the detail rows away so the chat shows. */
    public static void foldDetails(TransactionExchangeActivity room) {
        room.findViewById(R.id.ivArrow).performClick();
        // Idles a second of main-looper time so the fold completes before the chat is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * With the photo dialog open: Take photo, with the camera permission granted and a camera app that
     * writes a small JPEG where it is asked to.
     */
    public static void takePhoto(TransactionExchangeActivity room) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Granted up front so no permission prompt comes between the tap and the capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        // Without CATEGORY_DEFAULT, the implicit capture intent would not resolve to this
        // activity.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        AppRunner.settle(300);
        // The photo dialog must already be open; its Take photo entry starts the capture.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(room).getNextStartedActivityForResult();
        // Skips other recorded starts until the capture one; a capture start must have been
        // recorded by then.
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction())) {
            capture = shadowOf(room).getNextStartedActivityForResult();
        }
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Names the file after the output URI's last segment inside the app's external pictures
        // folder, which is where the app is expected to read it.
        File photo = new File(room.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // Writes a 40 by 30 all-black JPEG, small but non-empty.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Returns RESULT_OK with no data, as a camera that wrote to EXTRA_OUTPUT does.
        shadowOf(room).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    /** Logs out from the Me tab (Log out, then OK), as the user does before another logs in. */
    public static void logOut(MainActivity main) throws Exception {
        main.findViewById(R.id.btnProfile).performClick();
        AppRunner.settle(1_000);
        main.findViewById(R.id.tvLogout).performClick();
        AppRunner.settle(500);
        // Taps OK in the confirm dialog, then waits for the login button that the logged-out home
        // shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        AppRunner.waitUntil(() -> main.findViewById(R.id.btnLogin) != null, 10_000);
    }

    /** The latest dialog's texts, for checking what it says. */
    public static boolean dialogSays(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // False before any dialog exists or once it is dismissed. Otherwise the text is searched
        // across the dialog's whole window.
        return dialog != null && dialog.isShowing() && AppRunner.shows(dialog.getWindow().getDecorView(), text);
    }

}
