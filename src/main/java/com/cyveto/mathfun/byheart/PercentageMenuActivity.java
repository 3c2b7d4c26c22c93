/*
 * Shows a menu of ten percentage practice sets with a star rating under each, and starts
 * PercentageActivity with the bounds of the set the user taps. onCreate binds the views, posts the
 * first star refresh and registers the activity as the one click listener for the header and all
 * ten sets. onClick turns the tapped set into Start, End and caller extras, while the header just
 * goes back. Each caller string equals the preference key initialStars reads for that set's stars,
 * so adding a set means adding it in both places. onResume reposts the refresh whenever the menu
 * returns to the front.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.StarConsts;

public class PercentageMenuActivity extends Activity implements View.OnClickListener {
    View header;
    View per5, per10, per15, per20, per25, per30, perm1, perm2, perm3, perm4;
    TextView per5stars, per10stars, per15stars, per20stars, per25stars, per30stars, perm1stars, perm2stars, perm3stars, perm4stars;
    /**
     * Bound to the main looper because the activity is constructed on the main thread;
     * initialStars posts its preference reads through it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_percentage_menu);

        header = findViewById(R.id.header);
        per5 = findViewById(R.id.per5);
        per10 = findViewById(R.id.per10);
        per15 = findViewById(R.id.per15);
        per20 = findViewById(R.id.per20);
        per25 = findViewById(R.id.per25);
        per30 = findViewById(R.id.per30);
        perm1 = findViewById(R.id.perm1);
        perm2 = findViewById(R.id.perm2);
        perm3 = findViewById(R.id.perm3);
        perm4 = findViewById(R.id.perm4);
        per5stars = (TextView) findViewById(R.id.per5stars);
        per10stars = (TextView) findViewById(R.id.per10stars);
        per15stars = (TextView) findViewById(R.id.per15stars);
        per20stars = (TextView) findViewById(R.id.per20stars);
        per25stars = (TextView) findViewById(R.id.per25stars);
        per30stars = (TextView) findViewById(R.id.per30stars);
        perm1stars = (TextView) findViewById(R.id.perm1stars);
        perm2stars = (TextView) findViewById(R.id.perm2stars);
        perm3stars = (TextView) findViewById(R.id.perm3stars);
        perm4stars = (TextView) findViewById(R.id.perm4stars);

        // Posted before the listeners are set; the refresh itself runs only once the main loop
        // handles the posted message.
        initialStars();
        // If the layout lacks any of these ids, findViewById returns null and the
        // NullPointerException is printed, leaving the later views without a listener.
        try {
            header.setOnClickListener(PercentageMenuActivity.this);
            per5.setOnClickListener(PercentageMenuActivity.this);
            per10.setOnClickListener(PercentageMenuActivity.this);
            per15.setOnClickListener(PercentageMenuActivity.this);
            per20.setOnClickListener(PercentageMenuActivity.this);
            per25.setOnClickListener(PercentageMenuActivity.this);
            per30.setOnClickListener(PercentageMenuActivity.this);
            perm1.setOnClickListener(PercentageMenuActivity.this);
            perm2.setOnClickListener(PercentageMenuActivity.this);
            perm3.setOnClickListener(PercentageMenuActivity.this);
            perm4.setOnClickListener(PercentageMenuActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each set's score in the private "MyPrefs" file, with -1 when nothing is stored yet,
     * and hands it to StarConsts.starimagesalign along with the TextView under that set. The 1 ms
     * postDelayed defers the reads to a later message on the main thread.
     */
    private void initialStars() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                StarConsts.starimagesalign(per5stars, pref.getInt("per5", -1));
                StarConsts.starimagesalign(per10stars, pref.getInt("per10", -1));
                StarConsts.starimagesalign(per15stars, pref.getInt("per15", -1));
                StarConsts.starimagesalign(per20stars, pref.getInt("per20", -1));
                StarConsts.starimagesalign(per25stars, pref.getInt("per25", -1));
                StarConsts.starimagesalign(per30stars, pref.getInt("per30", -1));
                StarConsts.starimagesalign(perm1stars, pref.getInt("perm1", -1));
                StarConsts.starimagesalign(perm2stars, pref.getInt("perm2", -1));
                StarConsts.starimagesalign(perm3stars, pref.getInt("perm3", -1));
                StarConsts.starimagesalign(perm4stars, pref.getInt("perm4", -1));
            }
        };
        handler.postDelayed(r, 1);
    }

    @Override
    public void onClick(View view) {
        // Only the ten set cases fill this bundle; the header case returns first, so it never
        // reaches startActivity.
        Bundle perBundle = new Bundle();
        switch (view.getId()) {
            case R.id.header: {
                onBackPressed();
                return;
            }
            // The six main sets split 1 to 30 into blocks of five: Start 1 and End 5, then 6 and
            // 10, up to 26 and 30.
            case R.id.per5: {
                perBundle.putInt("Start", 1);
                perBundle.putInt("End", 5);
                perBundle.putString("caller", "per5");
                break;
            }
            case R.id.per10: {
                perBundle.putInt("Start", 6);
                perBundle.putInt("End", 10);
                perBundle.putString("caller", "per10");
                break;
            }
            case R.id.per15: {
                perBundle.putInt("Start", 11);
                perBundle.putInt("End", 15);
                perBundle.putString("caller", "per15");
                break;
            }
            case R.id.per20: {
                perBundle.putInt("Start", 16);
                perBundle.putInt("End", 20);
                perBundle.putString("caller", "per20");
                break;
            }
            case R.id.per25: {
                perBundle.putInt("Start", 21);
                perBundle.putInt("End", 25);
                perBundle.putString("caller", "per25");
                break;
            }
            case R.id.per30: {
                perBundle.putInt("Start", 26);
                perBundle.putInt("End", 30);
                perBundle.putString("caller", "per30");
                break;
            }
            // The perm sets carry their own bounds: 3 and 5, then 4 and 8, then a single value for
            // perm3 (7 to 7) and perm4 (9 to 9).
            case R.id.perm1: {
                perBundle.putInt("Start", 3);
                perBundle.putInt("End", 5);
                perBundle.putString("caller", "perm1");
                break;
            }
            case R.id.perm2: {
                perBundle.putInt("Start", 4);
                perBundle.putInt("End", 8);
                perBundle.putString("caller", "perm2");
                break;
            }
            case R.id.perm3: {
                perBundle.putInt("Start", 7);
                perBundle.putInt("End", 7);
                perBundle.putString("caller", "perm3");
                break;
            }
            case R.id.perm4: {
                perBundle.putInt("Start", 9);
                perBundle.putInt("End", 9);
                perBundle.putString("caller", "perm4");
                break;
            }
            default: {
                break;
            }
        }
        Intent intent = new Intent(PercentageMenuActivity.this, PercentageActivity.class);
        intent.putExtras(perBundle);
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs right after onCreate on first launch too, so the refresh is posted twice then; on
        // each later return it reloads the ratings as stored at that moment.
        initialStars();
    }
}
