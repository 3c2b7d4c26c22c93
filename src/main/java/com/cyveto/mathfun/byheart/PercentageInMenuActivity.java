/*
 * Shows a menu of ten practice sets, marks each with a star rating loaded from shared preferences,
 * and opens PercentageInDeActivity for the chosen set. onCreate binds the views, posts the first
 * star refresh and registers this activity as the one click listener. onClick maps the tapped view
 * to a Start/End pair and a caller tag and passes them as intent extras, while the header goes
 * back and the illustration title shows or hides its text. Each set's caller tag is the same
 * string initialStars uses as that set's preference key, so the two lists must stay aligned.
 * onResume reposts the star refresh each time the menu comes back into view.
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

public class PercentageInMenuActivity extends Activity implements View.OnClickListener {
    View header;
    TextView illustrationTitle, illustrationText;
    View perin5, perin10, perin15, perin20, perin25, perin30, perinm1, perinm2, perinm3, perinm4;
    TextView perin5stars, perin10stars, perin15stars, perin20stars, perin25stars, perin30stars, perinm1stars, perinm2stars, perinm3stars, perinm4stars;
    /**
     * The activity is constructed on the main thread, so this handler is bound to the main looper
     * and the star refresh posted through it runs on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_percentagein_menu);

        header = findViewById(R.id.header);
        perin5 = findViewById(R.id.perin5);
        perin10 = findViewById(R.id.perin10);
        perin15 = findViewById(R.id.perin15);
        perin20 = findViewById(R.id.perin20);
        perin25 = findViewById(R.id.perin25);
        perin30 = findViewById(R.id.perin30);
        perinm1 = findViewById(R.id.perinm1);
        perinm2 = findViewById(R.id.perinm2);
        perinm3 = findViewById(R.id.perinm3);
        perinm4 = findViewById(R.id.perinm4);
        perin5stars = (TextView) findViewById(R.id.perin5stars);
        perin10stars = (TextView) findViewById(R.id.perin10stars);
        perin15stars = (TextView) findViewById(R.id.perin15stars);
        perin20stars = (TextView) findViewById(R.id.perin20stars);
        perin25stars = (TextView) findViewById(R.id.perin25stars);
        perin30stars = (TextView) findViewById(R.id.perin30stars);
        perinm1stars = (TextView) findViewById(R.id.perinm1stars);
        perinm2stars = (TextView) findViewById(R.id.perinm2stars);
        perinm3stars = (TextView) findViewById(R.id.perinm3stars);
        perinm4stars = (TextView) findViewById(R.id.perinm4stars);
        illustrationTitle = (TextView) findViewById(R.id.illustrationTitle);
        illustrationText = (TextView) findViewById(R.id.illustrationText);
        // The activated flag doubles as the shown/hidden state read by toggle_illustrationText;
        // starting it true means the first tap on the title hides the text.
        illustrationText.setActivated(true);
        initialStars();
        // If the layout lacks any of these ids, findViewById returns null, and the
        // NullPointerException is printed and skips every registration after it.
        try {
            header.setOnClickListener(PercentageInMenuActivity.this);
            illustrationTitle.setOnClickListener(PercentageInMenuActivity.this);
            perin5.setOnClickListener(PercentageInMenuActivity.this);
            perin10.setOnClickListener(PercentageInMenuActivity.this);
            perin15.setOnClickListener(PercentageInMenuActivity.this);
            perin20.setOnClickListener(PercentageInMenuActivity.this);
            perin25.setOnClickListener(PercentageInMenuActivity.this);
            perin30.setOnClickListener(PercentageInMenuActivity.this);
            perinm1.setOnClickListener(PercentageInMenuActivity.this);
            perinm2.setOnClickListener(PercentageInMenuActivity.this);
            perinm3.setOnClickListener(PercentageInMenuActivity.this);
            perinm4.setOnClickListener(PercentageInMenuActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads each set's rating from the private "MyPrefs" file and hands it, with the matching star
     * TextView, to StarConsts.starimagesalign; a set with nothing stored passes -1. The 1 ms
     * postDelayed moves the reads to a later message on the main loop rather than running them
     * inside onCreate or onResume.
     */
    private void initialStars() {
        Runnable r = new Runnable() {

            @Override
            public void run() {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                StarConsts.starimagesalign(perin5stars, pref.getInt("perin5", -1));
                StarConsts.starimagesalign(perin10stars, pref.getInt("perin10", -1));
                StarConsts.starimagesalign(perin15stars, pref.getInt("perin15", -1));
                StarConsts.starimagesalign(perin20stars, pref.getInt("perin20", -1));
                StarConsts.starimagesalign(perin25stars, pref.getInt("perin25", -1));
                StarConsts.starimagesalign(perin30stars, pref.getInt("perin30", -1));
                StarConsts.starimagesalign(perinm1stars, pref.getInt("perinm1", -1));
                StarConsts.starimagesalign(perinm2stars, pref.getInt("perinm2", -1));
                StarConsts.starimagesalign(perinm3stars, pref.getInt("perinm3", -1));
                StarConsts.starimagesalign(perinm4stars, pref.getInt("perinm4", -1));
            }
        };
        handler.postDelayed(r, 1);
    }

    @Override
    public void onClick(View view) {
        // Only the ten set cases fill this bundle; the header and title cases return before it is
        // used, so they never reach startActivity.
        Bundle perinBundle = new Bundle();
        switch (view.getId()) {
            case R.id.header: {
                onBackPressed();
                return;
            }
            case R.id.illustrationTitle: {
                toggle_illustrationText();
                return;
            }
            // The first six sets give Start and End as blocks of five: 1 and 5, then 6 and 10, up
            // to 26 and 30.
            case R.id.perin5: {
                perinBundle.putInt("Start", 1);
                perinBundle.putInt("End", 5);
                perinBundle.putString("caller", "perin5");
                break;
            }
            case R.id.perin10: {
                perinBundle.putInt("Start", 6);
                perinBundle.putInt("End", 10);
                perinBundle.putString("caller", "perin10");
                break;
            }
            case R.id.perin15: {
                perinBundle.putInt("Start", 11);
                perinBundle.putInt("End", 15);
                perinBundle.putString("caller", "perin15");
                break;
            }
            case R.id.perin20: {
                perinBundle.putInt("Start", 16);
                perinBundle.putInt("End", 20);
                perinBundle.putString("caller", "perin20");
                break;
            }
            case R.id.perin25: {
                perinBundle.putInt("Start", 21);
                perinBundle.putInt("End", 25);
                perinBundle.putString("caller", "perin25");
                break;
            }
            case R.id.perin30: {
                perinBundle.putInt("Start", 26);
                perinBundle.putInt("End", 30);
                perinBundle.putString("caller", "perin30");
                break;
            }
            // The perinm sets carry their own bounds, which overlap the blocks above: 3 and 5
            // here, 4 and 8 for perinm2.
            case R.id.perinm1: {
                perinBundle.putInt("Start", 3);
                perinBundle.putInt("End", 5);
                perinBundle.putString("caller", "perinm1");
                break;
            }
            case R.id.perinm2: {
                perinBundle.putInt("Start", 4);
                perinBundle.putInt("End", 8);
                perinBundle.putString("caller", "perinm2");
                break;
            }
            // Start and End are equal here, both 7, as they are for perinm4 with 9.
            case R.id.perinm3: {
                perinBundle.putInt("Start", 7);
                perinBundle.putInt("End", 7);
                perinBundle.putString("caller", "perinm3");
                break;
            }
            case R.id.perinm4: {
                perinBundle.putInt("Start", 9);
                perinBundle.putInt("End", 9);
                perinBundle.putString("caller", "perinm4");
                break;
            }
            default: {
                break;
            }
        }
        Intent intent = new Intent(PercentageInMenuActivity.this, PercentageInDeActivity.class);
        intent.putExtras(perinBundle);
        startActivity(intent);

    }

    /**
     * Uses the activated flag as the record of the current state; GONE, unlike INVISIBLE, also
     * gives up the text's space in the layout.
     */
    private void toggle_illustrationText() {
        if (illustrationText.isActivated()) {
            illustrationText.setActivated(false);
            illustrationText.setVisibility(View.GONE);
        } else {
            illustrationText.setActivated(true);
            illustrationText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first launch this runs right after onCreate, so the refresh is posted twice then; on
        // each later return it reloads the ratings as stored at that moment.
        initialStars();
    }
}
