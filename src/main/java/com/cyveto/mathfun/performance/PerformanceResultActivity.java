/*
 * Shows a scoreboard for one practice stage, chosen by the "stage" extra of the starting intent.
 * onCreate picks the row keys for that stage and adds one label per row to the first column.
 * setbesttime then fills the time column from best ranks and times stored in the "MyPrefs"
 * preferences. When online, allrank1dataAsync posts to the score server and fills the rank column
 * from a JSON object keyed by the same row keys. The static rowKeys array is the state these three
 * steps share, so the labels, times and ranks line up row by row, each with the same alternating
 * white and light blue background.
 */
package com.cyveto.mathfun.performance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.byheart.PercentageActivity;
import com.cyveto.mathfun.datasync.ConnectionUtil;
import com.cyveto.mathfun.datasync.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is to show the scoreboard data.
 */
public class PerformanceResultActivity extends Activity {

    /**
     * Column that holds one label TextView per row key, added by onCreate.
     */
    LinearLayout dynamiclayout1;
    LinearLayout dynamiclayout2;
    /**
     * Column that holds the locally stored best time for each row, filled by setbesttime.
     */
    LinearLayout dynamiclayout3;
    /**
     * Column that holds the server rank for each row, filled in onPostExecute after the download
     * ends.
     */
    LinearLayout dynamiclayout4;
    /**
     * Static, so when the intent has no extras, the value from an earlier instance is used by the
     * switch below.
     */
    static String stage;
    String UID;
    /**
     * Raw response body from the server, written on the background thread and parsed later on the
     * UI thread.
     */
    static String rank1data = "";
    /**
     * Row keys for the current stage, in display order; the async task reads them after onCreate
     * has set them.
     */
    static String[] rowKeys;
    /**
     * Reset to a single space by each stage case; onPostExecute then overwrites it with each row's
     * rank string.
     */
    String rankText = " ";
    /**
     * Last best rank read in setbesttime; -1 means no rank has been stored for that row.
     */
    int rank = 0;
    final int N = 40;
    final TextView[] myTextViews = new TextView[N];

