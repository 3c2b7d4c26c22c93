/*
 * Checks the offline call queue that the app keeps in shared preferences under "RankQueue", using
 * a local AppServer and the AppRun helpers. Calls made while offline are stored there as JSON
 * entries tagged by "datafn". Opening the menu once online replays them and leaves an empty
 * "rankVariablesQueue". Checks on the server or preferences mostly go through AppRun.await, which
 * polls until a condition holds, because uploads finish asynchronously.
 */
package com.cyveto.mathfun.datasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cyveto.mathfun.AppRun;
import com.cyveto.mathfun.R;
import com.cyveto.mathfun.service.RegistrationIntentService;
import com.facebook.login.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectionUtilTest {

    @After
    public void tearDown() {
        // A null id removes the login manager's device user and clears the current token, so a
        // user set by one test cannot log in during the next.
        LoginManager.setDeviceUser(null, null, null);
    }

    @Test
    public void callsQueuedOfflineReachTheServerFromTheMenuOnceOnline() throws Exception {
        AppServer server = AppRun.server();
        SharedPreferences pref = AppRun.prefs();
        // Going offline before the first launch makes the login, user data, token and alias calls
        // all land in the queue instead of reaching the server.
        AppRun.setOnline(false);
        Activity start = AppRun.launch();
        LoginManager.setDeviceUser("f-9", "Eve Ng", "eve@mail.example");
        start.findViewById(R.id.login_button).performClick();
        // GraphRequest.executeAsync posts its answer to the main looper, so the looper must be
        // idled before the login can move on to the menu.
        shadowOf(Looper.getMainLooper()).idle();
        Activity menu = AppRun.next(start);
        // Robolectric records a started service without running it, so the registration intent is
        // fetched and run by hand to produce the token.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(RegistrationIntentService.class, service).create().startCommand(0, 1);
        AppRun.await(() -> pref.getBoolean("token_sent", false));
        AppRun.saveAlias(menu, "Kai");
        String queue = pref.getString("RankQueue", "");
        // Each expected call is matched as raw JSON text, e.g. "datafn":"setAlias", so key order
        // inside an entry does not matter.
        for (String fn : new String[]{"insertrow", "userdata", "usertoken", "setAlias"}) {
            assertTrue(fn, queue.contains("\"datafn\":\"" + fn + "\""));
        }
        String uid = pref.getString("UID", "");
        // No user row for this UID yet shows that nothing reached the server while offline.
        assertFalse(server.users.containsKey(uid));

        AppRun.setOnline(true);
        AppRun.next(AppRun.launch());
        // The queue is already empty right after the menu opens, while the uploads themselves are
        // only awaited on the next line.
        assertEquals("{\"rankVariablesQueue\":[]}", pref.getString("RankQueue", ""));
        // The row must carry both the alias and the token, so the wait covers replayed entries
        // that arrive in any order.
        AppRun.await(() -> pref.getBoolean("recordAdded", false) && server.users.containsKey(uid)
                && "Kai".equals(server.users.get(uid).get("alias")) && server.users.get(uid).get("token") != null);
        Map<String, String> row = server.users.get(uid);
        assertEquals(pref.getString("token", ""), row.get("token"));
        assertEquals("eve@mail.example", row.get("email"));
    }

    @Test
    public void withNoQueueStoredTheReplayAndARefusedUserUploadStartOne() throws Exception {
        AppServer server = AppRun.server();
        SharedPreferences pref = AppRun.prefs();
        Activity start = AppRun.launch();
        // Lets the launch's own record upload finish before the queue key is removed, so it cannot
        // interfere with the removal.
        AppRun.await(() -> pref.getBoolean("recordAdded", false));
        pref.edit().remove("RankQueue").commit();
        ConnectionUtil.updateRankQueue(AppRun.context());
        assertEquals("{\"rankVariablesQueue\":[]}", pref.getString("RankQueue", ""));

        pref.edit().remove("RankQueue").commit();
        // A "/down" path makes the guest user upload fail, which is what puts a userdata entry
        // into the queue.
        System.setProperty("mathfun.server", "http://127.0.0.1:" + server.port() + "/down");
        start.findViewById(R.id.guest_button).performClick();
        AppRun.await(() -> pref.getString("RankQueue", "").contains("\"datafn\":\"userdata\""));
        // After AppRun.server() is called again and the menu opens, the guest row reaching the
        // server shows that the queued userdata entry was replayed.
        AppRun.server();
        AppRun.next(start);
        String uid = pref.getString("UID", "");
        AppRun.await(() -> "guest".equals(server.users.get(uid).get("name")));
    }
}
