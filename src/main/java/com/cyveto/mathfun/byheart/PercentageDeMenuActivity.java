/*
 * Menu of ten percentage exercises, each showing a star rating and opening the exercise screen
 * with its own fraction range. onCreate binds the row views, their star TextViews, a header and a
 * collapsible illustration, then registers this activity as the single click listener for all of
 * them. onClick maps the tapped row to Start, End and caller extras and starts
 * PercentageInDeActivity; the header acts as back, and the illustration title toggles the text.
 * initialStars reads each row's saved value from SharedPreferences under a key equal to its caller
 * string. It runs from both onCreate and onResume, so the ratings refresh whenever the menu is
 * shown again.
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

public class PercentageDeMenuActivity extends Activity implements
		View.OnClickListener {
	View perde5, perde10, perde15, perde20, perde25, perde30, perdem1,
			perdem2, perdem3, perdem4;
	/**
	 * Created when the activity is instantiated on the main thread, so the runnables posted to it
	 * run on the UI thread, where the views may be touched.
	 */
	Handler handler = new Handler();
	TextView perde5stars, perde10stars, perde15stars, perde20stars,
			perde25stars, perde30stars, perdem1stars, perdem2stars,
			perdem3stars, perdem4stars;
	TextView illustrationTitle, illustrationText;
	View header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_percentagede_menu);

		header = findViewById(R.id.header);
		perde5 = findViewById(R.id.perde5);
		perde10 = findViewById(R.id.perde10);
		perde15 = findViewById(R.id.perde15);
		perde20 = findViewById(R.id.perde20);
		perde25 = findViewById(R.id.perde25);
		perde30 = findViewById(R.id.perde30);
		perdem1 = findViewById(R.id.perdem1);
		perdem2 = findViewById(R.id.perdem2);
		perdem3 = findViewById(R.id.perdem3);
		perdem4 = findViewById(R.id.perdem4);
		perde5stars = (TextView) findViewById(R.id.perde5stars);
		perde10stars = (TextView) findViewById(R.id.perde10stars);
		perde15stars = (TextView) findViewById(R.id.perde15stars);
		perde20stars = (TextView) findViewById(R.id.perde20stars);
		perde25stars = (TextView) findViewById(R.id.perde25stars);
		perde30stars = (TextView) findViewById(R.id.perde30stars);
		perdem1stars = (TextView) findViewById(R.id.perdem1stars);
		perdem2stars = (TextView) findViewById(R.id.perdem2stars);
		perdem3stars = (TextView) findViewById(R.id.perdem3stars);
		perdem4stars = (TextView) findViewById(R.id.perdem4stars);

		illustrationTitle = (TextView) findViewById(R.id.illustrationTitle);
		illustrationText = (TextView) findViewById(R.id.illustrationText);
		// The activated flag doubles as the visibility state that toggle_illustrationText flips;
		// setting it true here means the first tap hides the text.
		illustrationText.setActivated(true);

		initialStars();

		try {
			header.setOnClickListener(this);
			illustrationTitle.setOnClickListener(this);
			perde5.setOnClickListener(this);
			perde10.setOnClickListener(this);
			perde15.setOnClickListener(this);
			perde20.setOnClickListener(this);
			perde25.setOnClickListener(this);
			perde30.setOnClickListener(this);

			perdem1.setOnClickListener(this);
			perdem2.setOnClickListener(this);
			perdem3.setOnClickListener(this);
			perdem4.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Defers the star update by 1 ms through the handler instead of running it inline. On first
	 * launch both onCreate and onResume call this method, so the update is posted twice.
	 */
	private void initialStars() {
		Runnable r = new Runnable() {

			@Override
			public void run() {
				// -1 is what StarConsts.starimagesalign receives for any row with no stored value.
				int defaultValue = -1;
				// MyPrefs is opened in private mode, and each key matches the caller string that
				// onClick sends for the same row.
				SharedPreferences pref = getApplicationContext()
						.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				StarConsts.starimagesalign(perde5stars, pref.getInt("perde5", defaultValue));
				StarConsts.starimagesalign(perde10stars,
						pref.getInt("perde10", defaultValue));
				StarConsts.starimagesalign(perde15stars,
						pref.getInt("perde15", defaultValue));
				StarConsts.starimagesalign(perde20stars,
						pref.getInt("perde20", defaultValue));
				StarConsts.starimagesalign(perde25stars,
						pref.getInt("perde25", defaultValue));
				StarConsts.starimagesalign(perde30stars,
						pref.getInt("perde30", defaultValue));
				StarConsts.starimagesalign(perdem1stars,
						pref.getInt("perdem1", defaultValue));
				StarConsts.starimagesalign(perdem2stars,
						pref.getInt("perdem2", defaultValue));
				StarConsts.starimagesalign(perdem3stars,
						pref.getInt("perdem3", defaultValue));
				StarConsts.starimagesalign(perdem4stars,
						pref.getInt("perdem4", defaultValue));
			}
		};
		handler.postDelayed(r, 1);

	}

	@Override
	public void onClick(View v) {
		Bundle perdeBundle = new Bundle();
		// Every view registered as a listener has a case here; the rows break out to the shared
		// launch code below, while header and illustrationTitle return before it.
		switch (v.getId()) {
		case R.id.perde5:
			// The perde rows cover consecutive blocks of five denominators, from 1 to 5 up through
			// 26 to 30.
			perdeBundle.putInt("Start", 1);
			perdeBundle.putInt("End", 5);
			perdeBundle.putString("caller", "perde5");
			break;
		case R.id.perde10:
			perdeBundle.putInt("Start", 6);
			perdeBundle.putInt("End", 10);
			perdeBundle.putString("caller", "perde10");
			break;
		case R.id.perde15:
			perdeBundle.putInt("Start", 11);
			perdeBundle.putInt("End", 15);
			perdeBundle.putString("caller", "perde15");
			break;
		case R.id.perde20:
			perdeBundle.putInt("Start", 16);
			perdeBundle.putInt("End", 20);
			perdeBundle.putString("caller", "perde20");
			break;
		case R.id.perde25:
			perdeBundle.putInt("Start", 21);
			perdeBundle.putInt("End", 25);
			perdeBundle.putString("caller", "perde25");
			break;
		case R.id.perde30:
			perdeBundle.putInt("Start", 26);
			perdeBundle.putInt("End", 30);
			perdeBundle.putString("caller", "perde30");
			break;
		case R.id.perdem1:
			// The perdem rows send a denominator range; for perdem3 and perdem4, Start equals End,
			// so each names a single denominator.
			perdeBundle.putInt("Start", 3);
			perdeBundle.putInt("End", 5);
			perdeBundle.putString("caller", "perdem1");
			break;
		case R.id.perdem2:
			perdeBundle.putInt("Start", 4);
			perdeBundle.putInt("End", 8);
			perdeBundle.putString("caller", "perdem2");
			break;
		case R.id.perdem3:
			perdeBundle.putInt("Start", 7);
			perdeBundle.putInt("End", 7);
			perdeBundle.putString("caller", "perdem3");
			break;
		case R.id.perdem4:
			perdeBundle.putInt("Start", 9);
			perdeBundle.putInt("End", 9);
			perdeBundle.putString("caller", "perdem4");
			break;
		case R.id.header:
			onBackPressed();
			return;
		case R.id.illustrationTitle:
			toggle_illustrationText();
			return;
		}
		// putExtras copies the bundle entries into the intent, so the target reads them as plain
		// Start, End and caller extras.
		Intent intent = new Intent(this, PercentageInDeActivity.class);
		intent.putExtras(perdeBundle);
		startActivity(intent);
	}

	/**
	 * GONE hides the text and also frees its layout space; the next tap makes it VISIBLE again.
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
		// Reloads the stars each time the activity comes back to the foreground, picking up any
		// values written to MyPrefs in the meantime.
		initialStars();
	}

}
