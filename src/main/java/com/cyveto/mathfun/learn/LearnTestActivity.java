/*
 * Runs a timed ten-question drill: questions come as a question-to-answer map in the launching
 * intent, and the user types answers on a digit keypad. Each keypress is checked against the
 * expected answer string, and a match adds a coin, restarts the per-question countdown and swaps
 * in a new random question. Running out of time, or pressing back, ends the drill on a solution
 * screen chosen by the caller tag. Ten correct answers end it on a result screen, after a star
 * rating is stored in preferences under the caller tag. The countdown and the total-time
 * chronometer are frozen in onPause and resumed in onResume.
 */
package com.cyveto.mathfun.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.ShowSolutionActivity2;
import com.cyveto.mathfun.commons.ShowSolutionActivity3;
import com.cyveto.mathfun.commons.ShowSolutionActivity33;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LearnTestActivity extends Activity implements View.OnClickListener {
	Button one;
	Button two;
	Button three;
	Button four;
	Button five;
	Button six;
	Button seven;
	Button eight;
	Button nine;
	Button zero;
	Button decimal;
	Button delete;
	Chronometer chronometer;
	TextView answer;
	TextView question;
	TextView coincount;
	ProgressBar progressBar;
	String ans;
	CountDownTimer cdTimer;
	String caller;

	int stars = -1;
	float ttime = 0;
	float elapsed_time = 0;
	int levelcoin = 1;
	Vibrator vibrator;
	int coins = 0;
	int questionCount = 1;
	int prev_qrandomizer = 0;
	int qrandomizer;
	/**
	 * Time allowed per question, in milliseconds; the intent's "time" extra overrides it in
	 * onCreate.
	 */
	int time = 10 * 1000;
	boolean paused = false;
	public final static String Question = "QUESTION";
	HashMap<String, String> questions;
	HashMap<String, String> questionsIterable = new HashMap<String, String>();
	/**
	 * Posts the answer-field updates; handler2 posts the question swap, so the two delays (250 and
	 * 260 ms) run side by side.
	 */
	Handler handler = new Handler();
	Handler handler2 = new Handler();
	boolean vibration = true;
	boolean sound = true;
	MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_byheart_test);
		mp = MediaPlayer.create(getApplicationContext(),
				R.raw.s3);
		chronometer = new Chronometer(this);

		Intent intent = getIntent();
		this.caller = intent.getStringExtra("caller");
		this.levelcoin = intent.getIntExtra("levelcoin", 1);
		this.time = intent.getIntExtra("time", 10 * 1000);
		questions = (HashMap<String, String>) intent
				.getSerializableExtra(Question);

		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPrefs", MODE_PRIVATE);
		this.vibration = pref.getBoolean("VIBRATION", true);
		this.sound = pref.getBoolean("SOUND", true);
		int i = 1;
		Log.d("test-questionmap", "testactivity called, time: " + time);
		// Index the questions 1..n so one can be picked at random
		for (Map.Entry<String, String> q : questions.entrySet()) {
			questionsIterable.put(String.valueOf(i), q.getKey());
			i++;
		}

		chronometer = (Chronometer) findViewById(R.id.chronometer);

		one = (Button) findViewById(R.id.one);
		two = (Button) findViewById(R.id.two);
		three = (Button) findViewById(R.id.three);
		four = (Button) findViewById(R.id.four);
		five = (Button) findViewById(R.id.five);
		six = (Button) findViewById(R.id.six);
		seven = (Button) findViewById(R.id.seven);
		eight = (Button) findViewById(R.id.eight);
		nine = (Button) findViewById(R.id.nine);
		zero = (Button) findViewById(R.id.zero);
		decimal = (Button) findViewById(R.id.decimal);
		delete = (Button) findViewById(R.id.delete);

		answer = (TextView) findViewById(R.id.answer);
		question = (TextView) findViewById(R.id.question);
		coincount = (TextView) findViewById(R.id.coincount);

		Typeface tf = Typeface.createFromAsset(getAssets(), "Tahoma.ttf");
		one.setTypeface(tf);
		two.setTypeface(tf);
		three.setTypeface(tf);
		four.setTypeface(tf);
		five.setTypeface(tf);
		six.setTypeface(tf);
		seven.setTypeface(tf);
		eight.setTypeface(tf);
		nine.setTypeface(tf);
		zero.setTypeface(tf);
		decimal.setTypeface(tf);

		Typeface tf2 = Typeface.createFromAsset(getAssets(),
				"LinLibertine_RB.ttf");
		delete.setTypeface(tf2);

		if (caller != null && caller.equals("cuberootper"))
			question.setTypeface(tf2);

		try {
			one.setOnClickListener(this);
			two.setOnClickListener(this);
			three.setOnClickListener(this);
			four.setOnClickListener(this);
			five.setOnClickListener(this);
			six.setOnClickListener(this);
			seven.setOnClickListener(this);
			eight.setOnClickListener(this);
			nine.setOnClickListener(this);
			zero.setOnClickListener(this);
			decimal.setOnClickListener(this);
			delete.setOnClickListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}

		chronometer.start();
		// Moves questionCount from 1 to 2 with the first question; getAnswerText relies on this
		// offset so that exactly ten correct answers reach showResult.
		questionCount++;
		question.setText(getQuestion());

		startTimer();

	}

	private void updateQuestion() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				questionCount++;
				question.setText(getQuestion());

			}
		};
		// The 250 ms delay leaves the green tick visible briefly before the next question appears.
		handler2.postDelayed(r, 250);
	}

	private void updateAnswer() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				answer.setText("");
				answer.setTextColor(Color.parseColor("#16459F"));

			}
		};
		// Runs 10 ms after the question swap, clearing the tick and restoring the normal colour.
		handler.postDelayed(r, 260);
	}

	private void setAnswerzero() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				answer.setText("");
				answer.setTextColor(Color.parseColor("#16459F"));

			}
		};
		// Also restores the input colour, not just the text, when delete empties the field.
		handler.postDelayed(r, 10);

	}

	/**
	 * Ticks of 200 ms counted for the current question; it drives the progress bar and, in
	 * onPause, the time already used.
	 */
	int updateInterval;

	private void startTimer() {
		// After a pause, the tick count is kept so the bar resumes where it stopped.
		if (!paused)
			updateInterval = 0;
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setRotation(180);
		progressBar.setProgress(0);
		// One progress step per 200 ms tick, e.g. 10000 ms gives a maximum of 50.
		progressBar.setMax(this.time / 200);
		// After a resume, only the time left is counted down, e.g. 10000 − 4000 = 6000 ms.
		cdTimer = new CountDownTimer(this.time - (int) elapsed_time, 200) {
			public void onTick(long millisUntilFinished) {
				updateInterval++;
				progressBar.setProgress(updateInterval);
			}

			public void onFinish() {
				// Running out of time on any question ends the drill on the solution screen; the
				// timer is cancelled once the tenth answer is right.
				if (coins != 10) {
					showSolution();
				} else {
					showResult();
				}
			}
		}.start();
	}

	private void showSolution() {
		if (cdTimer != null) {
			cdTimer.cancel();
			chronometer.stop();
		}
		Intent intent;
		// Picks the solution screen from the caller tag; every tag not listed uses
		// ShowSolutionActivity2.
		if (caller.equals("threetricks"))
			intent = new Intent(this, ShowSolutionActivity33.class);
		else if (caller.equals("diffsecbase") || caller.equals("diffbase") || caller.equals("diffbasessb") || caller.equals("diffbasedsb") || caller.equals("cubes100") || caller.equals("cubes200")) {
			intent = new Intent(this, ShowSolutionActivity3.class);
			Log.d("test-showsol", "show sol3 is intended");
		}
			
		else { 
			intent = new Intent(this, ShowSolutionActivity2.class); 
			Log.d("test-showsol", "show sol2 is intended");
		}

		// Passes the question still on screen and its expected answer, along with the coins earned
		// so far.
		intent.putExtra("question", question.getText());
		intent.putExtra("answer", ans);
		intent.putExtra("coins", coins);
		intent.putExtra("time", this.time);
		intent.putExtra("caller", caller);
		intent.putExtra("levelcoin", levelcoin);

		finish();
		startActivity(intent);

	}

	private void calcStarResult() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// The "mul119" tag always gets four stars, whatever the level or time.
		if ("mul119".equals(caller))
			stars = 4;
		else if (levelcoin >= 4) {
			// ttime is in seconds and time in milliseconds per question, so ttime is taken to
			// milliseconds: five stars under half the time of ten questions, e.g. 50 s for 10000.
			if (ttime * 1000 < this.time * 10 / 2)
				stars = 5;
			else if (levelcoin == 5)
				stars = 4;
			else if (levelcoin == 4)
				stars = 3;

		} else if (levelcoin == 2 || levelcoin == 3) {
			stars = 2;

		} else if (levelcoin == 1) {
			stars = 1;
		}
		// The rating is stored under the caller tag, so each drill keeps one rating, overwritten
		// on each completion.
		editor.putInt(caller, stars);
		editor.commit();

	}

	private String getQuestion() {
		Random r = new Random();
		// Never show the same question twice in a row
		qrandomizer = r.nextInt(questionsIterable.size()) + 1;
		while (prev_qrandomizer == qrandomizer) {
			qrandomizer = r.nextInt(questionsIterable.size()) + 1;
		}
		prev_qrandomizer = qrandomizer;

		String questionString = questionsIterable
				.get(String.valueOf(qrandomizer));
		// ans holds the expected answer that getAnswerText compares each keypress against.
		this.ans = this.questions.get(questionString);
		return questionString;
	}

	private void showResult() {
		cdTimer.cancel();
		chronometer.stop();
		// Chronometer base is in elapsedRealtime milliseconds; dividing by 1000 yields seconds.
		ttime = (float) (SystemClock.elapsedRealtime() - chronometer
				.getBase()) / 1000;
		calcStarResult();

		Intent intent = new Intent(this, LearnResultActivity.class);
		intent.putExtra("coins", coins);
		intent.putExtra("caller", caller);
		intent.putExtra("levelcoin", levelcoin);
		intent.putExtra("stars", stars);
		intent.putExtra("time", time);
		// The star rating is computed before the intent is built, because it needs ttime.
		intent.putExtra("qualified", true);

		// Sent as text with one decimal place, e.g. 37.46 s becomes "37.5".
		intent.putExtra("ttime", String.format("%.1f", ttime));

		finish();
		startActivity(intent);
	}

	public void onClick(View view) {
		// Each digit is appended to the current text and checked through getAnswerText; on a match
		// the field is returned empty.
		String answer_text = answer.getText().toString();
		switch (view.getId()) {
		case R.id.one:
			answer_text = answer_text.concat(one.getText().toString());
			answer.setText(getAnswerText(answer_text));
			break;
		case R.id.two:
			answer_text = answer_text.concat(two.getText().toString());
			answer.setText(getAnswerText(answer_text));
			break;
		case R.id.three:
			answer_text = answer_text.concat(three.getText().toString());
			answer.setText(getAnswerText(answer_text));
			break;
		case R.id.four:
			answer_text = answer_text.concat(four.getText().toString());
			answer.setText(getAnswerText(answer_text));
			break;
		case R.id.five:
			answer_text = answer_text.concat(five.getText().toString());
			answer.setText(getAnswerText(answer_text));
			break;
		case R.id.six:
			answer_text = answer_text.concat(six.getText().toString());
			answer.setText(getAnswerText(answer_text));
			break;
		case R.id.seven:
			answer_text = answer_text.concat(seven.getText().toString());
			answer.setText(getAnswerText(answer_text));
			break;
		case R.id.eight:
			answer_text = answer_text.concat(eight.getText().toString());
			answer.setText(getAnswerText(answer_text));
			break;
		case R.id.nine:
			answer_text = answer_text.concat(nine.getText().toString());
			answer.setText(getAnswerText(answer_text));
			break;
		case R.id.decimal:
			answer_text = answer_text.concat(decimal.getText().toString());
			// A decimal point alone never completes an answer, so it skips the answer check.
			answer.setText(answer_text);
			break;
		case R.id.zero:
			answer_text = answer_text.concat(zero.getText().toString());
			answer.setText(getAnswerText(answer_text));
			break;
		case R.id.delete:
			// An empty or one-character field is cleared through the delayed reset instead of
			// being cut.
			if (answer_text.length() == 0 || answer_text.length() == 1) {
				this.setAnswerzero();
				break;
			}
			answer_text = answer_text.substring(0, answer_text.length() - 1);
			answer.setText(answer_text);
			break;
		}

	}

	private String getAnswerText(String answer_text) {
		// The match is an exact string comparison, so "5" and "5.0" count as different answers.
		if (ans.compareTo(answer_text) == 0) {
			vibrator = (Vibrator) getApplicationContext().getSystemService(
					Context.VIBRATOR_SERVICE);
			final String tick = answer_text.concat(" ✓");
			coins = coins + 1;
			if (coins != 10) {
				// Shows the number of the question coming next, e.g. after the third correct
				// answer it shows 4/10; after the tenth it is left unchanged.
				coincount.setText("	" + String.valueOf(coins + 1) + "/10");
			}
			updateInterval = 0;
			progressBar.setProgress(updateInterval);
			cdTimer.cancel();
			if (this.sound)
				mp.start();
			if (vibration)
				vibrator.vibrate(75);
			Runnable r = new Runnable() {
				@Override
				public void run() {
					answer.setText("" + tick);
					answer.setTextColor(Color.parseColor("#00FF00"));
				}
			};
			// The tick is posted rather than set directly, because onClick writes this method's
			// empty return value into the field first; the post then overwrites it.
			handler.postDelayed(r, 1);

			// questionCount runs one ahead of coins, so this branch ends the drill at the tenth
			// coin (questionCount 11).
			if (questionCount <= 10) {
				updateAnswer();
				updateQuestion();
				startTimer();
			} else {
				updateAnswer();
				showResult();
			}

			answer_text = "";
		}

		return answer_text;
	}

	@Override
	public void onBackPressed() {
		cdTimer.cancel();
		// Leaving with back is treated like a timeout: the drill ends on the solution screen.
		showSolution();
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		this.ttime = (float) (SystemClock.elapsedRealtime() - chronometer
				.getBase()) / 1000;
		// Converts ticks to milliseconds used, e.g. 20 ticks gives 4000 ms, which startTimer
		// subtracts on resume.
		this.elapsed_time = updateInterval * 200;
		cdTimer.cancel();
		this.paused = true;
		Log.d("test-onpause", "called, updateInterval:  " + updateInterval
				+ "  elapsed time: " + this.elapsed_time);

		chronometer.stop();

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("test-onresume", "called, updateInterval:  " + updateInterval
				+ "  elapsed time: " + this.elapsed_time);
		if (this.paused) {
			startTimer();
			// Sets the chronometer base back by the time already spent, so the total time carries
			// on from where the pause stopped it.
			long baseTime = SystemClock.elapsedRealtime()
					- ((long) (ttime * 1000));
			chronometer.setBase(baseTime);
			chronometer.start();
			this.paused = false;
			// Cleared after startTimer has used it, so later questions get their full time.
			this.elapsed_time = 0;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The sound player holds native resources until it is released.
		if (mp != null)
			mp.release();
	}

}
