/*
 * Builds the worked-solution screen for a product question and checks the last line of its two
 * working panes, the left part and the right part the working ends on.
 */
package com.cyveto.mathfun.commons;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyveto.mathfun.AppRun;
import com.cyveto.mathfun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowSolutionActivity2Test {

    /**
     * Keeps only the final line of the pane, with the "|" separators removed and the spaces
     * trimmed.
     */
    private static String last(Activity a, int id) {
        String[] lines = ((TextView) a.findViewById(id)).getText().toString().split("\n");
        return lines[lines.length - 1].replace("|", "").trim();
    }

    /** The left part and the right part that the working ends on, as the lesson's Back shows them. */
    private static String worked(String skill, String question) {
        Intent intent = new Intent(AppRun.context(), ShowSolutionActivity2.class)
                .putExtra("caller", skill).putExtra("question", question).putExtra("levelcoin", 5);
        Activity solution = Robolectric.buildActivity(ShowSolutionActivity2.class, intent).setup().get();
        return last(solution, R.id.text22) + " | " + last(solution, R.id.text33);
    }

    /**
     * With base 100, 113 × 93 gives +13 and −7, so the right part is −91; the left part is 113 − 7
     * = 106, and borrowing one base leaves 105 | 09 = 10509. In the same way 116 × 88 gives −192,
     * which borrows two bases: 102 | 08.
     */
    @Test
    public void rightPartKeepsTwoDigitsAndABigNegativeProductBorrowsWholeBases() {
        assertEquals("73 | 04", worked("samebase", "88 \u00d7 83"));
        assertEquals("460 | 04", worked("samesecbase", "217 \u00d7 212"));
        assertEquals("374 | 92", worked("samesecbase", "206 \u00d7 182"));
        assertEquals("105 | 09", worked("samebase", "113 \u00d7 93"));
        assertEquals("102 | 08", worked("samebase", "116 \u00d7 88"));
        assertEquals("385 | 02", worked("samesecbase", "207 \u00d7 186"));
        assertEquals("406 | 08", worked("samesecbase", "216 \u00d7 188"));
        assertEquals("128 | 80", worked("samebase", "115 \u00d7 112"));
    }
}