    /**
     * Builds the label and time columns for the stage, then starts the rank download if a
     * connection is available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_result);

        // The layouts can only be found after setContentView has inflated the layout; before that,
        // findViewById returns null.
        dynamiclayout1 = (LinearLayout) findViewById(R.id.dynamiclayout1);
        dynamiclayout3 = (LinearLayout) findViewById(R.id.dynamiclayout3);
        dynamiclayout4 = (LinearLayout) findViewById(R.id.dynamiclayout4);

        Message.message(PerformanceResultActivity.this, "Fetching results...");

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // UID falls back to "-1" when no user id has been stored.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        UID = pref.getString("UID", "-1");

        // The stage is updated only when the intent carries extras.
        if (extras != null) {
            stage = extras.getString("stage");
        }

        // Each case sets rowKeys, adds one label per key, then calls setbesttime so the time
        // column follows the label column row for row. A stage not listed matches no case and adds
        // no rows.
        switch (stage) {
            case "tables":
                // Two keys per multiplication table from 2 to 20, 38 keys in all: the "a" key
                // covers multipliers 1 to 5 and the "b" key covers 6 to 10.
                rowKeys = new String[]{"mul2a", "mul2b", "mul3a", "mul3b", "mul4a", "mul4b",
                        "mul5a", "mul5b", "mul6a", "mul6b", "mul7a", "mul7b", "mul8a", "mul8b", "mul9a", "mul9b",
                        "mul10a", "mul10b", "mul11a", "mul11b", "mul12a", "mul12b", "mul13a", "mul13b",
                        "mul14a", "mul14b", "mul15a", "mul15b",
                        "mul16a", "mul16b", "mul17a", "mul17b", "mul18a", "mul18b",
                        "mul19a", "mul19b",
                        "mul20a", "mul20b"};
                rankText = " ";
                // counter starts at 2 and moves on only after an odd row, so rows 0 and 1 both
                // show table 2 and rows 2 and 3 show table 3; row 5, for example, reads " 4 × [6 —
                // 10] ".
                int counter = 2;
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);
                    // Even rows are white and odd rows light blue, the same pattern used by the
                    // time and rank columns so each row reads across.
                    if (i % 2 == 0) {
                        tv.setText(" " + counter + " × " + "[1 —  5] ");
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setText(" " + counter + " × " + "[6 — 10] ");
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                        counter++;
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);

                }
                setbesttime(rowKeys);
                break;

            case "tables2":
                // Same 38-key layout as "tables", but the "c" key covers multipliers 11 to 15 and
                // the "d" key covers 16 to 20.
                rowKeys = new String[]{"mul2c", "mul2d", "mul3c", "mul3d", "mul4c", "mul4d",
                        "mul5c", "mul5d", "mul6c", "mul6d", "mul7c", "mul7d", "mul8c", "mul8d", "mul9c", "mul9d",
                        "mul10c", "mul10d", "mul11c", "mul11d", "mul12c", "mul12d", "mul13c", "mul13d",
                        "mul14c", "mul14d", "mul15c", "mul15d", "mul16c", "mul16d",
                        "mul17c", "mul17d", "mul18c", "mul18d", "mul19c", "mul19d",
                        "mul20c", "mul20d"};
                rankText = " ";
                // Steps the same way as counter: rows 2i and 2i+1 both show table i+2.
                int counter2 = 2;
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);
                    if (i % 2 == 0) {
                        tv.setText(" " + counter2 + " × " + "[11 — 15] ");
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setText(" " + counter2 + " × " + "[16 — 20] ");
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                        counter2++;
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);



                }
                setbesttime(rowKeys);
                break;
            case "squares":
                // Ten keys, each covering five consecutive squares and named after the last base
                // in its range.
                rowKeys = new String[]{"sq5", "sq10", "sq15", "sq20", "sq25", "sq30", "sq35", "sq40",
                        "sq45", "sq50"};
                rankText = " ";
                // counter3 starts at 1 and grows by 5 per row, so row i spans (5i+1)² to (5i+5)²;
                // for example, row 2 shows "11² — 15²" for key "sq15".
                int counter3 = 1;
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);

                    tv.setText(counter3 + "² — " + (counter3 + 4) + "²");
                    counter3 = counter3 + 5;
                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);

                }
                setbesttime(rowKeys);
                break;

            case "cubes":
                rowKeys = new String[]{"cubes5", "cubes10", "cubes15", "cubes20", "cubes25", "cubes30", "cubes35", "cubes40",
                        "cubes45", "cubes50"};
                rankText = " ";
                // Same stepping as squares: row 3 shows "16³ — 20³" for key "cubes20".
                int counter4 = 1;
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);

                    tv.setText(counter4 + "³ — " + (counter4 + 4) + "³");
                    counter4 = counter4 + 5;
                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);

                }
                setbesttime(rowKeys);
                break;

            case "squareRoots":
                rowKeys = new String[]{"sqroot5", "sqroot10"};
                rankText = " ";
                // Two rows: "√1 — 5" for "sqroot5" and "√6 — 10" for "sqroot10".
                int counter5 = 1;
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);

                    tv.setText("√" + counter5 + " — " + (counter5 + 4));
                    counter5 = counter5 + 5;
                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);;

                }
                setbesttime(rowKeys);
                break;
            case "cubeRoots":
                // The font is loaded from assets once, before the loop, and set on every label in
                // this case.
                Typeface tf = Typeface.createFromAsset(getAssets(), "LinLibertine_RB.ttf");
                rowKeys = new String[]{"cuberoot5", "cuberoot10"};
                rankText = " ";
                int counter6 = 1;
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);

                    // With counter6 at 1 and then 6, the labels read "∛1 — 5" and "∛6 — 10".
                    tv.setText("∛" + counter6 + " — " + (counter6 + 4));

                    counter6 = counter6 + 5;
                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTypeface(tf);

                }
                setbesttime(rowKeys);
                break;

            case "indices":
                // These keys have no numeric pattern, so their labels come from settext's fixed
                // strings.
                rowKeys = new String[]{"indices2", "indices26", "indices3", "indices36", "indices5", "indices7", "indices11"};
                rankText = " ";
                // Loaded once and applied to each indices label after its text appearance is set,
                // so the typeface call is the one that takes effect.
                Typeface tf2 = Typeface.createFromAsset(getAssets(), "LinLibertine_RB.ttf");
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);
                    tv.setText(settext(rowKeys[i]));
                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTypeface(tf2);

                }
                setbesttime(rowKeys);
                break;

            case "reciprocals":
                // The six "rec" keys get computed ranges from settext; the four "recm" keys get
                // fixed fraction labels.
                rowKeys = new String[]{"rec5", "rec10", "rec15","rec20","rec25","rec30", "recm1", "recm2", "recm3","recm4"};
                rankText = " ";
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);
                    tv.setText(settext(rowKeys[i]));
                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);;

                }
                setbesttime(rowKeys);
                break;


            case "percentage":
                // Labels come from settext: computed for "per5" to "per30" and fixed strings for
                // "perm1" to "perm4".
                rowKeys = new String[]{"per5", "per10", "per15","per20","per25","per30", "perm1", "perm2", "perm3","perm4"};
                rankText = " ";
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);

                    tv.setText(settext(rowKeys[i]));

                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);;
                }
                setbesttime(rowKeys);
                break;

            case "percentagein":
                // Same shape as "percentage", but each label carries an up arrow.
                rowKeys = new String[]{"perin5", "perin10", "perin15","perin20","perin25","perin30","perinm1", "perinm2", "perinm3","perinm4"};
                rankText = " ";
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);
                    tv.setText(settext(rowKeys[i]));
                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);;
                }
                setbesttime(rowKeys);
                break;

            case "percentagede":
                // Same shape as "percentage", but each label carries a down arrow.
                rowKeys = new String[]{"perde5", "perde10", "perde15","perde20","perde25","perde30","perdem1", "perdem2"
                        , "perdem3","perdem4"};
                rankText = " ";
                for (int i = 0; i < rowKeys.length; i++) {
                    Log.d("test-dynamicLL", "seems to be working on row" + i);
                    TextView tv = new TextView(this);
                    tv.setText(settext(rowKeys[i]));
                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);
                }
                setbesttime(rowKeys);
                break;

            // Each of these skill stages has five level rows; the keys are built from the stage
            // name itself.
            case "mul1119":
            case "samebase":
            case "samesecbase":
            case "diffsecbase":
            case "diffbase":
            case "diffbasessb":
            case "diffbasedsb":
            case "onelinemul":
            case "threetricks":
            case "sqend5":
            case "mulendsum10":
            case "numend5":
            case "sq50":
            case "sq100":
            case "sq200":
            case "cubes100":
            case "cubes200":
            case "sqrootper":
            case "cuberootper":
                // Skill stages have five levels keyed as <stage>1 .. <stage>5
                counter = 1;
                // The placeholder values are replaced in the loop; for stage "sqend5" the keys
                // become "sqend51" through "sqend55".
                rowKeys = new String[]{"1", "2", "3", "4", "5"};
                for (int i = 0; i < 5; i++) {
                    rowKeys[i] = stage.concat("" + (i + 1));
                    TextView tv = new TextView(this);
                    tv.setText(" Level " + (counter));
                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    dynamiclayout1.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);

                    counter++;

                }
                setbesttime(rowKeys);
                break;
        }
        // The download starts only after every label and time row exists and rowKeys is set,
        // because onPostExecute walks rowKeys to add the rank rows.
        if (ConnectionUtil.isOnline(PerformanceResultActivity.this)) {
            new allrank1dataAsync(PerformanceResultActivity.this).execute();
        } else {
            // Without a connection the rank column stays empty and only a notice is passed to
            // Message.message.
            Message.message(PerformanceResultActivity.this, "No internet. Please connect.");
        }


    }


    /**
     * Maps a row key to its label; static, so it uses no activity state. Any key without a case
     * returns the empty string.
     */
    public static String settext(String s) {
        String text = "";
        int a;
        switch (s) {
            case "indices2":
                text = "2¹ — 2⁵";
                break;
            case "indices26":
                text = "2⁶ — 2¹⁰";
                break;
            case "indices3":
                text = "3¹ — 3⁵";
                break;
            case "indices36":
                text = "3⁶ — 3¹⁰";
                break;
            case "indices5":
                text = "5¹ — 5⁵";
                break;
            case "indices7":
                text = "7¹ — 7⁵";
                break;
            case "indices11":
                text = "11¹ — 11⁵";
                break;
            case "rec5":
            case "rec10":
            case "rec15":
            case "rec20":
            case "rec25":
            case "rec30":
                // "rec" is three characters, so the substring is the number; "rec15" gives a = 15
                // and the label "1/11 — 1/15". Only the listed keys reach this line, so the parse
                // always gets digits.
                a = Integer.valueOf(s.substring(3, s.length()));
                text = "1/" + (a - 4) + " — 1/" + a;
                break;

            case "recm1":
                text = "2/3 — 4/5";
                break;
            case "recm2":
                text = "3/4 — 7/8";
                break;
            case "recm3":
                text = "2/7 — 6/7";
                break;
            case "recm4":
                text = "2/9 — 8/9";
                break;
            case "per5":
            case "per10":
            case "per15":
            case "per20":
            case "per25":
            case "per30":
                // "per" is three characters; "per20" gives a = 20, and the label joins
                // PercentageActivity.getReciprocal(16) and getReciprocal(20) with " - ".
                a = Integer.valueOf(s.substring(3, s.length()));
                text = PercentageActivity.getReciprocal(a - 4) + " - " + PercentageActivity.getReciprocal(a);
                break;

            case "perm1":
                text = "66.67 - 80";
                break;
            case "perm2":
                text = "75 - 87.5";
                break;
            case "perm3":
                text = "28.57 - 85.71";
                break;
            case "perm4":
                text = "22.22 - 88.89";
                break;

            case "perin5":
            case "perin10":
            case "perin15":
            case "perin20":
            case "perin25":
            case "perin30":
                // "perin" is five characters; "perin10" gives a = 10, so the label uses
                // getReciprocal(6) and getReciprocal(10), each followed by an up arrow.
                a = Integer.valueOf(s.substring(5, s.length()));
                text = PercentageActivity.getReciprocal(a - 4) + "↑ - " + PercentageActivity.getReciprocal(a) + "↑";
                break;
            case "perinm1":
                text = "66.67↑ - 80↑";
                break;
            case "perinm2":
                text = "75↑ - 87.5↑";
                break;
            case "perinm3":
                text = "28.57↑ - 85.71↑";
                break;
            case "perinm4":
                text = "22.22↑ - 88.89↑";
                break;

            case "perde5":
            case "perde10":
            case "perde15":
            case "perde20":
            case "perde25":
            case "perde30":
                // "perde" is five characters; "perde30" gives a = 30, so the label uses
                // getReciprocal(26) and getReciprocal(30), each followed by a down arrow.
                a = Integer.valueOf(s.substring(5, s.length()));
                text = PercentageActivity.getReciprocal(a - 4) + "↓ - " + PercentageActivity.getReciprocal(a) + "↓";
                break;
            case "perdem1":
                text = "66.67↓ - 80↓";
                break;
            case "perdem2":
                text = "75↓ - 87.5↓";
                break;
            case "perdem3":
                text = "28.57↓ - 85.71↓";
                break;
            case "perdem4":
                text = "22.22↓ - 88.89↓";
                break;
        }
        return text;
    }




