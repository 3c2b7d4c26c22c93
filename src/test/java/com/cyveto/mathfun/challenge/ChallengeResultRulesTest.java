/*
 * Opens the challenge result screen straight from an intent that carries the extras a finished
 * test passes, then checks two things. First, how it keeps each mode's best result in prefs.
 * Second, how it chooses between a leader placed in the stub server and the user's result for the
 * rank-one panel.
 */
package com.cyveto.mathfun.challenge;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.cyveto.mathfun.AppRun;
import com.cyveto.mathfun.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ChallengeResultRulesTest {

    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        server.chRank1.clear();
        AppRun.launch();
    }

    /** The result screen as ChallengeTestActivity opens it. */
    static Activity result(String mode, int level, int coins, String time) throws Exception {
        return AppRun.start(new Intent(AppRun.context(), ChallengeResultActivity.class).putExtra("ChallengeMode", mode)
                .putExtra("levelcoin", level).putExtra("coins", coins).putExtra("ttime", time).putExtra("caller", "tables"));
    }

    /**
     * Gives questions/besttime/attempts, with -1 for a missing count or time, so "5/60.0/2" means
     * 5 questions in 60 s over 2 runs.
     */
    static String best(String key) {
        SharedPreferences p = AppRun.prefs();
        return p.getInt(key + "_questions", -1) + "/" + p.getFloat(key + "_besttime", -1) + "/" + p.getInt(key + "_attempts", 0);
    }

    @Test
    public void eachModeKeepsItsBetterResult() throws Exception {
        AppRun.setOnline(false);
        // Time-bound keeps the higher count (5 beats 3), while attempts count every run.
        result("bh_time_bound", 0, 5, "60.0");
        result("bh_time_bound", 0, 3, "60.0");
        assertEquals("5/60.0/2", best("bh_time_bound"));

        // Times are kept in whole seconds: 50.4 is stored as 50.0 and 40.6 as 41.0.
        result("bh_question_bound", 0, 20, "50.4");
        assertEquals("20/50.0/1", best("bh_question_bound"));
        result("bh_question_bound", 0, 20, "40.6");
        assertEquals("20/41.0/2", best("bh_question_bound"));
        // Question-bound: a slower equal count (20 in 45) and a lower count (19 in 10) leave
        // 20/41.0 in place, while a higher count wins even when slower (21 in 90).
        result("bh_question_bound", 0, 20, "45.0");
        result("bh_question_bound", 0, 19, "10.0");
        assertEquals("20/41.0/4", best("bh_question_bound"));
        result("bh_question_bound", 0, 21, "90.0");
        assertEquals("21/90.0/5", best("bh_question_bound"));

        result("bh_question_infinite", 0, 4, "30.5");
        // A comma decimal is read as well: "20,5" becomes 20.5, which beats 30.5 at the same
        // count.
        result("bh_question_infinite", 0, 4, "20,5");
        result("bh_question_infinite", 0, 3, "5.0");
        assertEquals("4/20.5/3", best("bh_question_infinite"));
        result("bh_question_infinite", 0, 5, "50.0");
        assertEquals("5/50.0/4", best("bh_question_infinite"));

        // The open-ended mode adds runs together: 3 + 4 = 7 questions and 10 + 3725 = 3735 s,
        // shown as 01:02:15 (3600 + 120 + 15).
        result("bh_infinite", 0, 3, "10.0");
        Activity last = result("bh_infinite", 0, 4, "3725.0");
        assertEquals("7/3735.0/2", best("bh_infinite"));
        assertEquals("01:02:15s  ", ((TextView) last.findViewById(R.id.bestime)).getText().toString());

        // Each level has its own key, so level 2 and level 3 keep separate bests.
        result("sk_time_bound", 2, 6, "60.0");
        result("sk_time_bound", 3, 4, "60.0");
        assertEquals("6/60.0/1", best("sk_time_bound2"));
        assertEquals("4/60.0/1", best("sk_time_bound3"));
    }

    /**
     * A rank-one entry as the server holds it, every value a string, under a fixed UID other than
     * the user's.
     */
    static Map<String, String> leader(String alias, String questions, String time, String attempts) {
        Map<String, String> r = new HashMap<>();
        r.put("UID", "x");
        r.put("alias", alias);
        r.put("questions", questions);
        r.put("time", time);
        r.put("attempts", attempts);
        return r;
    }

    /**
     * Waits until the alias stops reading "Fetching...", then returns alias|questions|time,
     * leaving the time empty when that view is not shown.
     */
    static String panel(String mode, int coins, String time) throws Exception {
        Activity a = result(mode, 0, coins, time);
        TextView alias = a.findViewById(R.id.rank1alias);
        AppRun.await(() -> !alias.getText().toString().equals("Fetching..."));
        return alias.getText() + "|" + ((TextView) a.findViewById(R.id.rank1questions)).getText()
                + "|" + (a.findViewById(R.id.rank1time).isShown() ? ((TextView) a.findViewById(R.id.rank1time)).getText() : "");
    }

    @Test
    public void rankOneGoesToTheLeaderUntilTheResultBeatsIt() throws Exception {
        String me = AppRun.prefs().getString("alias", "Guestuser");
        server.chRank1.put("bh_question_bound", leader("Ace", "25", "40.0", "3"));
        // Against Ace's 25 in 40.0, fewer questions lose, a slower or equal time loses too, and
        // only 25 in 35.0 wins; the server's entry is then replaced with the user's 35.0.
        assertEquals("Ace|Questions: 25|Time: 40.0s ", panel("bh_question_bound", 24, "30.0"));
        assertEquals("Ace|Questions: 25|Time: 40.0s ", panel("bh_question_bound", 25, "50.0"));
        assertEquals("Ace|Questions: 25|Time: 40.0s ", panel("bh_question_bound", 25, "40.0"));
        assertEquals(me + "|Questions: 25|Time: 35.0s ", panel("bh_question_bound", 25, "35.0"));
        AppRun.await(() -> me.equals(server.chRank1.get("bh_question_bound").get("alias")));
        assertEquals("35.0", server.chRank1.get("bh_question_bound").get("time"));

        server.chRank1.put("bh_time_bound", leader("Zed", "50", "60.0", "2"));
        assertEquals("Zed|Questions done: 50|", panel("bh_time_bound", 3, "60.0"));
        // A leader with "0" attempts loses to the user's 3 questions even though its count is 50.
        server.chRank1.put("bh_time_bound", leader("Zed", "50", "60.0", "0"));
        assertEquals(me + "|Questions done: 3|", panel("bh_time_bound", 3, "60.0"));

        server.chRank1.put("bh_infinite", leader("Max", "9", "100.0", "4"));
        // Open-ended runs add up: 5 in 20 s loses to Max's 9 in 100 s, but another 4 in 30 s makes
        // 9 in 50 s, which beats Max at an equal count.
        assertEquals("Max|Questions: 9|Time: 01:40s ", panel("bh_infinite", 5, "20.0"));
        assertEquals(me + "|Questions: 9|Time: 00:50s ", panel("bh_infinite", 4, "30.0"));
    }
}
