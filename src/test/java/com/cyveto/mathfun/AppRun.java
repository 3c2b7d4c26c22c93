package com.cyveto.mathfun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/**
 * The host's part for the tests and the start: brings up the server stand-in and points the app
 * at it, launches the app as Android would, and follows it from screen to screen.
 */
public final class AppRun {

    private static AppServer server;

    private AppRun() {
    }

    /**
     * The server stand-in, started once on a free port; mathfun.server points the app at it. Each
     * Robolectric sandbox (one per graphics mode) holds its own, so each call points the app again.
     */
    public static synchronized AppServer server() throws IOException {
        // The server starts only once per class loader. Port 0 lets the system choose a free port,
        // which port() reads back.
        if (server == null) {
            server = AppServer.start(0);
        }
        System.setProperty("mathfun.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return context().getSharedPreferences("MyPrefs", 0);
    }

    /** Creates the launcher activity from the package's launch intent and brings it to resumed. */
    public static Activity launch() throws Exception {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    /** Creates the activity that the intent names and brings it to resumed. */
    public static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent without an explicit component
        // throws a NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the app's start, once the user's row is on the server, to the menu as a guest. */
    public static Activity guestMenu() throws Exception {
        Activity start = launch();
        // Wait until the user's row is on the server, so the guest click cannot race the insert.
        await(() -> prefs().getBoolean("recordAdded", false));
        start.findViewById(R.id.guest_button).performClick();
        return next(start);
    }

    /** Follows the activity that the given one started last to the screen. */
    public static Activity next(Activity from) throws Exception {
        // This removes the intent it returns, so each started activity can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    /**
     * Indexed by digit value: DIGITS[3] is R.id.three.
     */
    private static final int[] DIGITS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
            R.id.six, R.id.seven, R.id.eight, R.id.nine};

    /** Taps the key of a test screen's keypad for the character: its digit, or the decimal key. */
    public static void key(Activity test, char c) {
        // c - '0' maps '0' to '9' onto 0 to 9. Any other character taps the decimal key.
        test.findViewById(Character.isDigit(c) ? DIGITS[c - '0'] : R.id.decimal).performClick();
    }

    /** Saves the alias through the menu's change-alias dialog. */
    public static void saveAlias(Activity menu, String alias) {
        menu.findViewById(R.id.change_alias_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(alias);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the positive button's handling and any posted work finish
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app reads as offline.
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds: server calls run on background threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds. Each round idles the main looper so callbacks posted from the
        // server threads run, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the condition holds, so work posted together with it has run as
        // well.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
