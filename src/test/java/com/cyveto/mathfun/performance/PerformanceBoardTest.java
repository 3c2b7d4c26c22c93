/*
 * Signs in with a device account set on GoogleApiClient, then seeds best rank and time in
 * preferences and rank-one times on the AppServer for two stages. It then opens each stage of the
 * performance board in turn. On each result screen the label column (dynamiclayout1), best times
 * (dynamiclayout3) and rank-one times (dynamiclayout4) must have equal row counts. They must show
 * the seeded times in the seeded rows and ∞ elsewhere, and, for most stages, end with their last
 * rows at the same height.
 */
package com.cyveto.mathfun.performance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveto.mathfun.AppRun;
import com.cyveto.mathfun.MenuActivity;
import com.cyveto.mathfun.R;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // rows are measured with real text layout
public class PerformanceBoardTest {

    static String cell(Activity a, int layout, int row) {
        return ((TextView) ((LinearLayout) a.findViewById(layout)).getChildAt(row)).getText().toString();
    }

    static int top(Activity a, int layout, int row) {
        // Fills in the row's position in the window; index 1 is the y coordinate used to compare
        // column alignment.
        int[] at = new int[2];
        ((LinearLayout) a.findViewById(layout)).getChildAt(row).getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void signedInUserSeesEachStageWithBestAndRankOneTimes() throws Exception {
        AppServer server = AppRun.server();
        // GET_ACCOUNTS is granted so the sign-in can read the device account.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        GoogleApiClient.setDeviceAccount("g1", "Ann Lee", "ann@example.com");
        Activity menu;
        try {
            Activity start = AppRun.launch();
            start.findViewById(R.id.sign_in_button).performClick();
            menu = AppRun.next(start);
        } finally {
            GoogleApiClient.setDeviceAccount(null, null, null);
        }
        assertTrue(menu instanceof MenuActivity);
        // Keys are the stage key plus "_bestrank" or "_besttime"; the checks below show that mul3b
        // is row 3 of the tables stage and sq1003 is row 2 of sq100.
        AppRun.prefs().edit().putInt("mul3b_bestrank", 2).putFloat("mul3b_besttime", 12.5f)
                .putInt("sq1003_bestrank", 1).putFloat("sq1003_besttime", 30.2f).commit();
        server.bhRank1.put("mul3b", Map.of("time", "11.4"));
        server.bhRank1.put("sq1003", Map.of("time", "29.9"));

        menu.findViewById(R.id.performance_button).performClick();
        Activity board = AppRun.next(menu);
        int[] stages = {R.id.tables, R.id.tables2, R.id.squares, R.id.cubes, R.id.squareRoots, R.id.cubeRoots,
                R.id.indices, R.id.reciprocals, R.id.percentage, R.id.percentagein, R.id.percentagede, R.id.mul1119,
                R.id.samebase, R.id.samesecbase, R.id.diffsecbase, R.id.diffbase, R.id.diffbasessb, R.id.diffbasedsb,
                R.id.onelinemul, R.id.threetricks, R.id.sqend5, R.id.mulendsum10, R.id.numend5, R.id.sq50, R.id.sq100,
                R.id.sq200, R.id.cubes100, R.id.cubes200, R.id.sqrootper, R.id.cuberootper};
        // Row counts for the first eleven stages, matched by index to stages; every later stage
        // has five levels, so stage 24 (sq100) gets 5 rows.
        int[] rows = {38, 38, 10, 10, 2, 2, 7, 10, 10, 10, 10};
        for (int s = 0; s < stages.length; s++) {
            board.findViewById(stages[s]).performClick();
            Activity result = AppRun.next(board);
            int n = s < rows.length ? rows[s] : 5;
            LinearLayout ranks = result.findViewById(R.id.dynamiclayout4);
            // The rank-one column fills only after the server answers, so its row count is awaited
            // before the other columns are checked.
            AppRun.await(() -> ranks.getChildCount() == n);
            assertEquals(n, ((LinearLayout) result.findViewById(R.id.dynamiclayout1)).getChildCount());
            assertEquals(n, ((LinearLayout) result.findViewById(R.id.dynamiclayout3)).getChildCount());
            for (int r = 0; r < n; r++) {
                String label = cell(result, R.id.dynamiclayout1, r);
                boolean mul3b = s == 0 && r == 3, sq1003 = s == 24 && r == 2;
                assertEquals(label, mul3b ? "12.5" : sq1003 ? "30.2" : "\u221E", cell(result, R.id.dynamiclayout3, r));
                assertEquals(label, mul3b ? "11.4" : sq1003 ? "29.9" : "\u221E", cell(result, R.id.dynamiclayout4, r));
            }
            if (s != 5 && s != 6) { // cube roots and indices set their labels in LinLibertine_RB
                // Comparing the last rows catches height differences that build up over all rows
                // above them.
                int top = top(result, R.id.dynamiclayout1, n - 1);
                assertEquals(s + " best", top, top(result, R.id.dynamiclayout3, n - 1));
                assertEquals(s + " rank 1", top, top(result, R.id.dynamiclayout4, n - 1));
            }
            // These labels confirm which rows the seeded keys belong to.
            if (s == 0) assertEquals(" 3 × [6 — 10] ", cell(result, R.id.dynamiclayout1, 3));
            if (s == 24) assertEquals(" Level 3", cell(result, R.id.dynamiclayout1, 2));
        }
        // Removes the seeded rank-one entries from the server once the board has been checked.
        server.bhRank1.remove("mul3b");
        server.bhRank1.remove("sq1003");
    }
}
