/*
 * First-launch tests of the start screen. They cover the start screen's three buttons and the
 * first-run preferences: a non-empty UID, an empty RankQueue, and VIBRATION and SOUND turned on.
 * They also cover the user row sent to the server once recordAdded is set. Going offline turns
 * each server call into an entry in RankQueue, named by its "datafn".
 */
package com.cyveto.mathfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
    }

    @Test
    public void firstLaunchShowsTheStartScreenWritesTheFirstRunSettingsAndGuestReachesTheMenu() throws Exception {
        Activity start = AppRun.launch();
        assertTrue(start instanceof StartUp);
        assertTrue(start.findViewById(R.id.sign_in_button).isShown());
        assertTrue(start.findViewById(R.id.login_button).isShown());
        assertTrue(start.findViewById(R.id.guest_button).isShown());
        SharedPreferences pref = AppRun.prefs();
        String uid = pref.getString("UID", null);
        assertTrue(uid != null && !uid.isEmpty());
        assertEquals("{\"rankVariablesQueue\":[]}", pref.getString("RankQueue", null));
        assertTrue(pref.getBoolean("VIBRATION", false));
        assertTrue(pref.getBoolean("SOUND", false));
        // The row is inserted on a background thread; recordAdded marks that it reached the
        // server.
        AppRun.await(() -> pref.getBoolean("recordAdded", false));
        assertTrue(server.users.containsKey(uid));

        // Going offline only after the row exists means the guest's details are queued as a
        // "userdata" call.
        AppRun.setOnline(false);
        start.findViewById(R.id.guest_button).performClick();
        Activity menu = AppRun.next(start);
        assertTrue(menu instanceof MenuActivity);
        assertTrue(((TextView) menu.findViewById(R.id.alias)).getText().toString()
                .matches("\\s*Welcome GuestUser_\\d{5}!"));
        assertTrue(pref.getString("RankQueue", "").contains("\"datafn\":\"userdata\""));
    }

    @Test
    public void firstLaunchOfflineQueuesTheUsersRow() throws Exception {
        // Offline from the very start, the first insert itself is queued as "insertrow",
        // recordAdded stays false and the server has no row.
        AppRun.setOnline(false);
        AppRun.launch();
        SharedPreferences pref = AppRun.prefs();
        assertTrue(pref.getString("RankQueue", "").contains("\"datafn\":\"insertrow\""));
        assertFalse(pref.getBoolean("recordAdded", false));
        assertFalse(server.users.containsKey(pref.getString("UID", null)));
    }
}
