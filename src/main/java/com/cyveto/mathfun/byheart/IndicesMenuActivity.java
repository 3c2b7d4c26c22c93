/*
 * Shows a menu of seven power drills over bases 2, 3, 5, 7 and 11 and marks each with its stored
 * star rating. Ratings come from the "MyPrefs" preferences under keys matching each row. They are
 * drawn through a Runnable posted on creation and again on every resume. A click on a drill row
 * sends IndicesOf, Start, End and caller extras to IndicesActivity, while the header acts as back.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.StarConsts;

public class IndicesMenuActivity extends Activity implements OnClickListener {

	View	header;
	/**
	 * Rows named by base; indices26 and indices36 are the second rows for bases 2 and 3, covering
	 * exponents 6 to 10.
	 */
	View	indices2, indices26, indices3, indices36, indices5, indices7, indices11;
	TextView	indices2stars, indices26stars, indices3stars, indices36stars, indices5stars, indices7stars,
			indices11stars;
	/**
	 * These labels only receive the bundled typeface here; their text comes from the layout.
	 */
	TextView	text1, text2, text3, text4, text5, text6, text7;

	Handler		handler	= new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indices_menu);

		header = findViewById(R.id.header);
		indices2 = findViewById(R.id.indices2);
		indices26 = findViewById(R.id.indices26);
		indices3 = findViewById(R.id.indices3);
		indices36 = findViewById(R.id.indices36);
		indices5 = findViewById(R.id.indices5);
		indices7 = findViewById(R.id.indices7);
		indices11 = findViewById(R.id.indices11);

		indices2stars = (TextView) findViewById(R.id.indices2stars);
		indices26stars = (TextView) findViewById(R.id.indices26stars);
		indices3stars = (TextView) findViewById(R.id.indices3stars);
		indices36stars = (TextView) findViewById(R.id.indices36stars);
		indices5stars = (TextView) findViewById(R.id.indices5stars);
		indices7stars = (TextView) findViewById(R.id.indices7stars);
		indices11stars = (TextView) findViewById(R.id.indices11stars);

		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		text5 = (TextView) findViewById(R.id.text5);
		text6 = (TextView) findViewById(R.id.text6);
		text7 = (TextView) findViewById(R.id.text7);

		// The font is loaded from assets once and shared by all seven labels.
		Typeface tf = Typeface.createFromAsset(getAssets(), "LinLibertine_RB.ttf");
		text1.setTypeface(tf);
		text2.setTypeface(tf);
		text3.setTypeface(tf);
		text4.setTypeface(tf);
		text5.setTypeface(tf);
		text6.setTypeface(tf);
		text7.setTypeface(tf);

		// Posts the rating draw before listeners are attached; the runnable runs later on the UI
		// thread.
		initialStars();
		// A null view from an id missing in the layout would throw here; the exception is printed
		// and the remaining listeners stay unset.
		try {
			header.setOnClickListener(this);
			indices2.setOnClickListener(this);
			indices26.setOnClickListener(this);
			indices3.setOnClickListener(this);
			indices36.setOnClickListener(this);
			indices5.setOnClickListener(this);
			indices7.setOnClickListener(this);
			indices11.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// post the star update so it runs after the ui elements are loaded
	private void initialStars() {
		Runnable r = new Runnable() {

			@Override
			public void run() {
				// Drills with no stored key yield -1, which starimagesalign receives unchanged.
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				StarConsts.starimagesalign(indices2stars, pref.getInt("indices2", -1));
				StarConsts.starimagesalign(indices26stars, pref.getInt("indices26", -1));
				StarConsts.starimagesalign(indices3stars, pref.getInt("indices3", -1));
				StarConsts.starimagesalign(indices36stars, pref.getInt("indices36", -1));
				StarConsts.starimagesalign(indices5stars, pref.getInt("indices5", -1));
				StarConsts.starimagesalign(indices7stars, pref.getInt("indices7", -1));
				StarConsts.starimagesalign(indices11stars, pref.getInt("indices11", -1));
			}
		};
		handler.postDelayed(r, 1);
	}

	@Override
	public void onClick(View v) {
		Bundle indicesBundle = new Bundle();

		switch (v.getId()) {
		case R.id.header:
			// Leaves without starting IndicesActivity.
			onBackPressed();
			return;
		case R.id.indices2:
			// Every range spans exactly five exponents, which IndicesActivity requires; its
			// onCreate throws otherwise.
			indicesBundle.putInt("IndicesOf", 2);
			indicesBundle.putInt("Start", 1);
			indicesBundle.putInt("End", 5);
			indicesBundle.putString("caller", "indices2");
			break;
		case R.id.indices26:
			// Same base as indices2 but the next five exponents, 2⁶ = 64 to 2¹⁰ = 1024.
			indicesBundle.putInt("IndicesOf", 2);
			indicesBundle.putInt("Start", 6);
			indicesBundle.putInt("End", 10);
			indicesBundle.putString("caller", "indices26");
			break;
		case R.id.indices3:
			indicesBundle.putInt("IndicesOf", 3);
			indicesBundle.putInt("Start", 1);
			indicesBundle.putInt("End", 5);
			indicesBundle.putString("caller", "indices3");
			break;
		case R.id.indices36:
			indicesBundle.putInt("IndicesOf", 3);
			indicesBundle.putInt("Start", 6);
			indicesBundle.putInt("End", 10);
			indicesBundle.putString("caller", "indices36");
			break;
		case R.id.indices5:
			indicesBundle.putInt("IndicesOf", 5);
			indicesBundle.putInt("Start", 1);
			indicesBundle.putInt("End", 5);
			indicesBundle.putString("caller", "indices5");
			break;
		case R.id.indices7:
			indicesBundle.putInt("IndicesOf", 7);
			indicesBundle.putInt("Start", 1);
			indicesBundle.putInt("End", 5);
			indicesBundle.putString("caller", "indices7");
			break;
		case R.id.indices11:
			indicesBundle.putInt("IndicesOf", 11);
			indicesBundle.putInt("Start", 1);
			indicesBundle.putInt("End", 5);
			indicesBundle.putString("caller", "indices11");
			break;
		}
		// Only drill rows reach this point, because the header case returns.
		Intent intent = new Intent(this, IndicesActivity.class);
		intent.putExtras(indicesBundle);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes ratings when coming back from a drill; on first launch it follows onCreate, so
		// the refresh is posted twice.
		initialStars();
	}
}
