/*
 * Shows a menu of practice topics and opens a result screen for the one the user taps. onCreate
 * inflates the menu layout, keeps a field for each topic view, sets a font on the heading and
 * registers this activity as the click listener of every topic view. onClick runs only after that
 * registration and maps the tapped view's id to a "stage" string. It then starts
 * PerformanceResultActivity with that string as an extra, so the id-to-stage table in onClick is
 * the only link between a menu entry and what the next screen shows.
 */
package com.cyveto.mathfun.performance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyveto.mathfun.R;

/**
 * Acts as its own click listener, so one onClick serves every topic view instead of a handler per
 * view.
 */
public class PerformanceActivity extends Activity implements View.OnClickListener {
	/**
	 * Each field holds one tappable topic entry from the menu layout, and each one must have a
	 * matching case in onClick.
	 */
	View tables, tables2, squares, cubes, squareRoots, cubeRoots, indices,
			reciprocals, percentage, percentagein, percentagede, mul1119,
			samebase, samesecbase, diffsecbase, diffbase, diffbasessb,
			diffbasedsb, onelinemul, threetricks, sqend5, mulendsum10, numend5,
			sq50, sq100, sq200, cubes100, cubes200, sqrootper, cuberootper;
	TextView cuberootpertext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById call, because the lookups search this layout; an id
		// missing from it returns null.
		setContentView(R.layout.activity_performance_menu);

		tables = findViewById(R.id.tables);
		tables2 = findViewById(R.id.tables2);
		squares = findViewById(R.id.squares);
		cubes = findViewById(R.id.cubes);
		squareRoots = findViewById(R.id.squareRoots);
		cubeRoots = findViewById(R.id.cubeRoots);
		indices = findViewById(R.id.indices);
		reciprocals = findViewById(R.id.reciprocals);
		percentage = findViewById(R.id.percentage);
		percentagein = findViewById(R.id.percentagein);
		percentagede = findViewById(R.id.percentagede);
		mul1119 = findViewById(R.id.mul1119);
		samebase = findViewById(R.id.samebase);
		samesecbase = findViewById(R.id.samesecbase);
		diffsecbase = findViewById(R.id.diffsecbase);
		diffbase = findViewById(R.id.diffbase);
		diffbasessb = findViewById(R.id.diffbasessb);
		diffbasedsb = findViewById(R.id.diffbasedsb);
		onelinemul = findViewById(R.id.onelinemul);
		threetricks = findViewById(R.id.threetricks);
		sqend5 = findViewById(R.id.sqend5);
		mulendsum10 = findViewById(R.id.mulendsum10);
		numend5 = findViewById(R.id.numend5);

		sq50 = findViewById(R.id.sq50);
		sq100 = findViewById(R.id.sq100);
		sq200 = findViewById(R.id.sq200);
		cubes100 = findViewById(R.id.cubes100);
		cubes200 = findViewById(R.id.cubes200);
		sqrootper = findViewById(R.id.sqrootper);
		cuberootper = findViewById(R.id.cuberootper);
		cuberootpertext = (TextView) findViewById(R.id.cuberootpertext);

		TextView text1 = (TextView) findViewById(R.id.text1);


		// Loads the font from the app's assets on every onCreate and applies it only to the
		// heading text, not to the topic entries.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"LinLibertine_RB.ttf");
		text1.setTypeface(tf);

