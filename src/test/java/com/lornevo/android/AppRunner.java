/*
 * Runs the app under Robolectric against a local backend. startBackend and startChatServer bring
 * their servers up once per JVM, and the app reads the backend address from a system property. The
 * screen helpers build activities with Robolectric, click views and then pump the main looper
 * through waitUntil, which idles it every 50 ms until a condition holds or real time runs out;
 * settle is waitUntil with a condition that never holds. start, logIn and logInToProfile chain
 * these steps into the usual paths from the splash screen to a logged-in MainActivity.
 */
package com.lornevo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.login.LoginActivity;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.splash.SplashActivity;

import com.lornevo.backend.BackendServer;
import com.lornevo.device.AndroidKeyStoreProvider;
import com.utilities.lib.BuildFlags;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Drives the app under Robolectric: lets real time pass while the main looper runs, takes screenshots. */
public final class AppRunner {
    /**
     * Shared by every test in the JVM; null until startBackend runs.
     */
    private static BackendServer backend;
    /**
     * The shell process that wraps the chat server; null until startChatServer runs.
     */
    private static Process chatServer;

    private AppRunner() {
    }

    /**
     * Starts the stand-in backend on a free loopback port and points the app at it, before the
     * Application is created, and installs the device's keystore. Call it from @BeforeClass; the
     * backend lives as long as the test JVM.
     */
    public static BackendServer startBackend() throws Exception {
        // Installed on every call, even when the backend is already running.
        AndroidKeyStoreProvider.install();
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty(BuildFlags.BACKEND_PROPERTY, backend.url());
        }
        return backend;
    }

    /**
     * Starts the trade chat's server, Debian's prosody with the config in stubs/xmpp, on port 5222 (the
     * port XmppManager dials) of the host that the backend setting names; its data lives in a folder under
     * the working directory. It ends with the JVM: its wrapper stops it when its input closes.
     */
    public static void startChatServer() throws Exception {
        // Once per JVM; later calls return at once.
        if (chatServer != null) {
            return;
        }
        // The config needs the backend's url, so the backend starts first.
        startBackend();
        File stubs = new File("").getAbsoluteFile();
        // Walks up from the working directory to the first folder that contains stubs/xmpp, so
        // tests can run from a module or from the project root.
        while (!new File(stubs, "stubs/xmpp").isDirectory()) {
            stubs = stubs.getParentFile();
        }
        stubs = new File(stubs, "stubs/xmpp");
        // A new folder named with a prosody- prefix in the working directory holds the written
        // config, the server's data, its console output and its log.
        File data = java.nio.file.Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "prosody-").toFile();
        // Fills the template's placeholders with the backend host, the backend url, the data
        // folder and the plugin folder, which is stubs/xmpp itself.
        String config = new String(java.nio.file.Files.readAllBytes(new File(stubs, "prosody.cfg.lua").toPath()), "UTF-8")
                .replace("@HOST@", BuildFlags.backendHost(null)).replace("@BACKEND@", backend.url())
                .replace("@DATA@", data.getPath()).replace("@PLUGINS@", stubs.getPath());
        File file = new File(data, "prosody.cfg.lua");
        java.nio.file.Files.write(file.toPath(), config.getBytes("UTF-8"));
        // The shell runs prosody in the foreground mode as a background job, then blocks in cat
        // until its input closes, then kills and awaits the server; $0 is the config path passed
        // as the next argument.
        chatServer = new ProcessBuilder("sh", "-c", "prosody --config \"$0\" -F & cat >/dev/null; kill $!; wait $!", file.getPath())
                .redirectErrorStream(true).redirectOutput(new File(data, "console.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                // Closing the input ends cat, which makes the shell kill the server.
                chatServer.getOutputStream().close();
                chatServer.waitFor();
                try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(data.toPath())) {
                    // Reverse order deletes the files before the folders that contain them.
                    files.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            } catch (Exception ignored) {
                // the JVM ends anyway
            }
        }));
        File log = new File(data, "prosody.log");
        // Polls the log every 50 ms until the client service is reported active; 300 tries allow
        // about 15 seconds.
        for (int i = 0; !log.exists() || !new String(java.nio.file.Files.readAllBytes(log.toPath()), "UTF-8")
                .contains("Activated service 'c2s' on ["); i++) {
            if (i == 300) {
                throw new IllegalStateException("prosody did not start, see " + data);
            }
            Thread.sleep(50);
        }
    }

    /** Runs the main looper for the given time, so network answers and timers reach the screens. */
    public static void settle(long millis) throws Exception {
        // A condition that never holds makes waitUntil run for the full time; the final idle runs
        // whatever was posted during the last sleep.
        waitUntil(() -> false, millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one, and returns its intent, or null after the timeout. */
    public static Intent waitForStart(Activity activity, long timeoutMillis) throws Exception {
        Intent[] next = new Intent[1];
        // The lambda keeps the intent it found, because waitUntil returns only a boolean.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** Reads one REST answer of the backend the app talks to, for comparing with what a screen shows. */
    public static com.google.gson.JsonObject backendGet(String path) throws Exception {
        // Uses the same base url as the app, so the answer matches what the app received.
        try (java.io.InputStream in = new java.net.URL(backend.url() + path).openStream()) {
            return new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(in, "UTF-8")).getAsJsonObject();
        }
    }

    /**
     * The code the stand-in sent last (by e-mail or SMS) under a key starting with the prefix, such as
     * "reset:" or "advance:": read from the backend's state, as a user reads the message.
     */
    public static String sentCode(String keyPrefix) throws Exception {
        String newest = null;
        long newestExpiry = 0;
        // Reads the backend's private codes map by reflection; every entry must have an expires
        // field, whatever its key.
        for (Map.Entry<String, ?> entry : ((Map<String, ?>) field(backend.store(), "codes")).entrySet()) {
            long expires = (Long) field(entry.getValue(), "expires");
            // The matching entry with the latest expiry counts as the newest; on a tie the entry
            // seen later wins, and null is returned when no key matches.
            if (entry.getKey().startsWith(keyPrefix) && expires >= newestExpiry) {
                newest = (String) field(entry.getValue(), "value");
                newestExpiry = expires;
            }
        }
        return newest;
    }

    /** A field of the stand-in's state that it keeps to itself, such as a ticket's subject: what arrived there. */
    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        // The field may be private. getDeclaredField finds only fields declared on the object's
        // own class, not inherited ones.
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Polls the condition while the main looper runs; false when it never held within the timeout. */
    public static boolean waitUntil(java.util.concurrent.Callable<Boolean> condition, long timeoutMillis)
            throws Exception {
        // Wall-clock time, so threads outside the looper have real time to answer.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A null result counts as false.
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Opens the login screen the way a guest does: the Me tab of MainActivity, then its Log in
     * button. Returns the started LoginActivity.
     */
    public static LoginActivity openLogin(MainActivity main) throws Exception {
        main.findViewById(R.id.btnProfile).performClick();
        // Both buttons are looked up on MainActivity; the second click comes after the tab has had
        // a second to settle.
        settle(1_000);
        main.findViewById(R.id.btnLogin).performClick();
        // The login screen is started for a result, and Robolectric does not launch started
        // activities, so it is built by hand from that intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        settle(500);
        return login;
    }

    /** Types into the first EditText at or under the view with this id, as the keyboard would. */
    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The same within a view tree, such as a dialog's window. */
    public static void type(View root, int id, String text) {
        // The id may name a container; the first EditText found depth-first receives the text.
        editText(root.findViewById(id)).setText(text);
    }

    /** Clicks the row of a list that shows the text. */
    public static void clickRow(ViewGroup list, String text) {
        // Only direct children count as rows, but the text may sit anywhere inside a row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Whether a TextView at or under the view shows exactly this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView) {
            // Only the whole text matches; part of it does not.
            return text.equals(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches depth-first; null when the tree holds no EditText.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the app from its launcher activity and returns the MainActivity that the splash opens. */
    public static MainActivity start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash may take a while to decide, so the wait allows 20 seconds.
        Intent next = waitForStart(splash, 20_000);
        if (next == null) {
            throw new AssertionError("the splash opened no screen");
        }
        // The splash's start is also listed among the starts for a result; later screens take theirs from there.
        shadowOf(splash).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Starts the app as a guest and logs in through the login screen with an e-mail and
     * password; the login result goes back to MainActivity as it would on a device.
     */
    public static MainActivity logIn(String email, String password) throws Exception {
        return logIn(start(), email, password);
    }

    /** Logs in the same way from a MainActivity that a guest has already been using. */
    public static MainActivity logIn(MainActivity main, String email, String password) throws Exception {
        LoginActivity login = openLogin(main);
        type(login, R.id.fmEmailPhone, email);
        type(login, R.id.fmPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        // LoginActivity finishing is the sign that the login went through.
        if (!waitUntil(login::isFinishing, 10_000)) {
            throw new AssertionError("login as " + email + " did not finish");
        }
        // Robolectric does not pass results between activities built by hand, so the login's
        // result code and data are delivered to MainActivity here.
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), shadowOf(login).getResultCode(),
                shadowOf(login).getResultIntent());
        settle(1_000);
        return main;
    }

    /** Logs in as above and shows the Me tab. */
    public static MainActivity logInToProfile(String email, String password) throws Exception {
        MainActivity main = logIn(email, password);
        main.findViewById(R.id.btnProfile).performClick();
        settle(2_000);
        return main;
    }

    /** Clicks the app's own button and returns the screen it starts, created and resumed. */
    public static <A extends Activity> A open(Activity from, int buttonId, Class<A> screen) throws Exception {
        from.findViewById(buttonId).performClick();
        A opened = Robolectric.buildActivity(screen, waitForStart(from, 5_000)).setup().get();
        settle(1_500);
        return opened;
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // At least one pixel each way, because createBitmap rejects zero sizes, as with a window
        // that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates any missing folders on the way to the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
