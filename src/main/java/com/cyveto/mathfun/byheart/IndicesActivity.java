/*
 * Shows five worked powers of one base, e.g. 2¹ = 2 through 2⁵ = 32, and on a tap opens
 * ByheartTestActivity with a question-to-answer map for the same range. Base, Start and End arrive
 * as Intent extras. unicode supplies the superscript and pow the value, both shared by the display
 * and by getQuestions.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cyveto.mathfun.R;

import java.util.HashMap;
import java.util.Map;

public class IndicesActivity extends Activity implements OnClickListener {

	View trynow;
	public static final String Question = "QUESTION";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_byheart_example);

		int indicesOf = getIntent().getIntExtra("IndicesOf", 0);
		int start = getIntent().getIntExtra("Start", 1);
		int end = getIntent().getIntExtra("End", 1);

		TextView text1 = (TextView) findViewById(R.id.text1);
		TextView text2 = (TextView) findViewById(R.id.text2);
		TextView text3 = (TextView) findViewById(R.id.text3);
		TextView text4 = (TextView) findViewById(R.id.text4);
		TextView text5 = (TextView) findViewById(R.id.text5);

		Typeface tf = Typeface.createFromAsset(getAssets(), "LinLibertine_RB.ttf");
		text1.setTypeface(tf);
		text2.setTypeface(tf);
		text3.setTypeface(tf);
		text4.setTypeface(tf);
		text5.setTypeface(tf);

		// start is post-incremented in each line, so the labels take exponents start to start+4;
		// afterwards start must equal end+1, so the range must hold exactly five exponents or
		// onCreate throws.
		text1.setText(indicesOf + unicode(start) + " = " + pow(indicesOf, start++));
		text2.setText(indicesOf + unicode(start) + " = " + pow(indicesOf, start++));
		text3.setText(indicesOf + unicode(start) + " = " + pow(indicesOf, start++));
		text4.setText(indicesOf + unicode(start) + " = " + pow(indicesOf, start++));
		text5.setText(indicesOf + unicode(start) + " = " + pow(indicesOf, start++));
		if (start != (end + 1))
			throw new RuntimeException();

		trynow = findViewById(R.id.trynow);
		try {
			trynow.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Multiplies by the base power times, e.g. pow(3, 4) gives 3, 9, 27, 81; a power of 0 or less
	 * skips the loop and returns 1.
	 */
	private static int pow(int indicesOf, int power) {
		int product = 1;
		for (int i = 1; i <= power; i++) {
			product *= indicesOf;
		}
		return product;
	}

	@Override
	public void onClick(View v) {
		int indicesOf = getIntent().getIntExtra("IndicesOf", 1);
		int start = getIntent().getIntExtra("Start", 1);
		int end = getIntent().getIntExtra("End", 1);

		Map<String, String> questionMap = getQuestions(indicesOf, start, end);
		String caller = getIntent().getStringExtra("caller");
		Intent intent = new Intent(this, ByheartTestActivity.class);
		// The cast holds because getQuestions builds a HashMap, which travels as a Serializable
		// extra.
		intent.putExtra(Question, (HashMap<String, String>) questionMap);
		intent.putExtra("caller", caller);
		startActivity(intent);
	}

	public static Map<String, String> getQuestions(int indicesOf, int start, int end) {
		Map<String, String> questionMap = new HashMap<String, String>();
		// Keys are the rendered question text, e.g. "3²" maps to "9"; each exponent yields a
		// distinct key, and a HashMap keeps no order.
		for (int i = start; i <= end; i++) {
			String pow = unicode(i);
			String question = indicesOf + pow;
			int answer = pow(indicesOf, i);
			questionMap.put(question, String.valueOf(answer));
		}
		return questionMap;
	}

	/**
	 * Exponents 1 to 10 get superscripts; any other value returns an empty string, so the label
	 * shows only the base.
	 */
	public static String unicode(int i) {
		String pow = "";
		switch (i) {
		case 1:
			pow = "¹";
			break;
		case 2:
			pow = "²";
			break;
		case 3:
			pow = "³";
			break;
		case 4:
			pow = "⁴";
			break;
		case 5:
			pow = "⁵";
			break;
		case 6:
			pow = "⁶";
			break;
		case 7:
			pow = "⁷";
			break;
		case 8:
			pow = "⁸";
			break;
		case 9:
			pow = "⁹";
			break;
		case 10:
			pow = "¹⁰";
			break;
		}
		return pow;
	}
}
