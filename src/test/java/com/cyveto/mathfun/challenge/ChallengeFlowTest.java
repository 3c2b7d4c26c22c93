/*
 * Robolectric tests drive the challenge screens end to end through the AppRun harness and a stub
 * AppServer: they open a menu, click a mode button, answer each on-screen question by looking it
 * up in the list the test screen received as an intent extra, then check the result screen, the
 * saved preferences and the stub server's maps. Time passes only when the main looper is idled, so
 * every wait is an explicit idle. The helpers chain: open clicks and returns the next activity,
 * answer types one answer and idles, and play repeats answers and then skips on one screen.
 */
package com.cyveto.mathfun.challenge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyveto.mathfun.AppRun;
import com.cyveto.mathfun.R;
import com.cyveto.mathfun.byheart.PercentageInDeActivity;
import com.cyveto.mathfun.commons.ChallengeQuestionInfo;
import com.cyveto.mathfun.commons.ChallengeTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ChallengeFlowTest {

    /**
     * Stub server shared by every test; setUp replaces it before each test, and the tests read its
     * rank-one and data maps to see what the app uploaded.
     */
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // Emptied so a leader left by an earlier test cannot win the rank-one panel; awaitRank1
        // expects the guest's own alias to be rank one.
        server.chRank1.clear();
        // Every data source reports a 100 ms duration and no preparation delay, so the answer
        // sounds can be prepared under Robolectric's media player shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Expects the click to start an activity and returns whatever AppRun.next reports as the one
     * started from this screen.
     */
    static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return AppRun.next(from);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Moves the main looper's clock forward and runs the delayed posts that fall due, e.g. 60000
     * ms ends a sixty-second run without real waiting.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The extra comes back as a Serializable, so the cast is unchecked; the test screen gets its
     * question list under the ChallengeTestActivity.ChallengeQuestion key.
     */
    @SuppressWarnings("unchecked")
    static List<ChallengeQuestionInfo> questions(Activity test) {
        return (List<ChallengeQuestionInfo>) test.getIntent().getSerializableExtra(ChallengeTestActivity.ChallengeQuestion);
    }

    /** Answers the question on screen from the list the menu handed to the test screen. */
    static String answer(Activity test) {
        String q = text(test, R.id.question);
        // The first entry whose text matches gives the answer; findFirst().get() throws if the
        // screen shows a question that is not in the list.
        String ans = questions(test).stream().filter(i -> i.getQuestion().equals(q)).findFirst().get().getAnswer();
        for (char c : ans.toCharArray()) {
            AppRun.key(test, c);
        }
        // 600 ms lets the screen take the answer and move to its next question before the next
        // call reads R.id.question.
        idle(600);
        return q;
    }

    /**
     * All answers come before all skips, and each skip also idles 600 ms; the same activity is
     * returned so calls can be chained.
     */
    static Activity play(Activity test, int answers, int skips) {
        for (int i = 0; i < answers; i++) answer(test);
        for (int i = 0; i < skips; i++) {
            test.findViewById(R.id.skip).performClick();
            idle(600);
        }
        return test;
    }

    /**
     * Waits until the server holds a rank-one entry for the mode and the panel shows a "Guest"
     * alias, then requires that alias to be the one saved in prefs, with one attempt.
     */
    void awaitRank1(Activity result, String mode) throws Exception {
        AppRun.await(() -> server.chRank1.containsKey(mode) && text(result, R.id.rank1alias).startsWith("Guest"));
        assertEquals(AppRun.prefs().getString("alias", null), text(result, R.id.rank1alias));
        assertEquals("Attempts: 1", text(result, R.id.rank1attempts));
    }

    @Test
    public void checkYourMemoryRunsEachModeToItsResult() throws Exception {
        Activity menu = AppRun.guestMenu();
        SharedPreferences pref = AppRun.prefs();
        Activity bh = open(menu, R.id.challenge2_button);
        assertEquals("Check your memory", text(bh, R.id.headertext));

        // Sixty-second mode: 2 answers and 1 skip, then 60 s idle so the time runs out; the result
        // counts only the 2 answers and hides the time field.
        Activity test = play(open(bh, R.id.sixtySec), 2, 1);
        idle(60000);
        Activity result = AppRun.next(test);
        assertEquals("2", text(result, R.id.currentqn));
        assertFalse(shown(result, R.id.currentime));
        assertEquals("Attempt# 1", text(result, R.id.attempts));
        awaitRank1(result, "bh_time_bound");
        assertEquals("Questions done: 2", text(result, R.id.rank1questions));
        // The server stores the question count as the string "2" under the mode and then the
        // user's UID.
        assertEquals("2", server.chData.get("bh_time_bound").get(pref.getString("UID", "")).get("questions"));

        // Thirty-question mode: after 28 answers and 1 skip no result has started yet, and the
        // 30th question, answered, opens it with 29 counted; 30 steps of 600 ms give 18.0 s, hence
        // the pattern "1\d.0s" with two trailing spaces.
        test = play(open(bh, R.id.thirtyQues), 28, 1);
        assertNull(shadowOf(test).getNextStartedActivity());
        answer(test);
        result = AppRun.next(test);
        assertEquals("29", text(result, R.id.currentqn));
        String time = text(result, R.id.currentime);
        assertTrue(time, time.matches("1\\d\\.0s  "));
        assertEquals(29, pref.getInt("bh_question_bound_questions", 0));
        awaitRank1(result, "bh_question_bound");
        // The rank-one panel shows the trimmed time between "Time: " and one trailing space.
        assertEquals("Time: " + time.trim() + " ", text(result, R.id.rank1time));

        // Till-the-end mode: 2 answers take 1.2 s and the 10 s idle brings the total to about 11.2
        // s, where the result is expected to open with no further input.
        test = play(open(bh, R.id.tillTheEnd), 2, 0);
        idle(10000);
        result = AppRun.next(test);
        assertEquals("2", text(result, R.id.currentqn));
        assertTrue(text(result, R.id.currentime).matches("1\\d\\.\\ds  "));
        awaitRank1(result, "bh_question_infinite");

        // Expert mode: 3 answers and 1 skip take 4 × 600 = 2400 ms, shown as "00:02s  ", and the
        // back press ends the run.
        test = play(open(bh, R.id.expert), 3, 1);
        test.onBackPressed();
        result = AppRun.next(test);
        assertEquals("Total", text(result, R.id.total));
        assertEquals("3", text(result, R.id.bestqn));
        assertEquals("00:02s  ", text(result, R.id.bestime));
        awaitRank1(result, "bh_infinite");
        // Each of the four modes keeps its own attempts counter in prefs, and one run leaves each
        // at 1.
        for (String mode : new String[]{"bh_time_bound", "bh_question_bound", "bh_question_infinite", "bh_infinite"})
            assertEquals(mode, 1, pref.getInt(mode + "_attempts", 0));
    }

    @Test
    public void aQuestionBoundRunOnAShortListAsksItsQuestionsAgain() throws Exception {
        // A two-question list forces the question-bound mode to run past the end of its list.
        ArrayList<ChallengeQuestionInfo> list = new ArrayList<>();
        list.add(new ChallengeQuestionInfo("tables", "1", "2 \u00d7 3", "6"));
        list.add(new ChallengeQuestionInfo("tables", "1", "4 \u00d7 5", "20"));
        Activity test = AppRun.start(new Intent(AppRun.context(), ChallengeTestActivity.class)
                .putExtra("ChallengeMode", "bh_question_bound").putExtra("total_time", 120000)
                .putExtra(ChallengeTestActivity.ChallengeQuestion, list));
        // The expected order is the second question, then the first, then the second again, so the
        // list is asked once more after it runs out.
        assertEquals("4 \u00d7 5", answer(test));
        assertEquals("2 \u00d7 3", answer(test));
        assertEquals("4 \u00d7 5", answer(test));
    }

    @Test
    public void eachAnswerSoundReleasesItsPlayer() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        Activity test = open(open(AppRun.guestMenu(), R.id.challenge2_button), R.id.expert);
        // Installed only after the test screen is open, so just the players made while playing are
        // collected; 2 answers and 1 skip each make one, 3 in total, and each must reach END, the
        // released state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        play(test, 2, 1);
        assertEquals(3, players.size());
        for (ShadowMediaPlayer p : players) assertEquals(ShadowMediaPlayer.State.END, p.getState());
    }

    /**
     * The mode button opens a dialog of levels; the item index is zero-based, so level 1 clicks
     * item 0.
     */
    static Activity pickLevel(Activity ss, int mode, int level) throws Exception {
        ss.findViewById(mode).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(level - 1);
        return AppRun.next(ss);
    }

    @Test
    public void howQuickAreYouRunsEachModeAtThePickedLevel() throws Exception {
        Activity ss = open(AppRun.guestMenu(), R.id.challenge_button);
        assertEquals("How quick are you?", text(ss, R.id.headertext));
        int[] buttons = {R.id.sixtySec, R.id.thirtyQues, R.id.tillTheEnd, R.id.expert};
        String[] modes = {"sk_time_bound", "sk_question_bound", "sk_question_infinite", "sk_infinite"};
        // Mode m runs at level m + 1, and its prefs and rank key end in that level, e.g.
        // "sk_question_bound2".
        for (int m = 0; m < 4; m++) {
            Activity test = play(pickLevel(ss, buttons[m], m + 1), 2, 0);
            assertEquals(m + 1, test.getIntent().getIntExtra("level", 0));
            test.onBackPressed();
            Activity result = AppRun.next(test);
            assertEquals("2", text(result, R.id.currentqn));
            String key = modes[m] + (m + 1);
            assertEquals(1, AppRun.prefs().getInt(key + "_attempts", 0));
            assertEquals(2, AppRun.prefs().getInt(key + "_questions", 0));
            awaitRank1(result, key);
        }
        // Level 2 of the thirty-question mode hands the test screen 900000 ms, fifteen minutes.
        assertEquals(900000, pickLevel(ss, R.id.thirtyQues, 2).getIntent().getIntExtra("total_time", 0));
    }

    @Test
    public void ownTestKeepsItsTogglesAndAsksEveryChosenQuestionInTurn() throws Exception {
        Activity menu = AppRun.guestMenu();
        Activity own = open(menu, R.id.owntest_button);
        // A 10 ms idle lets the screen finish posted setup before the toggles are clicked.
        idle(10);
        own.findViewById(R.id.byheart).performClick();
        own.findViewById(R.id.skills).performClick();
        own.findViewById(R.id.squareroots).performClick();
        Activity test = open(own, R.id.submit);
        List<ChallengeQuestionInfo> list = questions(test);
        assertEquals(4, list.size());
        Set<String> asked = new HashSet<>();
        // Four answers must cover all four chosen questions once each, and the fifth repeats the
        // first one asked.
        String first = answer(test);
        asked.add(first);
        for (int i = 0; i < 3; i++) asked.add(answer(test));
        assertEquals(list.stream().map(ChallengeQuestionInfo::getQuestion).collect(Collectors.toSet()), asked);
        assertEquals(first, answer(test));
        test.onBackPressed();
        Activity result = AppRun.next(test);
        assertEquals("5", text(result, R.id.currentqn));
        // An own test's result counts all 5 answers but keeps the best-performer view hidden.
        assertFalse(shown(result, R.id.bestperformer));

        // Reopened from the same menu, the screen is expected to show only the square roots toggle
        // still checked among these, though byheart and skills were clicked too.
        own = open(menu, R.id.owntest_button);
        idle(10);
        for (int id : new int[]{R.id.byheart, R.id.table1, R.id.percentagede, R.id.skills, R.id.sq50})
            assertFalse(((ToggleButton) own.findViewById(id)).isChecked());
        assertTrue(((ToggleButton) own.findViewById(R.id.squareroots)).isChecked());
        own.findViewById(R.id.squareroots).performClick();
        own.findViewById(R.id.percentagede).performClick();
        // With square roots off and percentagede on, the list must hold every question from the
        // four "perdem" groups and nothing else, since each ends in "%↓".
        Set<String> asks = questions(open(own, R.id.submit)).stream().map(ChallengeQuestionInfo::getQuestion).collect(Collectors.toSet());
        for (int g = 1; g <= 4; g++)
            assertTrue(asks.containsAll(PercentageInDeActivity.getQuestionDemultiple("perdem" + g).keySet()));
        assertTrue(asks.stream().allMatch(q -> q.endsWith("%\u2193")));
    }

    @Test
    public void offlineResultQueuesItsCallsAndUpdateRankSendsThem() throws Exception {
        Activity menu = AppRun.guestMenu();
        // Offline, the result screen is expected to queue its upload and rank calls as JSON in the
        // "RankQueue" pref and show the update button in place of the rank figures.
        AppRun.setOnline(false);
        Activity test = play(open(open(menu, R.id.challenge2_button), R.id.expert), 1, 0);
        test.onBackPressed();
        Activity result = AppRun.next(test);
        assertTrue(shown(result, R.id.update));
        assertFalse(shown(result, R.id.rank1questions));
        String queue = AppRun.prefs().getString("RankQueue", "");
        assertTrue(queue, queue.contains("\"datafn\":\"uploadCHData\"") && queue.contains("\"datafn\":\"getCHRank1data\""));
        // The && stops the lookup when the server has no data at all for the mode.
        assertFalse(server.chData.containsKey("bh_infinite") && server.chData.get("bh_infinite").containsKey(AppRun.prefs().getString("UID", "")));

        AppRun.setOnline(true);
        // Back online, the update click sends the queued calls; afterwards the queue is stored as
        // an empty "rankVariablesQueue" array and the server holds the user's data.
        result.findViewById(R.id.update).performClick();
        awaitRank1(result, "bh_infinite");
        assertTrue(shown(result, R.id.rank1questions));
        assertEquals("Questions: 1", text(result, R.id.rank1questions));
        assertFalse(shown(result, R.id.update));
        assertEquals("{\"rankVariablesQueue\":[]}", AppRun.prefs().getString("RankQueue", ""));
        assertTrue(server.chData.get("bh_infinite").containsKey(AppRun.prefs().getString("UID", "")));
    }
}
