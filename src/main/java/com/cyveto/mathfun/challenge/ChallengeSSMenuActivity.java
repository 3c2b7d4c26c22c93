/*
 * Menu for the "sk" challenges: each button stores a mode and a "total_time" in a shared Bundle
 * and opens a level picker. Picking a level builds a shuffled question list from a fixed set of
 * generator keys and starts ChallengeTestActivity with the bundle and the questions. The mode
 * field must be set by the button before setLevel runs, because it decides whether the time limit
 * depends on the level.
 */
package com.cyveto.mathfun.challenge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.ChallengeQuestionInfo;
import com.cyveto.mathfun.commons.ChallengeTestActivity;
import com.cyveto.mathfun.learn.LearnQuestionGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChallengeSSMenuActivity extends Activity implements View.OnClickListener {

	Button sixtySec, thirtyQues, tillTheEnd, expert;

	ArrayList<ChallengeQuestionInfo> questions = new ArrayList<ChallengeQuestionInfo>();

	int level = 1, ttime = 0;

	/**
	 * Reused across clicks; each click overwrites "ChallengeMode" and "total_time", and setLevel
	 * adds "level".
	 */
	Bundle mulBundle = new Bundle();
	String ChallengeMode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge_menu);

		TextView textView = (TextView) findViewById(R.id.headertext);
		textView.setText("How quick are you?");
		sixtySec = (Button) findViewById(R.id.sixtySec);
		thirtyQues = (Button) findViewById(R.id.thirtyQues);
		tillTheEnd = (Button) findViewById(R.id.tillTheEnd);
		expert = (Button) findViewById(R.id.expert);
		try {
			sixtySec.setOnClickListener(this);
			thirtyQues.setOnClickListener(this);
			tillTheEnd.setOnClickListener(this);
			expert.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * sets up the challenge mode for the button clicked and asks for a level
	 */

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.sixtySec:

			ChallengeMode = "sk_time_bound";

			mulBundle.putString("ChallengeMode", ChallengeMode);
			// 60 s in milliseconds; 300 questions are requested.
			mulBundle.putInt("total_time", (60 * 1000)); // convert into millis
			// no of questions
			getLevelValueFromDialog(this, 300);
			break;

		case R.id.thirtyQues:

			ChallengeMode = "sk_question_bound";

			mulBundle.putString("ChallengeMode", "sk_question_bound");
			// A placeholder; setLevel replaces "total_time" for this mode once a level is picked.
			mulBundle.putInt("total_time", (ttime));
			getLevelValueFromDialog(this, 40);
			break;

		case R.id.tillTheEnd:

			ChallengeMode = "sk_question_infinite";

			mulBundle.putString("ChallengeMode", "sk_question_infinite");
			// Fixed 20 000 ms for this mode whatever the level; 600 questions are requested.
			mulBundle.putInt("total_time", (20 * 1000));

			getLevelValueFromDialog(this, 600);
			break;

		case R.id.expert:

			ChallengeMode = "sk_infinite";

			mulBundle.putString("ChallengeMode", "sk_infinite");
			mulBundle.putInt("total_time", (10 * 1000));

			getLevelValueFromDialog(this, 600);

			break;

		}
	}

	/*
	 * display list of levels
	 */

	private void getLevelValueFromDialog(Activity activity,
			final int no_of_question) {

		final CharSequence[] levels = { "Level 1", "Level 2", "Level 3",
				"Level 4", "Level 5" };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Pick Level")
				.setItems(levels, new DialogInterface.OnClickListener() {
					// i is the zero-based index of the chosen item, so "Level 1" arrives as 0.
					public void onClick(DialogInterface dialog, int i) {
						setLevel(i, no_of_question);
						dialog.cancel();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void setLevel(int i, int no_of_questions) {

		level = i + 1;
		int t = 5;
		// Only question-bound gets a per-level limit, given in minutes; for example Level 3 gives
		// 20 min, so ttime is 1,200,000 ms. Other modes keep the "total_time" their button set.
		if (ChallengeMode.compareTo("sk_question_bound") == 0) {
			switch (level) {
			case 1:
				t = 10;
				break;
			case 2:
				t = 15;
				break;
			case 3:
				t = 20;
				break;
			case 4:
				t = 30;
				break;
			case 5:
				t = 45;
				break;
			default:
				t = 15;
				break;
			}
			ttime = 60 * 1000 * t;
			mulBundle.putInt("total_time", (ttime));
		}

		Log.d("test-debug-SS", "t = mins: " + t + "    ttime: " + ttime);

		questions = getQuestions(no_of_questions, level);

		Intent intent = new Intent(ChallengeSSMenuActivity.this,
				ChallengeTestActivity.class);
		mulBundle.putInt("level", level);
		intent.putExtras(mulBundle);
		intent.putExtra("CHALLENGE_QUESTION", questions);
		startActivity(intent);

	}

	/*
	 * Returns a list of n randomly picked questions generated for the given
	 * level
	 */

	private ArrayList<ChallengeQuestionInfo> getQuestions(
			int number_of_questions, int level) {

		// Every question and answer pair generated by every key is pooled before sampling, tagged
		// with its key and level.
		ArrayList<ChallengeQuestionInfo> questions = new ArrayList<ChallengeQuestionInfo>();
		List<String> callers = getCallersList();

		for (String caller : callers) {
			Map<String, String> qnAnsMap = new HashMap<String, String>();
			qnAnsMap
			.putAll(LearnQuestionGenerator.questionGenerator(caller,
					level));
			for (Map.Entry<String, String> entry : qnAnsMap.entrySet()) {
				questions.add(new ChallengeQuestionInfo(caller, String
						.valueOf(level), entry.getKey(), entry.getValue()));
			}
		}
		// Shuffling and then taking the first n gives a random sample without repeats; for example
		// thirtyQues keeps 40 of the pooled questions.
		Collections.shuffle(questions);
		ArrayList<ChallengeQuestionInfo> randomQuestions = new ArrayList<>(
				questions.subList(0, number_of_questions));
		return randomQuestions;
	}

	// question generator keys used to build the challenge
	private List<String> getCallersList() {

		// The order of these keys has no effect, because the pooled list is shuffled.
		List<String> callerSequence = new ArrayList<>();

		callerSequence.add("mul1119");
		callerSequence.add("samebase");
		callerSequence.add("samesecbase");
		callerSequence.add("diffsecbase");
		callerSequence.add("diffbase");
		callerSequence.add("diffbasessb");
		callerSequence.add("diffbasedsb");
		callerSequence.add("onelinemul");
		callerSequence.add("threetricks");

		callerSequence.add("sqend5");
		callerSequence.add("mulendsum10");
		callerSequence.add("numend5");
		callerSequence.add("sq50");
		callerSequence.add("sq100");
		callerSequence.add("sq200");
		callerSequence.add("cubes100");
		callerSequence.add("cubes200");
		callerSequence.add("sqrootper");
		callerSequence.add("cuberootper");

		return callerSequence;
	}
}
