/*
 * Shows the outcome of a finished table drill: attempt count, current and best time, and star
 * rating, and saves them under the drill's caller key. onCreate reads the extras, increments the
 * attempt counter for that caller, and keeps a best time only when the drill was qualified. It
 * then stores the stars under the caller key itself, which has the same form
 * TablesOnDemand2MenuActivity reads its ratings from. Retry goes back, and next opens the main
 * menu.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyveto.mathfun.MenuActivity;
import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.ShowSmiley;
import com.cyveto.mathfun.commons.StarConsts;

public class TablesOnDemandResult extends Activity implements
		android.view.View.OnClickListener {
	Button next, retry, nextlevel;
	View empty_layout, lowersection;

	int levelcoin = 0;
	int stars = -1;
	Boolean qualified;
	/**
	 * ttime, caller, alias, UID and attempts are static, so every instance of this activity shares
	 * them.
	 */
	static String ttime;

	static int attempts = 0;

	TextView currentrank, bestrank, rankheading;

	public static final String Question = "QUESTION";
	public Context context;
	Button update;
	static String caller, alias, UID;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_byheart_result);

		TextView attemptsview = (TextView) findViewById(R.id.attempts);
		TextView drillstars = (TextView) findViewById(R.id.drillstars);
		TextView currenttime = (TextView) findViewById(R.id.currentime);
		TextView besttime = (TextView) findViewById(R.id.bestime);
		rankheading = (TextView) findViewById(R.id.rankheading);
		bestrank = (TextView) findViewById(R.id.bestrank);
		currentrank = (TextView) findViewById(R.id.currentrank);
		lowersection = findViewById(R.id.lowersection);
		retry = (Button) findViewById(R.id.retry);
		nextlevel = (Button) findViewById(R.id.nextlevel);
		next = (Button) findViewById(R.id.next);
		update = (Button) findViewById(R.id.update);
		empty_layout = findViewById(R.id.empty_layout);

		context = this;
		// The rank, update and next-level controls are hidden on every path through onCreate and
		// are not shown again in this class.
		nextlevel.setVisibility(View.GONE);
		rankheading.setVisibility(View.GONE);
		bestrank.setVisibility(View.GONE);
		currentrank.setVisibility(View.GONE);
		lowersection.setVisibility(View.GONE);
		update.setVisibility(View.GONE);

		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// Hide the overlay layout after three seconds
		Runnable r = new Runnable() {
			public void run() {
				empty_layout.setVisibility(View.GONE);

			}
		};
		handler.postDelayed(r, 3000);

		// If there are no extras, the fields keep their defaults, but caller and qualified are
		// used below, so a launch must supply both.
		if (extras != null) {
			levelcoin = extras.getInt("levelcoin");
			stars = extras.getInt("stars");
			caller = extras.getString("caller");
			ttime = extras.getString("ttime");
			qualified = extras.getBoolean("qualified");
			Log.d("test-qualified", String.valueOf(qualified));

		}

		UID = pref.getString("UID", "-1");
		alias = pref.getString("alias", "Guestuser");

		// Attempts are counted per caller under the key caller_attempts and saved before the
		// outcome is checked, so failed attempts count as well.
		attempts = pref.getInt(caller.concat("_attempts"), 0);
		attempts++;

		editor.putInt(caller.concat("_attempts"), attempts);
		editor.commit();

		attemptsview.setText("Attempt# " + attempts);
		if (qualified) {
			retry.setText("Improve your score");

			currenttime.setText(ttime + "s  ");

			// A value of -1 means no best time has been stored yet. A lower time is better: with
			// 12.5 stored, a ttime of 10.2 is saved, while 13.0 leaves 12.5 shown. ttime must be a
			// numeric string because Float.valueOf parses it.
			if (pref.getFloat(caller.concat("_besttime"), -1) != -1) {
				if (pref.getFloat(caller.concat("_besttime"), -1) > Float
						.valueOf(ttime)) {
					editor.putFloat(caller.concat("_besttime"),
							Float.valueOf(ttime));
					besttime.setText(ttime + "s  ");

				} else {

					besttime.setText(String.valueOf(pref.getFloat(
							caller.concat("_besttime"), -1))
							+ "s  ");

				}
			} else {
				// This best-time write is only saved to disk by the commit that follows the star
				// update.
				editor.putFloat(caller.concat("_besttime"),
						Float.valueOf(ttime));
				besttime.setText(ttime + "s  ");
			}

		}

		else {

			retry.setText("Retry");
			// A failed drill records zero stars, and because stars are saved under caller below,
			// this replaces any earlier rating for the range.
			stars = 0;
			ttime = "NA";

			currenttime.setText("NA    ");
			if (pref.getFloat(caller.concat("_besttime"), -1) == -1) {
				besttime.setText("NA    ");
			} else

				besttime.setText(String.valueOf(pref.getFloat(
						caller.concat("_besttime"), -1))
						+ "s  ");

		}

		StarConsts.starimagesalign(drillstars, stars);
		// The stars are stored under the bare caller key, and this commit also saves any best time
		// put above.
		editor.putInt(caller, stars);
		editor.commit();

		ShowSmiley.getSmiley(stars, this);

		try {
			next.setOnClickListener(this);
			retry.setOnClickListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View arg0) {
		Intent intent_result;

		intent_result = new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		switch (arg0.getId()) {
		case R.id.retry:
			// Retry returns to the previous activity instead of starting a new drill.
			onBackPressed();
			break;
		default: {

			// Only next and retry have this listener, so this branch runs for next and opens the
			// main menu.
			intent_result = new Intent(this, MenuActivity.class);
			startActivity(intent_result);
		}

		}
	}

}
