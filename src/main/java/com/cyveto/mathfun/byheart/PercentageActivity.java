/*
 * Shows worked examples of percentages written as fractions, then launches a quiz on them.
 * onCreate reads the Start and caller extras and fills five TextViews, either with five
 * consecutive unit fractions or with a fixed set of fractions for each caller group. getReciprocal
 * and getReciprocalmultiple turn a fraction into its formatted percentage. A tap on the trynow
 * view rebuilds the same fractions, through getQuestions or getQuestionmultiple, as a map from
 * percentage text to fraction text. It passes that map with the caller to ByheartTestActivity.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyveto.mathfun.R;

import java.util.HashMap;
import java.util.Map;

public class PercentageActivity extends Activity implements View.OnClickListener {

	/**
	 * Extra key under which onClick passes the question map to ByheartTestActivity.
	 */
	public static final String Question = "QUESTION";
	TextView text1, text2, text3, text4, text5;
	View trynow;
	String caller;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_byheart_example);

		// Start defaults to 1 when the extra is absent, but the caller extra has no default and
		// equals is called on it directly below, so the launching intent must supply it.
		int start = getIntent().getIntExtra("Start", 1);
		int end = getIntent().getIntExtra("End", 1);
		caller = getIntent().getStringExtra("caller");

		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		text5 = (TextView) findViewById(R.id.text5);

		if (caller.equals("per5") || caller.equals("per10")
				|| caller.equals("per15") || caller.equals("per20")
				|| caller.equals("per25") || caller.equals("per30")) {
			// The prefix ++ runs before the trailing start is read, so each line pairs a
			// percentage with its own denominator: Start 6 shows 1/6 through 1/10.
			text1.setText(getReciprocal(start) + "% = 1/" + start);
			text2.setText(getReciprocal(++start) + "% = 1/" + start);
			text3.setText(getReciprocal(++start) + "% = 1/" + start);
			text4.setText(getReciprocal(++start) + "% = 1/" + start);
			text5.setText(getReciprocal(++start) + "% = 1/" + start);
		} else if (caller.equals("perm1")) {
			// The perm1 group has only four fractions, so the first line is left blank.
			text1.setText("");
			text2.setText(getReciprocalmultiple(2, 3) + "% = 2/3");
			text3.setText(getReciprocalmultiple(2, 5) + "% = 2/5");
			text4.setText(getReciprocalmultiple(3, 5) + "% = 3/5");
			text5.setText(getReciprocalmultiple(4, 5) + "% = 4/5");
		} else if (caller.equals("perm2")) {
			text1.setText(getReciprocalmultiple(3, 4) + "% = 3/4");
			text2.setText(getReciprocalmultiple(5, 6) + "% = 5/6");
			text3.setText(getReciprocalmultiple(3, 8) + "% = 3/8");
			text4.setText(getReciprocalmultiple(5, 8) + "% = 5/8");
			text5.setText(getReciprocalmultiple(7, 8) + "% = 7/8");
		} else if (caller.equals("perm3")) {
			text1.setText(getReciprocalmultiple(2, 7) + "% = 2/7");
			text2.setText(getReciprocalmultiple(3, 7) + "% = 3/7");
			text3.setText(getReciprocalmultiple(4, 7) + "% = 4/7");
			text4.setText(getReciprocalmultiple(5, 7) + "% = 5/7");
			text5.setText(getReciprocalmultiple(6, 7) + "% = 6/7");
		} else if (caller.equals("perm4")) {
			text1.setText(getReciprocalmultiple(2, 9) + "% = 2/9");
			text2.setText(getReciprocalmultiple(4, 9) + "% = 4/9");
			text3.setText(getReciprocalmultiple(5, 9) + "% = 5/9");
			text4.setText(getReciprocalmultiple(7, 9) + "% = 7/9");
			text5.setText(getReciprocalmultiple(8, 9) + "% = 8/9");
		}

		trynow = findViewById(R.id.trynow);

		try {
			trynow.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Percentage equal to 1/num: whole number when exact, one decimal when
	// 1000 divides num (and for 27), otherwise two decimals.
	public static String getReciprocal(int num) {
		String val;
		double finalval;
		// 27 is tested first because 100/27 = 3.7037... would otherwise fall into the two-decimal
		// branch (1000 % 27 is 1); here it prints 3.7.
		if (num == 27) {
			finalval = 100 / (double) num;
			val = String.format("%.1f", finalval);
		} else if (100 % num == 0) {
			val = String.valueOf(100 / num);
		} else {
			// When 1000 divides num, the value ends after one decimal (8 gives 12.5, 40 gives
			// 2.5); otherwise two decimals are used (3 gives 33.33). String.format uses the
			// default locale, so the decimal separator follows it.
			if (1000 % num == 0) {
				finalval = 100 / (double) num;
				val = String.format("%.1f", finalval);
			} else {
				finalval = 100 / (double) num;
				val = String.format("%.2f", finalval);
			}
		}
		return val;
	}

	public static String getReciprocalmultiple(int m, int num) {
		String val;
		double finalval;
		// m * 100 is integer arithmetic done before the double division, so 2 and 3 give
		// 66.666..., which prints as 66.67.
		finalval = m * 100 / (double) num;
		// Eighths end after one decimal (3/8 gives 37.5), fifths and quarters are whole (3/5 gives
		// 60, 3/4 gives 75), and any other denominator gets two decimals (5/6 gives 83.33).
		if (num == 8) {
			val = String.format("%.1f", finalval);
		} else if (num == 5 || num == 4) {
			val = String.format("%.0f", finalval);
		} else {
			val = String.format("%.2f", finalval);
		}
		return val;

	}

	@Override
	public void onClick(View v) {
		// The extras are read again from the launching intent rather than from the caller field,
		// so onCreate and onClick work from the same values.
		int start = getIntent().getIntExtra("Start", 1);
		int end = getIntent().getIntExtra("End", 1);
		String caller = getIntent().getStringExtra("caller");
		HashMap<String, String> questionMap;
		// compareTo returning 0 means the strings are equal; perm groups use fixed fraction lists,
		// and every other caller uses the Start to End range.
		if (caller.compareTo("perm1") == 0 || caller.compareTo("perm2") == 0
				|| caller.compareTo("perm3") == 0
				|| caller.compareTo("perm4") == 0) {
			questionMap = (HashMap<String, String>) getQuestionmultiple(caller);
		} else {
			questionMap = (HashMap<String, String>) getQuestions(start, end);
		}
		Intent intent = new Intent(this, ByheartTestActivity.class);
		// HashMap is Serializable, so putExtra stores the map as a serializable extra.
		intent.putExtra(Question, questionMap);
		intent.putExtra("caller", caller);
		startActivity(intent);
	}

	/**
	 * Keys are the percentage text with a % sign and values are the fraction, so a range of 6 to
	 * 10 yields 16.67% to 1/6, 14.29% to 1/7, 12.5% to 1/8 and 11.11% to 1/9. If start is greater
	 * than end, the map is empty.
	 */
	public static Map<String, String> getQuestions(int start, int end) {
		HashMap<String, String> questionMap = new HashMap<String, String>();
		String question;

		for (int i = start; i <= end; ++i) {
			// 1/1, 1/10 and 1/20 are left out of the test
			if (i != 1 && i != 10 && i != 20) {
				question = getReciprocal(i) + "%";
				questionMap.put(question, "1/" + i);
			}
		}

		return questionMap;

	}

	/**
	 * Builds the same fixed fraction sets that onCreate shows for each perm group, keyed by
	 * percentage text; a caller that matches no group gets an empty map.
	 */
	public static Map<String, String> getQuestionmultiple(String caller) {
		HashMap<String, String> questionMap = new HashMap<String, String>();
		if (caller.compareTo("perm1") == 0) {
			questionMap.put(getReciprocalmultiple(2, 3) + "%", "2/3");
			questionMap.put(getReciprocalmultiple(2, 5) + "%", "2/5");
			questionMap.put(getReciprocalmultiple(3, 5) + "%", "3/5");
			questionMap.put(getReciprocalmultiple(4, 5) + "%", "4/5");
		} else if (caller.compareTo("perm2") == 0) {
			questionMap.put(getReciprocalmultiple(3, 4) + "%", "3/4");
			questionMap.put(getReciprocalmultiple(5, 6) + "%", "5/6");
			questionMap.put(getReciprocalmultiple(3, 8) + "%", "3/8");
			questionMap.put(getReciprocalmultiple(5, 8) + "%", "5/8");
			questionMap.put(getReciprocalmultiple(7, 8) + "%", "7/8");
		} else if (caller.compareTo("perm3") == 0) {
			questionMap.put(getReciprocalmultiple(2, 7) + "%", "2/7");
			questionMap.put(getReciprocalmultiple(3, 7) + "%", "3/7");
			questionMap.put(getReciprocalmultiple(4, 7) + "%", "4/7");
			questionMap.put(getReciprocalmultiple(5, 7) + "%", "5/7");
			questionMap.put(getReciprocalmultiple(6, 7) + "%", "6/7");
		} else if (caller.compareTo("perm4") == 0) {
			questionMap.put(getReciprocalmultiple(2, 9) + "%", "2/9");
			questionMap.put(getReciprocalmultiple(4, 9) + "%", "4/9");
			questionMap.put(getReciprocalmultiple(5, 9) + "%", "5/9");
			questionMap.put(getReciprocalmultiple(7, 9) + "%", "7/9");
			questionMap.put(getReciprocalmultiple(8, 9) + "%", "8/9");
		}
		return questionMap;

	}
}