    /**
     * For each key, reads "<key>_bestrank" from "MyPrefs" and adds one time row to dynamiclayout3
     * in the same order as the labels. For example, key "mul2a" reads "mul2a_bestrank" and then
     * "mul2a_besttime".
     */
    public void setbesttime(String[] rowkeys) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);


        for (int i = 0; i < rowkeys.length; i++) {
            TextView tv = new TextView(this);

            // A missing rank returns the default -1, which stands for a row with no recorded
            // result.
            rank = pref.getInt(rowkeys[i].concat("_bestrank"), -1);
            if(rank == -1){
                // Shows the infinity sign, so an unplayed row reads as having no time.
                tv.setText("\u221E");
            } else {
                // The best time is read only when a rank exists; a missing time falls back to 0
                // and shows as "0.0".
                tv.setText(String.valueOf(pref.getFloat(rowkeys[i].concat("_besttime"),
                        Float.valueOf(0))));
            }

            if (i % 2 == 0) {
                tv.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
            }
            dynamiclayout3.addView(tv);
            tv.setTextAppearance(getApplicationContext(), R.style.performance_textview2);
            tv.setGravity(Gravity.CENTER);;
        }
    }

    /**
     * Fetches every rank in one request off the UI thread, then adds the rank column on the UI
     * thread. ctx is the activity passed in from onCreate, used to create the TextViews.
     */
    private class allrank1dataAsync extends AsyncTask<Void, Void, Void> {
        Context ctx;

        public allrank1dataAsync(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String sbPOST = "";
            // The list stays empty, so the POST body is an empty form.
            List<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();
            HttpClient httpClient = new DefaultHttpClient();
            // The server base is read from the "mathfun.server" system property, with a built-in
            // fallback when it is unset; the script path is appended to it.
            String URL = System.getProperty("mathfun.server", "http://scores.example") + "/appdata/allrank1data.php";
            HttpPost httpPost = new HttpPost(URL);
            HttpResponse response;
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs1));
                response = httpClient.execute(httpPost);
                sbPOST = EntityUtils.toString(response.getEntity());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Assigned after the try block, so a failed request overwrites any earlier body with
            // "".
            rank1data = sbPOST;
            Log.d("rank mili", rank1data);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d("Downloaded ", rank1data);
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(rank1data);
                for (int i = 0; i < rowKeys.length; i++) {
                    // getString throws JSONException for a key the response lacks; the catch below
                    // then ends the loop, and rows added before it stay on screen.
                    rankText = jsonObj.getString(rowKeys[i]);
                    TextView tv = new TextView(ctx);
                    // A value that parses to zero, such as "0" or "0.0", shows the infinity sign;
                    // any other value is shown exactly as the server sent it.
                    if (rankText == null || Float.valueOf(rankText) == 0) {
                        tv.setText("\u221E");
                    } else {
                        tv.setText(rankText);
                    }

                    if (i % 2 == 0) {
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        tv.setBackgroundColor(getResources().getColor(R.color.lightblue));
                    }
                    // Rank rows are appended in rowKeys order, so row i lines up with label i and
                    // time i.
                    dynamiclayout4.addView(tv);
                    tv.setTextAppearance(getApplicationContext(), R.style.performance_textview1);
                    tv.setGravity(Gravity.CENTER);;
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
}
