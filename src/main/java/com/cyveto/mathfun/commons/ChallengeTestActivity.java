/*
 * Runs a quiz screen in which typed answers are checked against the expected answer strings of a
 * serialized question list. onCreate keys the list "1".."n" and getQuestion serves it from the
 * highest key down. Keypad taps go through getAnswerText, and a correct answer or a skip goes
 * through NextQuestion, which, depending on the ChallengeMode string, queues the next question
 * with delayed handler posts, restarts a per-question countdown, or ends the run in showResult. A
 * CountDownTimer counts 200 ms ticks in updateInterval to drive a progress bar, while a
 * Chronometer measures total seconds. onPause saves both and sets paused, which onResume and
 * startTimer read so that both continue where they stopped.
 */
package com.cyveto.mathfun.commons;

import android.app.Activity;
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
import com.cyveto.mathfun.challenge.ChallengeResultActivity;
import com.cyveto.mathfun.learn.LearnExample;

import java.util.ArrayList;
import java.util.HashMap;

public class ChallengeTestActivity extends Activity implements View.OnClickListener
{

	/**
	 * Intent extra key under which callers pass the ArrayList of ChallengeQuestionInfo read in
	 * onCreate.
	 */
	public static final String ChallengeQuestion="CHALLENGE_QUESTION";
	/**
	 * currentQuestion is the map key of the next question getQuestion will show; total_questions
	 * caps questionCount in the bound modes; total_time is the countdown length in milliseconds.
	 */
	int currentQuestion,total_questions,total_time;
	TextView answer,question,coincount,equal,answersign;
	/**
	 * Expected answer of the question on screen, set in getQuestion and compared as a whole string
	 * in getAnswerText.
	 */
	String ans;
	Button one, two, three, four, five, six, seven, eight, nine, zero,
	decimal, delete, skip;
	CountDownTimer cdTimer;
	boolean paused=false;
	/**
	 * ttime holds chronometer seconds saved in onPause; elapsed_time holds the countdown
	 * milliseconds already used, subtracted from total_time when the timer restarts after a pause.
	 */
	float ttime=0,elapsed_time=0;
	/**
	 * Taken from the "level" extra (-1 when absent), used by LearnExample.gettime and passed on to
	 * the result screen.
	 */
	int levelcoin=1;
	/**
	 * coins counts correct answers plus, in question-bound modes, skips; nskip counts those skips
	 * so that showResult can subtract them.
	 */
	int coins=0;int nskip=0;
	/**
	 * questionCount stays one ahead of the number of questions shown, because onCreate raises it
	 * to 2 for the first one.
	 */
	int questionCount = 1,time=10000;
	String ChallengeMode;MediaPlayer mp;
	HashMap<String, ChallengeQuestionInfo> questions = new HashMap<String, ChallengeQuestionInfo>();
	Chronometer chronometer;
 
	/**
	 * handler carries the delayed answer-field updates and handler2 the delayed question change.
	 */
	Handler handler = new Handler();
	Handler handler2 = new Handler();
	ProgressBar progressBar;int updateInterval;
	String caller;Vibrator vibrator;
	
