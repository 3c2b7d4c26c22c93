/*
 * Shows the twenty five-multiplier ranges of one multiplication table, with the star rating earned
 * for each, and opens the drill for a chosen range. The table number comes in as the TableOf
 * extra. populateData fills two parallel column layouts, a range label in the first and a star
 * image in the second, and gives both views of a row the row index as their id. onClick turns that
 * id back into Start and End multipliers and a caller key. onResume rebuilds the rows so ratings
 * saved while away appear on return.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.StarReturn;

public class TablesOnDemand2MenuActivity extends Activity implements
		android.view.View.OnClickListener {

	LinearLayout dynamiclayout1, dynamiclayout2;
	/**
	 * Table number read from the TableOf extra; it is 0 if the extra is absent.
	 */
	int tablesOf;
	View header;

	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = this.getIntent();
		tablesOf = intent.getIntExtra("TableOf", 0);

		setContentView(R.layout.activity_tablesondemand2);

		header = findViewById(R.id.header);
		populateData();
		try {
			header.setOnClickListener(this);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		Bundle tableBundle = new Bundle();

		if (v.getId() == R.id.header) {
			onBackPressed();

		} else {

			// Each row covers five multipliers; the row id selects the range
			tableBundle.putInt("TableOf", tablesOf);
			tableBundle.putInt("Start", v.getId() * 5 + 1);
			// For row id 3 this yields Start 16 and End 20, the same range shown on that row's
			// label.
			tableBundle.putInt("End", v.getId() * 5 + 5);
			// The caller string has the same form as the preference key populateData reads the
			// row's stars from; for example, table 7 row 3 gives tablesondemand73.
			tableBundle.putString("caller", "tablesondemand" + tablesOf
					+ v.getId());
			Intent intent = new Intent(this, TablesActivity.class);
			intent.putExtras(tableBundle);
			startActivity(intent);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The layouts are assigned in populateData, which onCreate has already run, so they are
		// set by this point; clearing them first stops a repeated populate from adding a second
		// set of rows.
		dynamiclayout1.removeAllViews();
		dynamiclayout2.removeAllViews();
		populateData();

	}

	private void populateData() {
		TextView rowTextView1, rowTextView2;

		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPrefs", MODE_PRIVATE);
		dynamiclayout1 = (LinearLayout) findViewById(R.id.dynamiclayout1);
		dynamiclayout2 = (LinearLayout) findViewById(R.id.dynamiclayout2);

		// Twenty rows of five multipliers each cover multipliers 1 to 100.
		for (int i = 0; i < 20; i++) {
			rowTextView1 = new TextView(this);
			rowTextView2 = new TextView(this);
			// Even and odd rows differ only in background colour, alternating white and light
			// blue.
			if (i % 2 == 0) {
				rowTextView1.setText(" " + (tablesOf) + " \u00D7 ["
						+ (5 * i + 1) + " \u2014 " + (5 * i + 5) + "]");
				// A range with no stored rating passes -1 to StarReturn.starimagesalign.
				rowTextView2
						.setCompoundDrawablesWithIntrinsicBounds(
								0,
								0,
								StarReturn.starimagesalign(pref.getInt("tablesondemand" + tablesOf + i, -1)),
								0);

				rowTextView1.setBackgroundColor(getResources().getColor(
						R.color.white));
				rowTextView2.setBackgroundColor(getResources().getColor(
						R.color.white));

			} else {
				rowTextView1.setText(" " + (tablesOf) + " \u00D7 ["
						+ (5 * i + 1) + " \u2014 " + (5 * i + 5) + "]");
				rowTextView2
						.setCompoundDrawablesWithIntrinsicBounds(
								0,
								0,
								StarReturn.starimagesalign(pref.getInt("tablesondemand" + tablesOf + i, -1)),
								0);

				rowTextView1.setBackgroundColor(getResources().getColor(
						R.color.lightblue));
				rowTextView2.setBackgroundColor(getResources().getColor(
						R.color.lightblue));

			}
			// Both views of a row share the row index as their id, so a tap on either one opens
			// the same range in onClick.
			rowTextView1.setId(i);
			rowTextView2.setId(i);

			try {
				rowTextView1.setOnClickListener(this);
				rowTextView2.setOnClickListener(this);

			} catch (Exception e) {
				e.printStackTrace();
			}
			dynamiclayout1.addView(rowTextView1);
			dynamiclayout2.addView(rowTextView2);

			rowTextView1.setTextAppearance(getApplicationContext(),
					R.style.tablesondemand_textview1);
			rowTextView1.setGravity(Gravity.CENTER);
			rowTextView2.setTextAppearance(getApplicationContext(),
					R.style.tablesondemand_textview1);
			rowTextView2.setGravity(Gravity.CENTER);
		}
	}

}
