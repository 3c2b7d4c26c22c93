/*
 * Drives the By heart drills end to end: menu, family, row, example, test screen and result.
 * Answers are typed on the keypad, and each wait advances the main looper's clock. drill() is the
 * common path, and one test per family calls it. Further tests cover star grading by the slowest
 * answer, rounds that run out of time, best times and ranks, offline queueing with a later Update
 * Rank, pauses, sharing, and the rate and share prompts. The server answers on its own thread, so
 * its times, bhRank1 and rankCounts maps are read and cleared under its lock, through srv and
 * forget.
 */
package com.cyveto.mathfun.byheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveto.mathfun.AppRun;
import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.RateUsFragment;
import com.cyveto.mathfun.commons.SmileyFragment;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ByHeartDrillsTest {

    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // Robolectric's MediaPlayer plays a resource only when it knows its media info.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Moves the main looper's clock forward by ms and runs all that was posted in that span; the
     * recorded times come from these waits.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric records the resource a drawable was built from, so stars and smileys are
     * compared by resource id.
     */
    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private static Activity byHeart() throws Exception {
        Activity menu = AppRun.guestMenu();
        menu.findViewById(R.id.byheart_button).performClick();
        return AppRun.next(menu);
    }

    /**
     * Opens a family by its button on the By heart menu, then a row of it, and returns the example
     * screen the row starts.
     */
    private static Activity example(int button, int rowId) throws Exception {
        Activity family = family(byHeart(), button);
        family.findViewById(rowId).performClick();
        return AppRun.next(family);
    }

    /** Types the answer the screen holds, with a wrong key taken back by delete, after waiting ms. */
    private static void answer(ByheartTestActivity t, long wait) {
        idle(wait);
        // ans is the answer the test screen currently expects.
        String ans = t.ans;
        for (int i = 0; i < ans.length(); i++) {
            AppRun.key(t, ans.charAt(i));
            // Only answers of two or more characters get the wrong key, which is made to differ
            // from the true second character. For "42" the keys are 4, 0, delete, 2, and for "1"
            // there is no wrong key.
            if (i == 0 && ans.length() > 1) {
                AppRun.key(t, ans.charAt(1) == '0' ? '1' : '0');
                // A wrong partial answer must not end the round.
                assertFalse(t.isFinishing());
                t.findViewById(R.id.delete).performClick();
            }
        }
        // A pause after the last key lets the screen take the answer and move to the next
        // question.
        idle(300);
    }

    /** Taps the family's button (1 to 12, in the menu's order) on the By heart menu. */
    private static Activity family(Activity byHeart, int button) throws Exception {
        ((ViewGroup) byHeart.findViewById(R.id.header).getParent()).getChildAt(button).performClick();
        Activity family = AppRun.next(byHeart);
        // Runs what the family screen posted on opening, so its rows and stars are in place before
        // they are read.
        idle(10);
        return family;
    }

    private static ByheartTestActivity tryNow(Activity example) throws Exception {
        example.findViewById(R.id.trynow).performClick();
        return (ByheartTestActivity) AppRun.next(example);
    }

    /** Types each answer on the keypad after waiting ms; returns the screen the round ends on. */
    private static Activity play(ByheartTestActivity t, long... waits) throws Exception {
        // At most ten questions, stopping early if the screen finishes. Waits past the end of the
        // array reuse the last one, so play(t, 3400, 1000) waits 3400 ms, then 1000 ms for each
        // later question.
        for (int q = 0; q < 10 && !t.isFinishing(); q++) {
            answer(t, waits.length > q ? waits[q] : waits[waits.length - 1]);
        }
        // After ten right answers the round must be over.
        assertTrue(t.isFinishing());
        return AppRun.next(t);
    }

    private void forget(String caller) {
        synchronized (server) {
            // computeIfAbsent makes sure the "bh" map exists. Removing the caller's times and
            // rank-1 entry gives the test no earlier results from other tests on the same server.
            server.times.computeIfAbsent("bh", k -> new HashMap<>()).remove(caller);
            server.bhRank1.remove(caller);
        }
    }

    /** Reads the server stand-in's data under its lock: it answers on its own thread. */
    private <T> T srv(Supplier<T> read) {
        synchronized (server) {
            return read.get();
        }
    }

    /** A family followed from its menu row to its result, ranked, and its stars back on the row. */
    private void drill(int button, int rowId, int starsId, String caller, String first, String last)
            throws Exception {
        // Cleared first so that this player is rank 1 for the caller.
        forget(caller);
        Activity bh = byHeart();
        Activity fam = family(bh, button);
        fam.findViewById(rowId).performClick();
        Activity example = AppRun.next(fam);
        assertEquals(first, text(example, R.id.text1));
        assertEquals(last, text(example, R.id.text5));
        ByheartTestActivity t = tryNow(example);
        // The test screen's caller is the key used both for the saved stars and on the server.
        assertEquals(caller, t.caller);
        // Ten answers of 1000 + 300 ms make about 13 s, hence the "1\d.\ds" pattern, with two
        // trailing spaces.
        Activity res = play(t, 1000);
        assertTrue(res instanceof ByHeartResultActivity);
        String alias = AppRun.prefs().getString("alias", null);
        assertTrue(text(res, R.id.currentime).matches("1\\d\\.\\ds  "));
        assertEquals("Attempt# 1", text(res, R.id.attempts));
        assertEquals("Improve your score", text(res, R.id.retry));
        assertEquals(5, AppRun.prefs().getInt(caller, -1));
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the stars are drawn.
        assertEquals(R.drawable.star5, res(((TextView) res.findViewById(R.id.drillstars)).getCompoundDrawables()[2]));
        Fragment smiley = res.getFragmentManager().findFragmentByTag("tag1");
        assertTrue(smiley instanceof SmileyFragment);
        assertEquals(R.drawable.smiley5, res(((ImageView) smiley.getView().findViewById(R.id.imgView)).getDrawable()));
        // The rank comes back from the server in the background, so the test waits until the
        // rank-1 alias shows.
        AppRun.await(() -> alias.equals(text(res, R.id.rank1alias)));
        assertEquals("1", text(res, R.id.bestrank));
        assertEquals("1", text(res, R.id.currentrank));
        assertEquals("Attempts: 1", text(res, R.id.rank1attempts));
        AppRun.await(() -> srv(() -> server.bhRank1.containsKey(caller)));
        assertEquals(alias, srv(() -> server.bhRank1.get(caller).get("alias")));
        String uid = AppRun.prefs().getString("UID", "");
        // The server keeps the bare number; the screen adds "s  ".
        assertEquals(text(res, R.id.currentime), srv(() -> server.times.get("bh").get(caller).get(uid)) + "s  ");
        // Reopening the family shows the new stars on the drilled row.
        Activity again = family(bh, button);
        assertEquals(R.drawable.star5, res(((TextView) again.findViewById(starsId)).getCompoundDrawables()[2]));
    }

    @Test
    public void tablesOneToTen() throws Exception {
        // The arguments are the family button, the row, its stars view, the caller key, and the
        // first and fifth example lines.
        drill(1, R.id.mul7btext, R.id.mul7bstars, "mul7b", "7 × 6 = 42", "7 × 10 = 70");
    }

    @Test
    public void tablesElevenToTwenty() throws Exception {
        drill(2, R.id.mul13ctext, R.id.mul13cstars, "mul13c", "13 × 11 = 143", "13 × 15 = 195");
    }

    @Test
    public void squares() throws Exception {
        drill(4, R.id.sq25, R.id.sq25stars, "sq25", "21²  = 441", "25²  = 625");
    }

    @Test
    public void cubes() throws Exception {
        drill(5, R.id.cubes15, R.id.cubes15stars, "cubes15", "11³  = 1331", "15³  = 3375");
    }

    @Test
    public void squareRoots() throws Exception {
        drill(6, R.id.sqroot10, R.id.sqroot10stars, "sqroot10", "√6 = 2.449", "√10 = 3.162");
    }

    @Test
    public void cubeRoots() throws Exception {
        drill(7, R.id.cuberoot5, R.id.cuberoot5stars, "cuberoot5", "∛1 = 1", "∛5 = 1.71");
    }

    @Test
    public void indices() throws Exception {
        drill(8, R.id.indices36, R.id.indices36stars, "indices36", "3⁶ = 729", "3¹⁰ = 59049");
    }

    @Test
    public void reciprocals() throws Exception {
        drill(9, R.id.recm2, R.id.recm2stars, "recm2", "3/4 = 75%", "7/8 = 87.5%");
    }

    @Test
    public void percentages() throws Exception {
        drill(10, R.id.per10, R.id.per10stars, "per10", "16.67% = 1/6", "10% = 1/10");
    }

    @Test
    public void percentageIncrease() throws Exception {
        drill(11, R.id.perin15, R.id.perin15stars, "perin15", "9.09%↑ → 8.33%↓", "6.67%↑ → 6.25%↓");
    }

    @Test
    public void percentageDecrease() throws Exception {
        drill(12, R.id.perdem3, R.id.perdem3stars, "perdem3", "28.57%↓ → 40%↑", "85.71%↓ → 600.0%↑");
    }

    @Test
    public void tablesOnDemand() throws Exception {
        Activity bh = byHeart();
        // Family 3 builds its rows at run time: the view with id 37 opens table 37.
        Activity tables = family(bh, 3);
        tables.findViewById(37).performClick();
        Activity rows = AppRun.next(tables);
        // Child 2 of the first dynamic layout is the row for 11 to 15.
        assertEquals(" 37 × [11 — 15]", ((TextView) ((ViewGroup) rows.findViewById(R.id.dynamiclayout1)).getChildAt(2)).getText().toString());
        ((ViewGroup) rows.findViewById(R.id.dynamiclayout1)).getChildAt(2).performClick();
        Activity example = AppRun.next(rows);
        assertEquals("37 × 11 = 407", text(example, R.id.text1));
        assertEquals("37 × 15 = 555", text(example, R.id.text5));
        Activity res = play(tryNow(example), 1000);
        assertTrue(res instanceof TablesOnDemandResult);
        assertTrue(text(res, R.id.currentime).matches("1\\d\\.\\ds  "));
        assertEquals(text(res, R.id.currentime), text(res, R.id.bestime));
        assertEquals("Attempt# 1", text(res, R.id.attempts));
        // The stars are saved under the key "tablesondemand372", not under a caller from drill().
        assertEquals(5, AppRun.prefs().getInt("tablesondemand372", -1));
        assertTrue(res.getFragmentManager().findFragmentByTag("tag1") instanceof SmileyFragment);
        // Tables on demand show no best rank.
        assertEquals(View.GONE, res.findViewById(R.id.bestrank).getVisibility());
        tables = family(bh, 3);
        tables.findViewById(37).performClick();
        Activity again = AppRun.next(tables);
        idle(10);
        // The stars appear on the matching child of the second dynamic layout.
        assertEquals(R.drawable.star5, res(((TextView) ((ViewGroup) again.findViewById(R.id.dynamiclayout2)).getChildAt(2)).getCompoundDrawables()[2]));
    }

    @Test
    public void starsFollowTheSlowestAnswer() throws Exception {
        Activity example = example(5, R.id.cubes20);
        // Only the first wait changes, and the others stay at 1000 ms. Each slowest wait gives one
        // fewer star, from 5 down to 1.
        long[] slowest = {1000, 3400, 5400, 6400, 7400};
        int[] stars = {R.drawable.star5, R.drawable.star4, R.drawable.star3, R.drawable.star2, R.drawable.star1};
        int[] smileys = {R.drawable.smiley5, R.drawable.smiley4, R.drawable.smiley3, R.drawable.smiley2, R.drawable.smiley1};
        for (int i = 0; i < slowest.length; i++) {
            Activity res = play(tryNow(example), slowest[i], 1000);
            // The saved value falls round by round, so the key holds the latest round's stars, not
            // the best.
            assertEquals(5 - i, AppRun.prefs().getInt("cubes20", -1));
            assertEquals(stars[i], res(((TextView) res.findViewById(R.id.drillstars)).getCompoundDrawables()[2]));
            Fragment smiley = res.getFragmentManager().findFragmentByTag("tag1");
            assertEquals(smileys[i], res(((ImageView) smiley.getView().findViewById(R.id.imgView)).getDrawable()));
        }
    }

    @Test
    public void aSmileyLeftBeforeItsThreeSecondsClosesAfterTheReturn() throws Exception {
        ByheartTestActivity t = tryNow(example(4, R.id.sq30));
        for (int q = 0; q < 10 && !t.isFinishing(); q++) answer(t, 1000);
        // Built with a controller so the test can drive the result screen's lifecycle by hand.
        ActivityController<ByHeartResultActivity> c = Robolectric.buildActivity(ByHeartResultActivity.class,
                shadowOf(t).getNextStartedActivity()).setup();
        assertTrue(c.get().getFragmentManager().findFragmentByTag("tag1") instanceof SmileyFragment);
        // The screen is stopped and its state saved before the smiley's three seconds have run.
        c.pause().stop().saveInstanceState(new Bundle());
        idle(3000);
        // Back on screen, the smiley is still shown, and it closes only three seconds after the
        // return.
        c.restart().resume();
        assertTrue(c.get().getFragmentManager().findFragmentByTag("tag1") instanceof SmileyFragment);
        idle(3000);
        assertNull(c.get().getFragmentManager().findFragmentByTag("tag1"));
    }

    @Test
    public void aRoundThatRunsOutOfTimeIsNotQualified() throws Exception {
        forget("sqroot5");
        ByheartTestActivity t = tryNow(example(6, R.id.sqroot5));
        answer(t, 1000);
        answer(t, 1000);
        // After only two answers, 10 s of idling runs the round out of time, and the result screen
        // opens without more input.
        idle(10000);
        Activity res = AppRun.next(t);
        assertEquals("Retry", text(res, R.id.retry));
        assertEquals("NA    ", text(res, R.id.currentime));
        assertEquals("NA", text(res, R.id.currentrank));
        assertEquals("NA", text(res, R.id.bestrank));
        assertEquals(0, AppRun.prefs().getInt("sqroot5", -1));
        assertEquals(R.drawable.star0, res(((TextView) res.findViewById(R.id.drillstars)).getCompoundDrawables()[2]));
        // "Time: " in rank 1 shows the rank query has come back before the server is checked.
        AppRun.await(() -> text(res, R.id.rank1time).startsWith("Time: "));
        // A round that is not qualified adds no rank count and no time for the caller, and queues
        // nothing.
        assertNull(srv(() -> server.rankCounts.getOrDefault("bh", new HashMap<>()).get("sqroot5")));
        assertTrue(srv(() -> server.times.get("bh").get("sqroot5").isEmpty()));
        assertTrue(AppRun.prefs().getString("RankQueue", "").equals("{\"rankVariablesQueue\":[]}"));
    }

    @Test
    public void aFasterRoundIsTheNewBestAndASlowerOneKeepsIt() throws Exception {
        forget("indices5");
        Activity example = example(8, R.id.indices5);
        Activity first = play(tryNow(example), 1000);
        AppRun.await(() -> "1".equals(text(first, R.id.bestrank)));
        // With 800 ms waits the round takes about 11 s against 13 s. Both times have the same
        // length, so comparing them as strings orders them.
        Activity faster = play(tryNow(example), 800);
        String best = text(faster, R.id.currentime);
        assertEquals(best, text(faster, R.id.bestime));
        assertTrue(best.compareTo(text(first, R.id.currentime)) < 0);
        AppRun.await(() -> "1".equals(text(faster, R.id.currentrank)));
        // At 1500 ms the round takes about 18 s: the best time and best rank stay, while this
        // round ranks 2 behind the player's own best.
        Activity slower = play(tryNow(example), 1500);
        assertEquals("Attempt# 3", text(slower, R.id.attempts));
        assertEquals(best, text(slower, R.id.bestime));
        assertEquals("1", text(slower, R.id.bestrank));
        AppRun.await(() -> "2".equals(text(slower, R.id.currentrank)));
        String uid = AppRun.prefs().getString("UID", "");
        // The server keeps the best time, not the latest.
        assertEquals(best, srv(() -> server.times.get("bh").get("indices5").get(uid)) + "s  ");
    }

    @Test
    public void aSlowerSecondPlayerSeesTheFasterOneAsRankOne() throws Exception {
        forget("sq45");
        Activity first = play(tryNow(example(4, R.id.sq45)), 1000);
        String alias = AppRun.prefs().getString("alias", null);
        AppRun.await(() -> alias.equals(text(first, R.id.rank1alias)));
        String time = text(first, R.id.currentime);
        // Clearing the preferences makes the next launch a new user, with its own UID and alias.
        AppRun.prefs().edit().clear().commit();
        Activity second = play(tryNow(example(4, R.id.sq45)), 1500);
        assertTrue(!alias.equals(AppRun.prefs().getString("alias", null)));
        AppRun.await(() -> alias.equals(text(second, R.id.rank1alias)));
        assertEquals("2", text(second, R.id.bestrank));
        assertEquals("Attempts: 1", text(second, R.id.rank1attempts));
        // The rank-1 time is the first player's time, trimmed and followed by one space.
        assertEquals("Time: " + time.trim() + " ", text(second, R.id.rank1time));
    }

    @Test
    public void offlineTheResultQueuesItsCallsAndUpdateRankSendsThem() throws Exception {
        forget("sq30");
        forget("sq35");
        Activity squares = family(byHeart(), 4);
        // Going offline only after the family is open lets the squares screen load first.
        AppRun.setOnline(false);
        squares.findViewById(R.id.sq30).performClick();
        Activity other = play(tryNow(AppRun.next(squares)), 1000);
        assertEquals(View.VISIBLE, other.findViewById(R.id.update).getVisibility());
        squares.findViewById(R.id.sq35).performClick();
        Activity example = AppRun.next(squares);
        Activity best = play(tryNow(example), 1000);
        // The second sq35 round is slower, so the best time shown is the first round's.
        Activity res = play(tryNow(example), 1500);
        assertEquals(text(best, R.id.currentime), text(res, R.id.bestime));
        assertEquals("Please connect to the internet and press \"Update Rank\"", text(res, R.id.rank1alias));
        String queue = AppRun.prefs().getString("RankQueue", "");
        // Each offline result queues three calls, each with the caller, the table, the shown time
        // without its "s  " suffix, and a datafn.
        for (String call : new String[]{"addBHRanknum", "uploadBHData", "getBHRank"})
            assertTrue(queue.contains("{\"caller\":\"sq30\",\"table\":\"bh\",\"time\":\""
                    + text(other, R.id.currentime).replace("s  ", "") + "\",\"datafn\":\"" + call + "\""));
        assertFalse(srv(() -> server.times.get("bh").containsKey("sq30")));
        AppRun.setOnline(true);
        // Update Rank sends the queue. It then refreshes the ranks, hides the button and empties
        // RankQueue.
        res.findViewById(R.id.update).performClick();
        String alias = AppRun.prefs().getString("alias", null);
        AppRun.await(() -> "1".equals(text(res, R.id.bestrank)) && alias.equals(text(res, R.id.rank1alias)));
        assertEquals(View.GONE, res.findViewById(R.id.update).getVisibility());
        assertEquals("{\"rankVariablesQueue\":[]}", AppRun.prefs().getString("RankQueue", ""));
        AppRun.await(() -> srv(() -> server.bhRank1.containsKey("sq30") && server.bhRank1.containsKey("sq35")));
        assertEquals(1, AppRun.prefs().getInt("sq30_bestrank", -1));
        assertEquals("1", srv(() -> server.bhRank1.get("sq30").get("attempts")));
        // Both queued sq35 rounds count as attempts, and the server keeps the faster round's time.
        assertEquals("2", srv(() -> server.bhRank1.get("sq35").get("attempts")));
        assertEquals(text(best, R.id.currentime), srv(() -> server.bhRank1.get("sq35").get("time")) + "s  ");
    }

    @Test
    public void aPauseKeepsTheFractionOfTheRecordedTime() throws Exception {
        Activity example = example(9, R.id.rec15);
        String[] times = new String[2];
        for (int pause = 0; pause < 2; pause++) {
            example.findViewById(R.id.trynow).performClick();
            // Driven through a controller so the second round can be paused and resumed in the
            // middle.
            ActivityController<ByheartTestActivity> c = Robolectric.buildActivity(ByheartTestActivity.class,
                    shadowOf(example).getNextStartedActivity()).setup();
            answer(c.get(), 1500);
            if (pause == 1) {
                c.pause();
                // 5000 ms spent paused adds nothing to the recorded time, so both rounds must show
                // the same time.
                idle(5000);
                c.resume();
            }
            times[pause] = text(play(c.get(), 1000), R.id.currentime);
        }
        assertEquals(times[0], times[1]);
    }

    @Test
    public void shareYourResultWritesTheScreenshotAndOffersIt() throws Exception {
        Activity res = play(tryNow(example(10, R.id.per15)), 1000);
        // Writing the screenshot needs the storage permission and mounted external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("Share your result", text(res, R.id.nextlevel));
        res.findViewById(R.id.nextlevel).performClick();
        Intent chooser = shadowOf(res).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        File shot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The shared file is a non-empty PNG named "MathsApp" followed by digits.
        assertTrue(shot.getName().matches("MathsApp\\d+\\.png") && shot.length() > 0);
    }

    /** Leaves the menu with Back on each of n visits, as the count of back presses grows. */
    private static void leaveMenu(int n) throws Exception {
        // Each pass launches the app again, goes to the guest menu and leaves it with Back, moving
        // the "times" count on.
        for (int i = 0; i < n; i++) AppRun.guestMenu().onBackPressed();
    }

    @Test
    public void backOnAResultPromptsToRateOnFivesAndToShareOnTensOnceAVisit() throws Exception {
        leaveMenu(4);
        assertEquals(5, AppRun.prefs().getInt("times", -1));
        Activity res = play(tryNow(example(1, R.id.mul9atext)), 1000);
        // The first Back shows a prompt instead of leaving the result.
        res.onBackPressed();
        idle(10);
        Fragment prompt = res.getFragmentManager().findFragmentByTag("tag1");
        assertTrue(prompt instanceof RateUsFragment);
        assertEquals(R.drawable.rateus, res(((ImageView) prompt.getView().findViewById(R.id.imgView)).getDrawable()));
        assertFalse(res.isFinishing());
        // Tapping the rate prompt opens the store's market page and records clickedrateus.
        prompt.getView().performClick();
        assertEquals("market://details?id=com.cyveto.mathfun", shadowOf(res).getNextStartedActivity().getDataString());
        assertTrue(AppRun.prefs().getBoolean("clickedrateus", false));
        // The prompt comes once a visit, so the second Back leaves.
        res.onBackPressed();
        assertTrue(res.isFinishing());

        // Five more exits move the count on by five, so this visit's prompt is the share one.
        leaveMenu(5);
        Activity shared = play(tryNow(example(2, R.id.mul9ctext)), 1000);
        shared.onBackPressed();
        idle(10);
        prompt = shared.getFragmentManager().findFragmentByTag("tag1");
        assertEquals(R.drawable.shareus, res(((ImageView) prompt.getView().findViewById(R.id.imgView)).getDrawable()));
        // Tapping the share prompt offers an ACTION_SEND through a chooser and records
        // clickedshareus.
        prompt.getView().performClick();
        Intent chooser = shadowOf(shared).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(AppRun.prefs().getBoolean("clickedshareus", false));
        shared.onBackPressed();
        assertTrue(shared.isFinishing());
    }
}
