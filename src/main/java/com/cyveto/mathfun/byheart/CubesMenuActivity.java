/*
 * Shows a menu of ten cube drills, each covering five consecutive numbers from 1–5 up to 46–50,
 * and marks each with its stored star rating. Ratings are read from the "MyPrefs" preferences
 * under keys like "cubes5" and drawn by StarConsts.starimagesalign through a posted Runnable. That
 * Runnable is posted at creation and again on every resume, so ratings refresh after a drill. A
 * click on a drill row packs Start, End and a caller string into a Bundle and opens CubesActivity,
 * while the header acts as back.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.StarConsts;

public class CubesMenuActivity extends Activity implements OnClickListener {

	View header;
	/**
	 * Tappable rows; the number in each name is the last value of its five-number range, as set in
	 * onClick.
	 */
	View cubes5, cubes10, cubes15, cubes20, cubes25, cubes30, cubes35, cubes40, cubes45, cubes50;
	/**
	 * Star labels, each paired with the row of the same number and filled from the preference key
	 * of the same name.
	 */
	TextView cubes5stars, cubes10stars, cubes15stars, cubes20stars, cubes25stars, cubes30stars, cubes35stars,
			cubes40stars, cubes45stars, cubes50stars;

	/**
	 * Created during activity construction on the UI thread, so runnables posted to it run on that
	 * thread and may touch views.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cubes_menu);
		header = findViewById(R.id.header);
		cubes5 = findViewById(R.id.cubes5);
		cubes10 = findViewById(R.id.cubes10);
		cubes15 = findViewById(R.id.cubes15);
		cubes20 = findViewById(R.id.cubes20);
		cubes25 = findViewById(R.id.cubes25);
		cubes30 = findViewById(R.id.cubes30);
		cubes35 = findViewById(R.id.cubes35);
		cubes40 = findViewById(R.id.cubes40);
		cubes45 = findViewById(R.id.cubes45);
		cubes50 = findViewById(R.id.cubes50);

		cubes5stars = (TextView) findViewById(R.id.cubes5stars);
		cubes10stars = (TextView) findViewById(R.id.cubes10stars);
		cubes15stars = (TextView) findViewById(R.id.cubes15stars);
		cubes20stars = (TextView) findViewById(R.id.cubes20stars);
		cubes25stars = (TextView) findViewById(R.id.cubes25stars);
		cubes30stars = (TextView) findViewById(R.id.cubes30stars);
		cubes35stars = (TextView) findViewById(R.id.cubes35stars);
		cubes40stars = (TextView) findViewById(R.id.cubes40stars);
		cubes45stars = (TextView) findViewById(R.id.cubes45stars);
		cubes50stars = (TextView) findViewById(R.id.cubes50stars);

		// Runs before the listeners are attached; the drawing itself is deferred through the
		// handler.
		initialStars();

		// A view id absent from the layout would make findViewById return null; the exception is
		// printed and the remaining listeners stay unset.
		try {
			header.setOnClickListener(this);
			cubes5.setOnClickListener(this);
			cubes10.setOnClickListener(this);
			cubes15.setOnClickListener(this);
			cubes20.setOnClickListener(this);
			cubes25.setOnClickListener(this);
			cubes30.setOnClickListener(this);
			cubes35.setOnClickListener(this);
			cubes40.setOnClickListener(this);
			cubes45.setOnClickListener(this);
			cubes50.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  //post the star update so it runs after the ui elements are loaded
	private void initialStars() {
		Runnable r = new Runnable() {

			@Override
			public void run() {
				// A key never stored, such as a drill not yet played, yields the default -1, which
				// is passed on unchanged.
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				StarConsts.starimagesalign(cubes5stars, pref.getInt("cubes5", -1));
				StarConsts.starimagesalign(cubes10stars, pref.getInt("cubes10", -1));
				StarConsts.starimagesalign(cubes15stars, pref.getInt("cubes15", -1));
				StarConsts.starimagesalign(cubes20stars, pref.getInt("cubes20", -1));
				StarConsts.starimagesalign(cubes25stars, pref.getInt("cubes25", -1));
				StarConsts.starimagesalign(cubes30stars, pref.getInt("cubes30", -1));
				StarConsts.starimagesalign(cubes35stars, pref.getInt("cubes35", -1));
				StarConsts.starimagesalign(cubes40stars, pref.getInt("cubes40", -1));
				StarConsts.starimagesalign(cubes45stars, pref.getInt("cubes45", -1));
				StarConsts.starimagesalign(cubes50stars, pref.getInt("cubes50", -1));
			}
		};
		handler.postDelayed(r, 1);
	}

	@Override
	public void onClick(View v) {
		Bundle cubesBundle = new Bundle();

		switch (v.getId()) {
		case R.id.header:
			// Returns early so no Intent is built for the header.
			onBackPressed();
			return;
		case R.id.cubes5:
			// Start and End are inclusive: cubes5 covers 1 through 5, and each later row shifts by
			// five, so cubes50 covers 46 through 50. The caller string equals the preference key
			// read in initialStars.
			cubesBundle.putInt("Start", 1);
			cubesBundle.putInt("End", 5);
			cubesBundle.putString("caller", "cubes5");
			break;

		case R.id.cubes10:
			cubesBundle.putInt("Start", 6);
			cubesBundle.putInt("End", 10);
			cubesBundle.putString("caller", "cubes10");
			break;
		case R.id.cubes15:
			cubesBundle.putInt("Start", 11);
			cubesBundle.putInt("End", 15);
			cubesBundle.putString("caller", "cubes15");
			break;
		case R.id.cubes20:
			cubesBundle.putInt("Start", 16);
			cubesBundle.putInt("End", 20);
			cubesBundle.putString("caller", "cubes20");
			break;
		case R.id.cubes25:
			cubesBundle.putInt("Start", 21);
			cubesBundle.putInt("End", 25);
			cubesBundle.putString("caller", "cubes25");
			break;
		case R.id.cubes30:
			cubesBundle.putInt("Start", 26);
			cubesBundle.putInt("End", 30);
			cubesBundle.putString("caller", "cubes30");
			break;
		case R.id.cubes35:
			cubesBundle.putInt("Start", 31);
			cubesBundle.putInt("End", 35);
			cubesBundle.putString("caller", "cubes35");
			break;
		case R.id.cubes40:
			cubesBundle.putInt("Start", 36);
			cubesBundle.putInt("End", 40);
			cubesBundle.putString("caller", "cubes40");
			break;
		case R.id.cubes45:
			cubesBundle.putInt("Start", 41);
			cubesBundle.putInt("End", 45);
			cubesBundle.putString("caller", "cubes45");
			break;
		case R.id.cubes50:
			cubesBundle.putInt("Start", 46);
			cubesBundle.putInt("End", 50);
			cubesBundle.putString("caller", "cubes50");
			break;
		}
		// Only drill rows reach this point, because the header case returns.
		Intent intent = new Intent(this, CubesActivity.class);
		intent.putExtras(cubesBundle);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// On first launch this follows onCreate, so the star refresh is posted twice; on later
		// resumes it picks up ratings changed while away.
		initialStars();
	}
}