		// If any lookup returned null, its setOnClickListener throws, and the catch skips every
		// registration after that one. Views later in this list would then ignore taps without
		// crashing the screen.
		try {

			tables.setOnClickListener(this);
			tables2.setOnClickListener(this);
			squares.setOnClickListener(this);
			cubes.setOnClickListener(this);
			squareRoots.setOnClickListener(this);
			cubeRoots.setOnClickListener(this);
			indices.setOnClickListener(this);
			reciprocals.setOnClickListener(this);
			percentage.setOnClickListener(this);
			percentagein.setOnClickListener(this);
			percentagede.setOnClickListener(this);
			mul1119.setOnClickListener(this);
			samebase.setOnClickListener(this);
			samesecbase.setOnClickListener(this);
			diffsecbase.setOnClickListener(this);
			diffbase.setOnClickListener(this);
			diffbasessb.setOnClickListener(this);
			diffbasedsb.setOnClickListener(this);
			onelinemul.setOnClickListener(this);
			threetricks.setOnClickListener(this);
			sqend5.setOnClickListener(this);
			mulendsum10.setOnClickListener(this);
			numend5.setOnClickListener(this);

			sq50.setOnClickListener(this);
			sq100.setOnClickListener(this);
			sq200.setOnClickListener(this);
			cubes100.setOnClickListener(this);
			cubes200.setOnClickListener(this);
			sqrootper.setOnClickListener(this);
			cuberootper.setOnClickListener(this);

		} catch (Exception e) {
			// The failure is only printed, so the menu still opens with whatever listeners were
			// set before the exception.
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// A new bundle is built on each tap, so no stage from an earlier tap can carry over into
		// the next launch.
		Bundle mulBundle = new Bundle();

		// Each case copies the view id's name into the "stage" key, for example a tap on
		// R.id.sq100 gives stage "sq100". An id with no case falls through with an empty bundle,
		// and the result screen still starts with no stage. A new menu entry therefore needs both
		// a listener in onCreate and a case here.
		switch (v.getId()) {

		case R.id.tables:
			mulBundle.putString("stage", "tables");
			break;

		case R.id.tables2:
			mulBundle.putString("stage", "tables2");
			break;

		case R.id.squares:
			mulBundle.putString("stage", "squares");
			break;

		case R.id.cubes:
			mulBundle.putString("stage", "cubes");
			break;

		case R.id.squareRoots:
			mulBundle.putString("stage", "squareRoots");
			break;

		case R.id.cubeRoots:
			mulBundle.putString("stage", "cubeRoots");
			break;

		case R.id.indices:
			mulBundle.putString("stage", "indices");
			break;

		case R.id.reciprocals:
			mulBundle.putString("stage", "reciprocals");
			break;

		case R.id.percentage:
			mulBundle.putString("stage", "percentage");
			break;

		case R.id.percentagein:
			mulBundle.putString("stage", "percentagein");
			break;

		case R.id.percentagede:
			mulBundle.putString("stage", "percentagede");
			break;

		case R.id.mul1119:
			mulBundle.putString("stage", "mul1119");
			break;

		case R.id.samebase:
			mulBundle.putString("stage", "samebase");
			break;

		case R.id.samesecbase:
			mulBundle.putString("stage", "samesecbase");
			break;

		case R.id.diffsecbase:
			mulBundle.putString("stage", "diffsecbase");
			break;

		case R.id.diffbase:
			mulBundle.putString("stage", "diffbase");
			break;

		case R.id.diffbasessb:
			mulBundle.putString("stage", "diffbasessb");
			break;

		case R.id.diffbasedsb:
			mulBundle.putString("stage", "diffbasedsb");
			break;

		case R.id.onelinemul:
			mulBundle.putString("stage", "onelinemul");
			break;

		case R.id.threetricks:
			mulBundle.putString("stage", "threetricks");
			break;

		case R.id.mulendsum10:
			mulBundle.putString("stage", "mulendsum10");
			break;

		case R.id.numend5:
			mulBundle.putString("stage", "numend5");
			break;

		case R.id.sqend5:
			mulBundle.putString("stage", "sqend5");
			break;

		// The stage strings must match what PerformanceResultActivity reads, so renaming a layout
		// id does not change the stage unless the string here changes too.
		case R.id.sq50:
			mulBundle.putString("stage", "sq50");
			break;
		case R.id.sq100:
			mulBundle.putString("stage", "sq100");
			break;
		case R.id.sq200:
			mulBundle.putString("stage", "sq200");
			break;
		case R.id.cubes100:
			mulBundle.putString("stage", "cubes100");
			break;

		case R.id.cubes200:
			mulBundle.putString("stage", "cubes200");
			break;

		case R.id.sqrootper:
			mulBundle.putString("stage", "sqrootper");
			break;

		case R.id.cuberootper:
			mulBundle.putString("stage", "cuberootper");
			break;
		}

		// Starts the next screen on top of this menu without finishing it, so going back returns
		// to the topic list.
		Intent intent = new Intent(this, PerformanceResultActivity.class);
		intent.putExtras(mulBundle);
		startActivity(intent);
	}

}