	boolean vibration = true;
	boolean sound = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge_test);
		

		mp = MediaPlayer.create(getApplicationContext(), R.raw.s3);
		chronometer=new Chronometer(this);
		Intent intent = getIntent();
		ChallengeMode = intent.getStringExtra("ChallengeMode");
		
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
		vibration=pref.getBoolean("VIBRATION", true);
		sound=pref.getBoolean("SOUND", true);
		
		total_time=intent.getIntExtra("total_time", 10000);
		levelcoin=intent.getIntExtra("level", -1);
		// A null extra makes the loop below throw, and an empty list leaves currentQuestion at 0
		// so the first lookup returns null.
		ArrayList<ChallengeQuestionInfo> questionList= (ArrayList<ChallengeQuestionInfo>) intent.getSerializableExtra(ChallengeQuestion);
		int i=1;
		for(ChallengeQuestionInfo ques:questionList)
		{
			questions.put(String.valueOf(i),ques);
			i++;
		}
		total_questions = questions.size();
		// Questions are served from the highest key downward, starting at the list size.
		currentQuestion = questions.size();
		
		chronometer=(Chronometer) findViewById(R.id.chronometer);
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
		skip = (Button) findViewById(R.id.skip);
		answer = (TextView) findViewById(R.id.answer);
		question = (TextView) findViewById(R.id.question);
		coincount = (TextView) findViewById(R.id.coincount);
		equal=(TextView)findViewById(R.id.equal);
		answersign=(TextView)findViewById(R.id.answersign);

	Log.d("test-debug","step-1");

		// Question-bound modes end after 30 questions, however many the list holds.
		if ("bh_question_bound".compareTo(ChallengeMode) == 0
				|| "sk_question_bound".compareTo(ChallengeMode) == 0)
		{total_questions = 30;}

		Typeface tf=Typeface.createFromAsset(getAssets(), "Tahoma.ttf");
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
		skip.setTypeface(tf);
		Typeface tf1=Typeface.createFromAsset(getAssets(), "LinLibertine_RB.ttf");
		delete.setTypeface(tf1);
		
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
		skip.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		

		
		// Only the three infinite modes run without a countdown, and an unlisted mode starts
		// neither the chronometer nor a timer.
		switch (ChallengeMode)
		{
		case "bh_time_bound":
		case "sk_time_bound":
			chronometer.start();
			startTimer();
			break;
		case "bh_question_bound":
		case "sk_question_bound":
			chronometer.start();
			startTimer();
			break;
		case "question_infinite":
		case "bh_infinite":
		case "sk_infinite":
			chronometer.start();
			break;
		case "bh_question_infinite":
		case "sk_question_infinite":
			chronometer.start();
			startTimer();
			break;

		}
		answer.setText("");
		// NextQuestion's limit check depends on questionCount being 2 while the first question is
		// shown.
		questionCount++;
		question.setText(getQuestion());

	} // end of on create

	/**
	 * Changes the question 250 ms later, so the check mark posted by promptAnswer is still showing
	 * when the question changes.
	 */
	private void updateQuestion() {

		Log.d("test-time","Question count:"+questionCount+"  time: "+ttime);
		Runnable r = new Runnable()
		{
			public void run()
			{
				questionCount++;
				question.setText(getQuestion());

				// In question-bound modes, where skips also raise coins, the label stops changing
				// once coins reaches 30.
				if ((ChallengeMode.compareTo("bh_question_bound") != 0
						&& ChallengeMode.compareTo("sk_question_bound") != 0)
						|| coins != 30) {
					coincount.setText("\t" + String.valueOf(coins + 1));
				}
			} // end of run
		};

		handler2.postDelayed(r, 250);

	}

	/**
	 * After 500 ms shows s, in red for 0 and in the default blue otherwise, replacing the mark
	 * that promptAnswer displayed.
	 */
	private void updateAnswer( final String s,final int correctincorrect) {

		Runnable r = new Runnable() {

			public void run() {
				answer.setText(s);
				if (correctincorrect == 0) {
					answer.setTextColor(Color.parseColor("#FF0000"));
				} else {
					answer.setTextColor(Color.parseColor("#16459F"));
				}
			}
		};

		handler.postDelayed(r, 500);

	}

	/**
	 * Plays the same s3 sound for every outcome and vibrates for 75 ms when the preferences allow,
	 * then shows s in green for 1 or red for 0; any other value keeps the current colour.
	 */
	private void promptAnswer(final String s,final int correctincorrect) {
		
		vibrator = (Vibrator) getApplicationContext()
				.getSystemService(VIBRATOR_SERVICE);
		if (sound) {
			MediaPlayer mp;

			if (correctincorrect == 0) {

				mp = MediaPlayer.create(getApplicationContext(), R.raw.s3);
			}

			else if (correctincorrect == 1) {
				mp = MediaPlayer.create(getApplicationContext(), R.raw.s3);

			} else {
				mp = MediaPlayer.create(getApplicationContext(), R.raw.s3);

			}
			// Each prompt gets a player of its own, released once its sound has played.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mp.start();

		}

		if (vibration) {
			vibrator.vibrate(75);
		}

		Runnable r = new Runnable() {

			public void run() {
				answer.setText(s);

				if (correctincorrect == 1) {
					answer.setTextColor(Color.parseColor("#00FF00"));
				} else if (correctincorrect == 0) {
					answer.setTextColor(Color.parseColor("#FF0000"));
				}
			}
		};

		// The 1 ms post lands well before updateAnswer's 500 ms post, so the mark stays visible
		// for about half a second.
		handler.postDelayed(r, 1);

	}

	private void setAnswerzero() {

		Runnable r = new Runnable() {

			public void run() {
				answer.setText("");
				answer.setTextColor(Color.parseColor("#16459F"));
			}
		};

		handler.postDelayed(r, 10);

	}

	private void startTimer()
	{
		
		// After a pause updateInterval keeps its tick count so the bar resumes from where it
		// stopped; otherwise the bar starts from zero.
		if(paused==false)
			updateInterval=0;
		progressBar=(ProgressBar)findViewById(R.id.progressbar);
		
		// currentQuestion already points at the next question to appear, so from onCreate and
		// NextQuestion this reads the question about to be shown.
		ChallengeQuestionInfo question = questions
				.get(String.valueOf(currentQuestion));
		caller = question.getCaller();
		
		// In sk_question_infinite each question can have its own time limit, looked up by caller
		// and level.
		if("sk_question_infinite".compareTo(ChallengeMode)==0 && caller!=null){
			total_time=LearnExample.gettime(caller, levelcoin);
		}
		
		progressBar.setRotation(180);
		progressBar.setProgress(0);
		// One bar step per 200 ms tick: a total_time of 10000 gives a maximum of 50, and 25 ticks
		// means half the time has gone.
		progressBar.setMax(total_time / 200);
		
		// After a pause with 20 ticks used out of 10000 ms, elapsed_time is 4000, so the countdown
		// lasts 6000 ms while the bar carries on from 20.
		cdTimer=new CountDownTimer(total_time-(int)elapsed_time, 200) {
	
			@Override
			public void onTick(long millisUntilFinished) {
					updateInterval ++;		
					progressBar.setProgress(updateInterval);

					
				}
	
			@Override
			public void onFinish() {
				// Running out of time ends the whole challenge, not just the current question.
				showResult();
	               }
			}.start();

	}

	private String getQuestion()
	{
		
		ChallengeQuestionInfo question = questions
				.get(String.valueOf(currentQuestion));
		

		String qtn = question.getQuestion();
	
		ans = question.getAnswer();caller = question.getCaller();
		// The caller decides the keypad and labels: "perper" turns the decimal key into "/", and
		// "recrec", "perin" and "perde" change the equals sign and the trailing percent label.
		if("perper".compareTo(caller)==0){
			decimal.setText("/");}
		else{
			decimal.setText(".");
		}
		if(caller.compareTo("recrec")==0){
			equal.setText("= ");
			answersign.setText("%");
		}else if(caller.compareTo("perin")==0){
			equal.setText("\u2192 ");
			answersign.setText("%\u2193");
		}else if(caller.compareTo("perde")==0){
			equal.setText("\u2192 ");
			answersign.setText("%\u2191");
		}else{
			equal.setText("= ");
			answersign.setText(" ");
		}
		Typeface tf2;
		 tf2=Typeface.createFromAsset(getAssets(), "Tahoma.ttf");
		 Typeface tf3=Typeface.createFromAsset(getAssets(), "LinLibertine_RB.ttf");
			
		if(caller!= null && (caller.equals("cuberootper")||caller.equals("cuberoots")||caller.equals("indices"))){
			this.question.setTypeface(tf3);
		}else{
			this.question.setTypeface(tf2);
		}

		// Walks down the keys and wraps back to the list size after key 1; total_questions is 30
		// in the question-bound modes, whatever the list holds.
		currentQuestion--;
		// With three questions the keys served are 3, 2, 1, 3, 2 and so on.
		if (currentQuestion == 0) {
			currentQuestion = questions.size();
		}
		
		return qtn;
	}

	private void showResult()
	{
		// Elapsed chronometer seconds; for example, 12345 ms becomes 12.345 and is formatted below
		// as "12.3" with the default locale's decimal separator.
		ttime=(float) (((float) (SystemClock
				.elapsedRealtime() - chronometer.getBase())) / 1000.0);
		Intent intent = new Intent(this, ChallengeResultActivity.class);
		// Skips in question-bound modes also raised coins, so subtracting nskip leaves only the
		// correct answers.
		intent.putExtra("coins", coins-nskip);
		intent.putExtra("caller", caller);
		intent.putExtra("ChallengeMode", ChallengeMode);
		intent.putExtra("levelcoin", levelcoin);
		String tresult=String.format("%.1f", ttime);
		intent.putExtra("ttime", tresult);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Gets the whole typed text after each key and returns what the field should show. With ans
	 * "12", "1" is shorter and is returned as it is. "13" has the same length but is wrong, so
	 * "13" with a cross flashes in red and "13" then stays in red. Typing another digit gives
	 * "134", which is longer, so it is cut back to "13" and rejected again.
	 */
	private String getAnswerText(String answerText){
		 
		 if (ans.compareTo(answerText)==0) {

				String answer= answerText.concat(" \u2713");
				coins++;
				promptAnswer(answer,1);
				// On a match the empty return clears the field until promptAnswer's 1 ms post
				// shows the check mark, and NextQuestion queues the next question.
				NextQuestion();
				
				answerText="";
		 }
		 else if(ans.length()==answerText.length()){
			 
			 	String answer= answerText.concat(" \u2718");
				promptAnswer(answer,0);
				updateAnswer(answerText,0);
			 
		 }
		 else if(answerText.length()>ans.length()){
			 answerText=answerText.substring(0,answerText.length()-1);
				String answer= answerText.concat(" \u2718");
				promptAnswer(answer,0);
				updateAnswer(answerText,0);
		 }
		
		return answerText;
	}
	
	/**
	 * Outside question-bound modes this decrement cancels the increment that updateQuestion will
	 * make, so a skip uses none of total_questions; in question-bound modes the skip counts as one
	 * of the 30, raising coins and nskip so that the result nets it out.
	 */
	private void skipQuestion(){
	
	promptAnswer("",0);
	questionCount--;
	 if (ChallengeMode.compareTo("bh_question_bound")==0
				|| ChallengeMode.compareTo("sk_question_bound")==0) {
		 coins++;
		 questionCount++;
		 nskip++;
		
	 }
	
	NextQuestion();
	}
	
	private void NextQuestion(){
	
		 // Each question has its own countdown here; the used ticks go into ttime (10 ticks of 200
		 // ms add 2.0 s), and then a full timer restarts for the next question.
		 if (ChallengeMode.compareTo("bh_question_infinite")==0 || ChallengeMode.compareTo("sk_question_infinite")==0){
			 	
			 ttime+=updateInterval/5.0F;
			 updateInterval=0;
			 progressBar.setProgress(updateInterval);
				cdTimer.cancel();
				updateAnswer("",1);
				updateQuestion();
				startTimer();
		}

		else if (ChallengeMode.compareTo("bh_question_bound")==0
				|| ChallengeMode.compareTo("sk_question_bound")==0
				|| ChallengeMode.compareTo("bh_time_bound")==0
				|| ChallengeMode.compareTo("sk_time_bound")==0) {

			 // questionCount is one more than the number of questions shown, so with 30 the check
			 // passes after the 29th answer and fails after the 30th.
			 if (questionCount <= total_questions) {

				updateAnswer("",1);
				updateQuestion();
	
				} else {
					cdTimer.cancel();
					showResult();
				}
			 
			} else if (ChallengeMode.compareTo("bh_infinite")==0
					|| ChallengeMode.compareTo("sk_infinite")==0
					|| "question_infinite".compareTo(ChallengeMode)==0) {
	
						updateAnswer("",1);
						updateQuestion();
						
						} 
	}
	/**
	 * Digit keys append their label and go through getAnswerText; the decimal key appends without
	 * a check; delete removes one character and restores blue; skip moves on.
	 */
	@Override
	public void onClick(View v)
	{

		String answerText = answer.getText().toString();
		
		 
		 switch (v.getId()) {
			case R.id.one:

				answerText = answerText.concat(one.getText().toString());
				answer.setText(getAnswerText(answerText));

				break;
			case R.id.two:
				answerText = answerText.concat(two.getText().toString());
				answer.setText(getAnswerText(answerText));

				break;
			case R.id.three:
				answerText = answerText.concat(three.getText().toString());

				answer.setText(getAnswerText(answerText));

				break;
			case R.id.four:
				answerText = answerText.concat(four.getText().toString());

				answer.setText(getAnswerText(answerText));

				break;
			case R.id.five:
				answerText = answerText.concat(five.getText().toString());

				answer.setText(getAnswerText(answerText));

				break;
			case R.id.six:
				answerText = answerText.concat(six.getText().toString());

				answer.setText(getAnswerText(answerText));

				break;
			case R.id.seven:
				answerText = answerText.concat(seven.getText().toString());

				answer.setText(getAnswerText(answerText));

				break;
			case R.id.eight:
				answerText = answerText.concat(eight.getText().toString());

				answer.setText(getAnswerText(answerText));

				break;
			case R.id.nine:
				answerText = answerText.concat(nine.getText().toString());

				answer.setText(getAnswerText(answerText));

				break;
			case R.id.decimal:
				answerText = answerText.concat(decimal.getText().toString());

				answer.setText(answerText);

				break;
					
			case R.id.zero:
				answerText = answerText.concat(zero.getText().toString());

				answer.setText(getAnswerText(answerText));	
				
				break;
			case R.id.delete:

				if (answerText.length() == 0 || answerText.length() == 1) {

					setAnswerzero();
					answer.setTextColor(Color.parseColor("#16459F"));

				} else {
					answerText = answerText.substring(0,
							answerText.length() - 1);
					answer.setText(answerText);
					answer.setTextColor(Color.parseColor("#16459F"));	
				}

				break;
			case R.id.skip:
				skipQuestion();
				
				break;
		}

	}

	/**
	 * Cancels the countdown in each mode that started one, then reports the result; showResult
	 * already finishes the activity.
	 */
	@Override
	public void onBackPressed()
	{
		switch (ChallengeMode)
		{
			
		case "bh_time_bound":
		case "bh_question_bound":
			cdTimer.cancel();
			break;
		case "sk_time_bound":
		case "sk_question_bound":
			cdTimer.cancel();
			break;
		
			case "bh_question_infinite":
			case "sk_question_infinite":
				cdTimer.cancel();
				break;
	
		}
			chronometer.stop();Log.d("test-debug", "showResult from onbackpressed");
			showResult();
			super.onBackPressed();
		
	}
/**
 * Saves the chronometer seconds and the countdown time used (ticks times 200 ms), cancels the
 * timer in the timed modes and sets paused for onResume.
 */
@Override
public void onPause()
{
   super.onPause();
   ttime=(float) (((float) (SystemClock
			.elapsedRealtime() - chronometer.getBase())) / 1000.0);
   
 	 elapsed_time=updateInterval*200;
	
	Log.d("test-onpause","called, updateInterval:  "+updateInterval+"  elapsed time: "+elapsed_time+"    total_time: "+total_time);
   switch (ChallengeMode)
	{
		
	case "bh_time_bound":
	case "bh_question_bound":
		cdTimer.cancel();
		
		break;
	case "sk_time_bound":
	case "sk_question_bound":
		cdTimer.cancel();
		
		break;
	
	
		case "bh_question_infinite":
		case "sk_question_infinite":
			cdTimer.cancel();
			break;

	}
		paused=true;
	 	chronometer.stop();
	 	
}
@Override
public void onResume() 
{
   super.onResume();
   // startTimer must run while paused is still true and before elapsed_time is zeroed, so that it
   // keeps the tick count and counts down only the time that remains.
   if (paused)
   {
	   switch (ChallengeMode)
		{
			
		case "bh_time_bound":
		case "bh_question_bound":
			startTimer();
			break;
		case "sk_time_bound":
		case "sk_question_bound":
			startTimer();
			break;
		
			case "bh_question_infinite":
			case "sk_question_infinite":
				startTimer();
				break;
			
		}
      // Sets the chronometer base back by the time saved in onPause so the displayed time
      // continues.
      long startingBase= SystemClock.elapsedRealtime()-((long)(ttime*1000));
    	// A saved ttime of 12.5 sets the base 12500 ms before now.
    	chronometer.setBase(startingBase);chronometer.start();
            
     paused=false;
     elapsed_time=0;
   }   
   
}
/**
 * Releases the player created in onCreate; promptAnswer's players release themselves when they
 * finish playing.
 */
@Override
protected void onDestroy()
{
	super.onDestroy();
	if (mp != null)
		mp.release();
}
	

}
