/*
 * Robolectric tests of the main menu, always reached as a guest through AppRun.guestMenu. They
 * check that each menu button opens its screen, that the options menu flips the vibration and
 * sound settings and starts its outside intents, and that the change-alias dialog saves, shows and
 * sends the alias. Each test reads the app's preferences and the server's users map. Server calls
 * run on background threads, so checks on the server wait through AppRun.await. When offline, the
 * tests look for the queued call in the "RankQueue" preference instead.
 */
package com.cyveto.mathfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;

import com.cyveto.mathfun.byheart.ByHeartMenuActivity;
import com.cyveto.mathfun.challenge.ChallengeBHMenuActivity;
import com.cyveto.mathfun.challenge.ChallengeSSMenuActivity;
import com.cyveto.mathfun.challenge.OwnTestMenuActivity;
import com.cyveto.mathfun.learn.LearnMenu;
import com.cyveto.mathfun.learn.OnVideos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    AppServer server;
    SharedPreferences pref;

    @Before
    public void setUp() throws Exception {
        // Runs before each test so the mathfun.server property points at this sandbox's server
        // before the app is launched.
        server = AppRun.server();
        pref = AppRun.prefs();
    }

    /**
     * Builds the smallest ResolveInfo the shadow package manager needs to report an activity for
     * an intent; app("browser") gives package "browser" and activity "browser.Main".
     */
    private static ResolveInfo app(String pkg) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        return ri;
    }

    /**
     * Selects the item the way the framework does for a tapped options item, then pops the next
     * intent the menu started, or null when the item starts nothing, as for the vibration toggle.
     */
    private static Intent option(Activity menu, Menu options, int id) {
        menu.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, options.findItem(id));
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void menuButtonsOpenTheirScreensAndPerformanceNeedsSignIn() throws Exception {
        Activity menu = AppRun.guestMenu();
        // buttons[i] and screens[i] are read as pairs, so the two arrays must stay in the same
        // order.
        int[] buttons = {R.id.byheart_button, R.id.learn_button, R.id.challenge2_button, R.id.challenge_button,
                R.id.owntest_button, R.id.videos_button};
        Class<?>[] screens = {ByHeartMenuActivity.class, LearnMenu.class, ChallengeBHMenuActivity.class,
                ChallengeSSMenuActivity.class, OwnTestMenuActivity.class, OnVideos.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // AppRun.next takes the started intent off the queue, so the next click's intent is
            // read fresh.
            assertEquals(screens[i], AppRun.next(menu).getClass());
        }
        // As a guest, Performance shows a toast, starts no screen and finishes the menu.
        menu.findViewById(R.id.performance_button).performClick();
        assertEquals("Please Sign In to see your Performance", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void optionsFlipSettingsAndStartTheirIntents() throws Exception {
        Activity menu = AppRun.guestMenu();
        // RoboMenu is Robolectric's in-memory Menu, so onCreateOptionsMenu can inflate the items
        // without a real options panel.
        Menu options = new RoboMenu(menu);
        menu.onCreateOptionsMenu(options);
        // Vibration starts checked because first launch writes VIBRATION as true; each later
        // selection flips the saved value and starts nothing.
        assertTrue(options.findItem(R.id.vibration).isChecked());
        assertNull(option(menu, options, R.id.vibration));
        assertFalse(pref.getBoolean("VIBRATION", true));
        assertTrue(pref.getBoolean("SOUND", false));
        option(menu, options, R.id.sound);
        assertFalse(pref.getBoolean("SOUND", true));
        option(menu, options, R.id.vibration);
        assertTrue(pref.getBoolean("VIBRATION", false));

        assertEquals(Uri.parse("http://www.company.example/free-resources/app/index.html"),
                option(menu, options, R.id.about_us).getData());
        // With checkActivities off, Robolectric starts any intent, so Rate yields the store's
        // market URI.
        assertEquals(Uri.parse("market://details?id=com.cyveto.mathfun"), option(menu, options, R.id.rate).getData());
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.cyveto.mathfun");
        // Only the web store page gets a resolver; with checkActivities on, the market intent has
        // no handler and the menu is expected to start the web page instead.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), app("browser"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, option(menu, options, R.id.rate).getData());
        // Turned off again so the intents started by the later options are not checked for
        // handlers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Share wraps a text/plain ACTION_SEND in a chooser, and its text carries the app's
        // package id.
        Intent chooser = option(menu, options, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.cyveto.mathfun"));

        // Unchecked, Feedback's intent has no fixed component; checked with nothing able to send,
        // it only shows a toast.
        assertNull(option(menu, options, R.id.feedback).getComponent());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        option(menu, options, R.id.feedback);
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("*/*"), app("com.google.android.gm"));
        Intent mail = option(menu, options, R.id.feedback);
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertEquals("feedback@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void changeAliasSavesShowsAndSendsItOrQueuesItOffline() throws Exception {
        Activity menu = AppRun.guestMenu();
        // The UID written on first launch is the key of the user's row on the server.
        String uid = pref.getString("UID", "");
        AppRun.saveAlias(menu, "Zed");
        assertEquals("Zed", pref.getString("alias", ""));
        assertEquals("    Welcome Zed!", ((TextView) menu.findViewById(R.id.alias)).getText().toString());
        // The alias goes to the server on a background thread, so the test waits for the row to
        // change.
        AppRun.await(() -> server.users.containsKey(uid) && "Zed".equals(server.users.get(uid).get("alias")));

        // An empty alias is ignored: both the preference and the greeting keep "Zed".
        AppRun.saveAlias(menu, "");
        assertEquals("Zed", pref.getString("alias", ""));
        assertEquals("    Welcome Zed!", ((TextView) menu.findViewById(R.id.alias)).getText().toString());

        // Offline, the alias is still saved locally, but the setAlias call is put in RankQueue and
        // the server row keeps the old alias. That check needs no wait, because nothing is sent.
        AppRun.setOnline(false);
        AppRun.saveAlias(menu, "Yan");
        assertEquals("Yan", pref.getString("alias", ""));
        assertTrue(pref.getString("RankQueue", "").contains("\"datafn\":\"setAlias\""));
        assertEquals("Zed", server.users.get(uid).get("alias"));
    }
}
