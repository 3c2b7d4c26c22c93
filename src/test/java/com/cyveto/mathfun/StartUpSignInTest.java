/*
 * Tests the start screen's three ways in (guest, Google and Facebook), the request for
 * GET_ACCOUNTS, the shortcut for a user who is already signed in, and leaving with Back pressed
 * twice. Accounts are set with GoogleApiClient.setDeviceAccount and LoginManager.setDeviceUser,
 * and tearDown clears both after each test. Outcomes are read in three places: the preferences
 * (alias, isSignedIn), the menu's greeting and the user's server row, which userRow waits for.
 */
package com.cyveto.mathfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpSignInTest {

    AppServer server;
    SharedPreferences pref;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        pref = AppRun.prefs();
    }

    @After
    public void tearDown() {
        // Both account settings are static, so they are cleared to nulls to keep one test's
        // account out of the next.
        GoogleApiClient.setDeviceAccount(null, null, null);
        LoginManager.setDeviceUser(null, null, null);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for userdetailsAdded, the flag the app sets once the user details are on the server,
     * then returns the row keyed by the saved UID.
     */
    private Map<String, String> userRow() throws InterruptedException {
        AppRun.await(() -> pref.getBoolean("userdetailsAdded", false));
        return server.users.get(pref.getString("UID", ""));
    }

    /**
     * Granting GET_ACCOUNTS up front lets the Google button go on to sign-in without stopping at
     * the permission request, unlike the test at 515.
     */
    private static void grantAccounts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
    }

    @Test
    public void guestLoginOnlineSendsTheGuestAliasAndTheMenuGreetsIt() throws Exception {
        Activity start = AppRun.launch();
        start.findViewById(R.id.guest_button).performClick();
        Activity menu = AppRun.next(start);
        String alias = pref.getString("alias", "");
        // A guest alias is "GuestUser_" followed by five digits, such as GuestUser_04217, and the
        // row's name is "guest".
        assertTrue(alias, alias.matches("GuestUser_\\d{5}"));
        assertEquals(alias, userRow().get("alias"));
        assertEquals("guest", userRow().get("name"));
        assertEquals("    Welcome " + alias + "!", text(menu, R.id.alias));
    }

    @Test
    public void googleButtonSignsInWithTheAccountOrSaysItFailed() throws Exception {
        grantAccounts();
        Activity start = AppRun.launch();
        start.findViewById(R.id.sign_in_button).performClick();
        // With the permission granted but no device account set, sign-in fails. It shows a toast,
        // starts nothing and leaves isSignedIn false.
        assertEquals("Google Sign In Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(pref.getBoolean("isSignedIn", false));

        GoogleApiClient.setDeviceAccount("g-1", "Ana Lee", "ana@mail.example");
        start.findViewById(R.id.sign_in_button).performClick();
        Activity menu = AppRun.next(start);
        // The alias is the first word of the account's display name, and the row keeps the
        // account's email and id.
        assertEquals("Ana", pref.getString("alias", ""));
        assertTrue(pref.getBoolean("isSignedIn", false));
        assertEquals("ana@mail.example", userRow().get("email"));
        assertEquals("g-1", userRow().get("userid"));
        assertEquals("    Welcome Ana!", text(menu, R.id.alias));
    }

    @Test
    public void googleSignInAsksForAccountsAndWithoutThemSavesNoEmail() throws Exception {
        Activity start = AppRun.launch();
        GoogleApiClient.setDeviceAccount("g-2", "Cy", "cy@mail.example");
        start.findViewById(R.id.sign_in_button).performClick();
        // Without the permission, the click first requests GET_ACCOUNTS; Robolectric records the
        // request as an ACTION_REQUEST_PERMISSIONS intent.
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        assertFalse(pref.getBoolean("isSignedIn", false));
        // After a denial, sign-in still reaches the menu, but the row's email is empty while the
        // alias still comes from the display name.
        start.onRequestPermissionsResult(11, new String[]{Manifest.permission.GET_ACCOUNTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(AppRun.next(start) instanceof MenuActivity);
        assertEquals("", userRow().get("email"));
        assertEquals("Cy", userRow().get("alias"));
    }

    @Test
    public void googleSignInAsksForAccountsAgainAfterADenial() throws Exception {
        Activity start = AppRun.launch();
        GoogleApiClient.setDeviceAccount("g-3", "Lu", "lu@mail.example");
        // Even when a rationale should be shown, meaning the user has declined before, the click
        // still requests the permission again.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, true);
        start.findViewById(R.id.sign_in_button).performClick();
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void facebookButtonSignsInWithTheUserOrSaysItFailed() throws Exception {
        Activity start = AppRun.launch();
        start.findViewById(R.id.login_button).performClick();
        // With no Facebook user set, the click only toasts the failure and starts nothing.
        assertEquals("Facebook Sign In Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());

        LoginManager.setDeviceUser("f-1", "Bo", "bo@mail.example");
        start.findViewById(R.id.login_button).performClick();
        // A new session before the profile comes: the profile request fails.
        LoginManager.setDeviceUser("f-1", "Bo", "bo@mail.example");
        shadowOf(Looper.getMainLooper()).idle();
        // Two toasts in all: the first failure and the failed profile request.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(start).getNextStartedActivity());

        // The session is unchanged this time, so idling the looper lets the profile arrive and the
        // menu open.
        start.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity menu = AppRun.next(start);
        assertEquals("Bo", pref.getString("alias", ""));
        assertTrue(pref.getBoolean("isSignedIn", false));
        assertEquals("bo@mail.example", userRow().get("email"));
        assertEquals("    Welcome Bo!", text(menu, R.id.alias));
    }

    @Test
    public void signedInUsersNextLaunchGoesStraightToTheMenu() throws Exception {
        Activity first = AppRun.launch();
        LoginManager.setDeviceUser("f-2", "Di Ro", "di@mail.example");
        first.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.next(first);

        Activity again = AppRun.launch();
        // After a saved sign-in, a new launch finishes the start screen at once and goes straight
        // to the menu.
        assertTrue(again.isFinishing());
        assertTrue(AppRun.next(again) instanceof MenuActivity);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        Activity start = AppRun.launch();
        start.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        // 2100 ms is past the two-second window, so the first press has lapsed and the next press
        // only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        start.onBackPressed();
        assertFalse(start.isFinishing());
        // This press comes 1500 ms after the last one, inside the window, so it finishes the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }
}
