/*
 * Builds a three-column grid of table numbers 2 to 100 and opens the range menu for the tapped
 * table. onCreate fills the three column layouts row by row and gives each cell its table number
 * as its view id. onClick passes that id as the TableOf extra to TablesOnDemand2MenuActivity,
 * while a tap on the header goes back.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveto.mathfun.R;

public class TablesOnDemandMenuActivity extends Activity implements
		android.view.View.OnClickListener {

	LinearLayout dynamiclayout1, dynamiclayout2, dynamiclayout3;

	View header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tablesondemand);

		header = findViewById(R.id.header);

		TextView rowTextView1, rowTextView2, rowTextView3;
		dynamiclayout1 = (LinearLayout) findViewById(R.id.dynamiclayout1);
		dynamiclayout2 = (LinearLayout) findViewById(R.id.dynamiclayout2);
		dynamiclayout3 = (LinearLayout) findViewById(R.id.dynamiclayout3);

		// One LayoutParams instance is shared by every cell, and each setMargins call writes the
		// same margins, so all cells end up with identical layout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Three consecutive tables per row, one in each column
		for (int i = 2; i < 100; i++) {
			rowTextView1 = new TextView(this);
			rowTextView2 = new TextView(this);
			rowTextView3 = new TextView(this);

			// Each pass advances i three times, twice by ++i below and once by the loop, so rows
			// start at 2, 5, 8 and so on up to 98, and the last row holds 98, 99 and 100, giving
			// 33 rows in all.
			rowTextView1.setText("" + i);
			rowTextView1.setBackgroundColor(getResources().getColor(
					R.color.pptblue));

			params.setMargins(2, 1, 2, 1);
			rowTextView1.setLayoutParams(params);

			// The id is the table number itself, which onClick sends on as TableOf.
			rowTextView1.setId(i);

			rowTextView2.setText("" + (++i));
			rowTextView2.setBackgroundColor(getResources().getColor(
					R.color.pptgreen));

			params.setMargins(2, 1, 2, 1);
			rowTextView2.setLayoutParams(params);
			rowTextView2.setId(i);

			rowTextView3.setText("" + (++i));
			rowTextView3.setBackgroundColor(getResources().getColor(
					R.color.pptorange));

			params.setMargins(2, 1, 2, 1);
			rowTextView3.setLayoutParams(params);
			rowTextView3.setId(i);

			try {
				rowTextView1.setOnClickListener(this);
				rowTextView2.setOnClickListener(this);
				rowTextView3.setOnClickListener(this);

			} catch (Exception e) {
				e.printStackTrace();
			}

			rowTextView1.setTextAppearance(getApplicationContext(),
					R.style.tablesondemand_textview);
			rowTextView1.setGravity(Gravity.CENTER);
			rowTextView2.setTextAppearance(getApplicationContext(),
					R.style.tablesondemand_textview);
			rowTextView2.setGravity(Gravity.CENTER);
			rowTextView3.setTextAppearance(getApplicationContext(),
					R.style.tablesondemand_textview);
			rowTextView3.setGravity(Gravity.CENTER);

			dynamiclayout1.addView(rowTextView1);
			dynamiclayout2.addView(rowTextView2);
			dynamiclayout3.addView(rowTextView3);

		}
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

			// The cell's id is its table number, so tapping the cell labelled 7 opens the ranges
			// of the 7 times table.
			tableBundle.putInt("TableOf", v.getId());
			Intent intent = new Intent(this, TablesOnDemand2MenuActivity.class);
			intent.putExtras(tableBundle);
			startActivity(intent);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
