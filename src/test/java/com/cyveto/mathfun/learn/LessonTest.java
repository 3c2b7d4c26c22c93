/*
 * Walks the learn screens under Robolectric. The menu leads to LearnMenu, a skill to LearnExample,
 * and a level button to LearnTestActivity. Ten correct answers lead on to LearnResultActivity,
 * while a time-out or back press opens a ShowSolutionActivity screen. Helpers click a view and
 * follow the started activity with AppRun.next, type the answer the test activity holds in ans,
 * and move the main looper's clock with idle, so question timers fire only when a test idles.
 * Times and ranks go to the AppServer built in setUp. Stars are kept in preferences under the
 * skill name.
 */
package com.cyveto.mathfun.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveto.mathfun.AppRun;
import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.ShowSolutionActivity2;
import com.cyveto.mathfun.commons.ShowSolutionActivity3;
import com.cyveto.mathfun.commons.ShowSolutionActivity33;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // Gives every media data source a 100 ms duration and no preparation delay, so sounds the
        // screens play can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static Activity tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return AppRun.next(a);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs any delayed posts that come due, which
        // is how question timers expire in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int stars(Activity a, int id) {
        // Index 2 of the compound drawables is the right-hand one, and its resource id is compared
        // against R.drawable.starN.
        return shadowOf(((TextView) a.findViewById(id)).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    /** Taps in the answer the screen holds for its question, then lets the next one show. */
    private static void answer(LearnTestActivity t) {
        for (char c : t.ans.toCharArray()) {
            AppRun.key(t, c);
        }
        idle(300);
    }

    /** Answers ten questions of the lesson that the example starts at the level, each after wait ms, and returns the result. */
    private static Activity passLevel(String skill, int levelId, long wait) throws Exception {
        Activity example = AppRun.start(new Intent(AppRun.context(), LearnExample.class).putExtra("caller", skill));
        LearnTestActivity test = (LearnTestActivity) tap(example, levelId);
        // The wait comes before each answer, so the run's time grows by about ten times wait; a
        // wait of 500 adds about 5 s.
        for (int i = 0; i < 10; i++) {
            idle(wait);
            answer(test);
        }
        // The result screen is the activity started after the tenth answer.
        return AppRun.next(test);
    }

    @Test
    public void lessonFromTheMenuEndsOnTheResultWithTimeStarsRankAndNextLevel() throws Exception {
        Activity menu = AppRun.guestMenu();
        Activity example = tap(tap(menu, R.id.learn_button), R.id.sq50);
        // sq50 is shown as skill 13, with its matching picture.
        assertEquals("Skill 13: Illustration", text(example, R.id.skillheading));
        assertEquals(R.drawable.skill13,
                shadowOf(((ImageView) example.findViewById(R.id.examplepic)).getDrawable()).getCreatedFromResId());
        for (int id : new int[]{R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5}) {
            assertTrue(example.findViewById(id).isShown());
        }
        LearnTestActivity test = (LearnTestActivity) tap(example, R.id.level1);
        for (int i = 0; i < 10; i++) {
            // Every question shown must be a key of sq50(1), so the screen draws its questions
            // from the generator.
            assertTrue(LearnQuestionGenerator.sq50(1).containsKey(text(test, R.id.question)));
            answer(test);
        }
        Activity result = AppRun.next(test);
        assertTrue(result instanceof LearnResultActivity);
        // Matches a time such as "3.4s " with one decimal and optional trailing spaces.
        assertTrue(text(result, R.id.currentime), text(result, R.id.currentime).matches("\\d+\\.\\ds\\s*"));
        assertEquals(R.drawable.star1, stars(result, R.id.drillstars));
        // Rank and rank-one rows fill in only after the server answers, hence the wait before
        // reading them.
        AppRun.await(() -> text(result, R.id.bestrank).equals("1") && text(result, R.id.rank1time).startsWith("Time"));
        assertEquals("1", text(result, R.id.currentrank));
        assertEquals(AppRun.prefs().getString("alias", null), text(result, R.id.rank1alias));
        assertEquals("Attempts: 1", text(result, R.id.rank1attempts));
        // The server files the time under category "sk", then skill plus level ("sq501"), then the
        // UID.
        assertTrue(server.times.get("sk").get("sq501").containsKey(AppRun.prefs().getString("UID", "")));

        LearnTestActivity level2 = (LearnTestActivity) tap(result, R.id.nextlevel);
        assertEquals(2, level2.levelcoin);
        assertEquals(20000, level2.time);
        assertTrue(LearnQuestionGenerator.sq50(2).containsKey(text(level2, R.id.question)));

        // Reopening the learn menu must show the star saved for sq50 and none yet for sq100;
        // idle(10) lets the menu apply them.
        Activity learn = tap(menu, R.id.learn_button);
        idle(10);
        assertEquals(R.drawable.star1, stars(learn, R.id.sq50stars));
        assertEquals(R.drawable.star0, stars(learn, R.id.sq100stars));
    }

    @Test
    public void timeOutAndBackOpenTheSkillsSolutionWithRetryToTheExampleAndNextToTheMenu() throws Exception {
        Activity menu = AppRun.guestMenu();
        Activity learn = tap(menu, R.id.learn_button);
        LearnTestActivity test = (LearnTestActivity) tap(tap(learn, R.id.samebase), R.id.level1);
        String question = text(test, R.id.question);
        String ans = test.ans;
        // Nothing has started at 14 s but the solution is open by 15.2 s, so the level 1 time-out
        // falls between the two.
        idle(14000);
        assertNull(shadowOf(test).peekNextStartedActivity());
        idle(1200);
        Activity solution = AppRun.next(test);
        assertTrue(solution instanceof ShowSolutionActivity2);
        assertTrue(test.isFinishing());
        // samebase puts the worked line "question = answer" in text44.
        assertEquals(question + " = " + ans, text(solution, R.id.text44));
        Activity next = tap(solution, R.id.next);
        assertTrue(next instanceof LearnMenu);

        Activity example = tap(next, R.id.threetricks);
        test = (LearnTestActivity) tap(example, R.id.level1);
        question = text(test, R.id.question);
        // A back press during a question opens the solution too; threetricks uses
        // ShowSolutionActivity33, which shows "= ?" instead of the answer.
        test.onBackPressed();
        solution = AppRun.next(test);
        assertTrue(solution instanceof ShowSolutionActivity33);
        assertEquals(question + " = ?", text(solution, R.id.text11));
        // Retry finishes both the solution and the test but leaves the example open, so the user
        // lands back on it.
        solution.findViewById(R.id.retry).performClick();
        assertTrue(solution.isFinishing() && test.isFinishing());
        assertFalse(example.isFinishing());
    }

    @Test
    public void exampleVideoAndEachVideoRowViewTheirOwnAddress() throws Exception {
        Activity menu = AppRun.guestMenu();
        Activity example = tap(tap(menu, R.id.learn_button), R.id.cubes200);
        // tap0 takes the recorded intent without starting an activity from it, since these clicks
        // open external view intents.
        Intent video = tap0(example, R.id.video);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse("https://youtu.be/-NS2ocgEIuM?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=139"), video.getData());

        Activity videos = tap(menu, R.id.videos_button);
        // Each row pairs a title view with the "v" query parameter its link must carry.
        Object[][] rows = {{R.id.vedic_math_tricks_title, "z4fH9ou-Pk4"}, {R.id.logical_reasoning_title, "5Lz6d7x1GCQ"},
                {R.id.data_interpretation_title, "H1CAfLn9xPg"}, {R.id.grammar_title, "dORJ5cJpO1A"},
                {R.id.gdpi_title, "y1i3afv7TQc"}, {R.id.ias_prep_title, "QHqHQh1bgzA"}, {R.id.syllogisms_title, "Ze7iKbKsC7Y"}};
        for (Object[] row : rows) {
            Intent view = tap0(videos, (Integer) row[0]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(row[1], view.getData().getQueryParameter("v"));
        }
    }

    private static Intent tap0(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachSkillGetsItsSolutionScreenWithTheQuestionsWorking() throws Exception {
        // These six skills use ShowSolutionActivity3; threetricks uses ShowSolutionActivity33 and
        // every other skill uses ShowSolutionActivity2.
        List<String> three = Arrays.asList("diffsecbase", "diffbase", "diffbasessb", "diffbasedsb", "cubes100", "cubes200");
        for (String skill : LearnQuestionGeneratorTest.SKILLS) {
            Activity example = AppRun.start(new Intent(AppRun.context(), LearnExample.class).putExtra("caller", skill));
            LearnTestActivity test = (LearnTestActivity) tap(example, R.id.level1);
            String question = text(test, R.id.question);
            test.onBackPressed();
            Activity solution = AppRun.next(test);
            Class<?> want = skill.equals("threetricks") ? ShowSolutionActivity33.class
                    : three.contains(skill) ? ShowSolutionActivity3.class : ShowSolutionActivity2.class;
            assertEquals(skill, want, solution.getClass());
            if (want != ShowSolutionActivity33.class) {
                // ShowSolutionActivity3 puts the final line in text55 and ShowSolutionActivity2 in
                // text44; ShowSolutionActivity33 is skipped because it shows "?".
                String last = text(solution, want == ShowSolutionActivity3.class ? R.id.text55 : R.id.text44);
                assertTrue(skill + ": " + last, last.endsWith(" = " + test.ans));
            }
        }
    }

    @Test
    public void starsForEachLevelAreSavedForTheMenuAndFiveStarsHideNextLevel() throws Exception {
        AppRun.guestMenu();
        // Levels 4 and 5 give five stars under half of the ten questions' time (30 s and 35 s each), fewer above it.
        int[][] cases = {{R.id.level2, 2, R.drawable.star2, 0}, {R.id.level3, 2, R.drawable.star2, 0},
                {R.id.level4, 5, R.drawable.star5, 0}, {R.id.level5, 5, R.drawable.star5, 0},
                {R.id.level4, 3, R.drawable.star3, 16000}, {R.id.level5, 4, R.drawable.star4, 18000}};
        // Columns are level button, stars expected, star drawable and wait per question. For level
        // 4 with 16000 ms, ten waits take 160 s, above half of 300 s, giving 3 stars; for level 5
        // with 18000 ms, 180 s is above 175 s, giving 4.
        for (int[] c : cases) {
            Activity result = passLevel("sq100", c[0], c[3]);
            // The stored count follows the last pass, not the best one: it drops from 5 to 3 when
            // the slower level 4 run follows.
            assertEquals(c[1], AppRun.prefs().getInt("sq100", -1));
            assertEquals(c[2], stars(result, R.id.drillstars));
            // Only a five-star result hides the next-level button.
            assertEquals(c[1] == 5 ? View.GONE : View.VISIBLE, result.findViewById(R.id.nextlevel).getVisibility());
        }
    }

    @Test
    public void aTimeOutOnTheNinthQuestionEndsOnTheSolution() throws Exception {
        Activity example = AppRun.start(new Intent(AppRun.context(), LearnExample.class).putExtra("caller", "sq50"));
        LearnTestActivity test = (LearnTestActivity) tap(example, R.id.level1);
        // Eight answers followed by 15 s with no input make the ninth question time out, which
        // still ends on the solution and not on the result.
        for (int i = 0; i < 8; i++) {
            answer(test);
        }
        idle(15000);
        assertEquals(ShowSolutionActivity2.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineASlowerRunKeepsTheBestTimeAndUploadsIt() throws Exception {
        AppRun.guestMenu();
        // Going offline only after the guest menu opens means the results of both runs are queued
        // instead of uploaded.
        AppRun.setOnline(false);
        Activity first = passLevel("sq50", R.id.level1, 0);
        Activity slower = passLevel("sq50", R.id.level1, 500);
        // The slower second run shows the first run's time as its best.
        assertEquals(text(first, R.id.currentime), text(slower, R.id.bestime));
        assertEquals("NA    ", text(slower, R.id.bestrank));
        String time = text(slower, R.id.currentime).trim().replace("s", "");
        // The slower run's time must not be queued as an uploadBHData entry.
        assertFalse(AppRun.prefs().getString("RankQueue", "").contains("\"time\":\"" + time + "\",\"datafn\":\"uploadBHData\""));
    }

    @Test
    public void aResumedQuestionsShortTimeDoesNotCarryToTheNextQuestion() throws Exception {
        Activity example = AppRun.start(new Intent(AppRun.context(), LearnExample.class).putExtra("caller", "sq50"));
        example.findViewById(R.id.level1).performClick();
        // Built through an ActivityController so the test can drive pause, stop, restart and
        // resume itself.
        ActivityController<LearnTestActivity> home = Robolectric.buildActivity(LearnTestActivity.class,
                shadowOf(example).getNextStartedActivity()).setup();
        LearnTestActivity test = home.get();
        idle(6000);
        home.pause().stop();
        home.restart().resume();
        answer(test);
        idle(10000);
        // After 10 s the next question has not timed out but it has by 15 s, so it gets the full
        // level 1 time and not the remainder left from the paused question.
        assertNull(shadowOf(test).peekNextStartedActivity());
        idle(5000);
        assertTrue(AppRun.next(test) instanceof ShowSolutionActivity2);
    }
}
