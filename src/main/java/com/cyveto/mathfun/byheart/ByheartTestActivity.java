/*
 * Runs a timed quiz that ends after ten correct answers. The intent's question-to-answer map is
 * renumbered into questionsIterable so getQuestion can pick a random key, and each key press in
 * onClick goes through getAnswerText, which compares the typed text with the expected answer. A
 * correct answer cancels the countdown and records how slow it was in nstar, then either schedules
 * the next question and restarts startTimer or, after the tenth answer, calls showResult; a
 * countdown that runs out also ends the test through showResult. onPause and onResume save and
 * restore both the per-question countdown and the overall chronometer, and showResult stores the
 * star count under the caller key before opening a result screen.
 */
package com.cyveto.mathfun.byheart;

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

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ByheartTestActivity extends Activity implements View.OnClickListener {
    /**
     * Intent extra key under which the question map arrives; CubeRootsActivity and CubesActivity
     * put their maps under the same string.
     */
    public static final String Question = "QUESTION";
    /**
     * Expected answer for the question on screen, set by getQuestion and compared exactly in
     * getAnswerText.
     */
    String ans;
    TextView answer, question, coincount, equal, answersign;
    Button one, two, three, four, five, six, seven, eight, nine, zero, decimal, delete;
    Chronometer chronometer;
    CountDownTimer cdTimer;
    String caller;
    Vibrator vibrator;
    MediaPlayer mp;
    boolean paused = false;
    ProgressBar progressBar;
    /**
     * Countdown ticks on the current question; each tick is 200 ms, so 50 ticks fill the bar over
     * 10 s, and this count drives the star grading.
     */
    int updateInterval;
    Handler handler = new Handler();
    Handler handler2 = new Handler();
    /**
     * Total test time in seconds from the chronometer, saved in onPause so onResume can rebuild
     * the chronometer base.
     */
    float ttime = 0;
    /**
     * Milliseconds of the current question used before a pause; startTimer subtracts them, so a
     * question paused at 20 ticks (4000 ms) resumes with 6000 ms left.
     */
    float elapsed_time = 0;
    Boolean qualified = false;
    /**
     * coins counts correct answers. questionCount starts at 1 and rises once before the first
     * question and once per scheduled next question.
     */
    int coins = 0, questionCount = 1;
    int qrandomizer; // randomizer for questions
    /**
     * nstar holds the slowest grade band reached, from -1 (none graded) to 4; stars becomes 5 -
     * nstar when the result is saved and stays -1 otherwise.
     */
    int nstar = -1,stars=-1;
    /**
     * Maps question text to its answer text; questionsIterable maps "1".."n" to the same question
     * texts so a random number can pick one.
     */
    HashMap<String, String> questions;
    HashMap<String, String> questionsIterable = new HashMap<String, String>();
    /**
     * Number of the last question shown; 0 matches no key, so the first pick is unrestricted.
     */
    int prev_qrandomizer = 0;
    boolean vibration = true;
    boolean sound = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_byheart_test);
        //Initialize Variables
        chronometer = new Chronometer(this);
        // The launching screen must supply caller and the question map; caller also selects the
        // answer symbols, the keypad's extra key and the result screen.
        Intent intent = getIntent();
        caller = intent.getStringExtra("caller");
        questions = (HashMap<String, String>) intent.getSerializableExtra(Question);
        // Check for Vibration and Sounds
        
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Both settings default to on when they were never stored.
        vibration = pref.getBoolean("VIBRATION", true);
        sound = pref.getBoolean("SOUND", true);
        mp = MediaPlayer.create(getApplicationContext(), R.raw.s3);
       
        // Initialize Question each time from 1 to Size of Questions
        int i = 1;
        // Keys are numbered in the map's iteration order, which does not matter because questions
        // are drawn at random.
        for (Map.Entry<String, String> q : questions.entrySet()) {
            questionsIterable.put(String.valueOf(i), q.getKey());
            i++;
        }
        
        // The layout's chronometer replaces the one created above, so only this one is started and
        // read.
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
        equal = (TextView) findViewById(R.id.equal);
        answersign = (TextView) findViewById(R.id.answersign);
        //Percentage Character
        if (caller.compareTo("rec5") == 0 ||
        	caller.compareTo("rec10") == 0 ||
        	caller.compareTo("rec15") == 0 ||
        	caller.compareTo("rec20") == 0 ||
        	caller.compareTo("rec25") == 0 ||
        	caller.compareTo("rec30") == 0 ||
        	caller.compareTo("recm1") == 0 ||
        	caller.compareTo("recm2") == 0 ||
        	caller.compareTo("recm3") == 0 ||
        	caller.compareTo("recm4") == 0) {
        	// rec… callers show a trailing percent sign; the perin… and perde… branches below add
        	// an arrow before the answer and a down or up percent sign after it; other callers
        	// keep the layout text.
        	answersign.setText("%");
        }else if(caller.compareTo("perin5") == 0 ||
        		 caller.compareTo("perin10") == 0 ||
        		 caller.compareTo("perin15") == 0 ||
        		 caller.compareTo("perin20") == 0 ||
        		 caller.compareTo("perin25") == 0 ||
        		 caller.compareTo("perin30") == 0 ||
        		 caller.compareTo("perinm1") == 0 ||
        		 caller.compareTo("perinm2") == 0 ||
        		 caller.compareTo("perinm3") == 0 ||
        		 caller.compareTo("perinm4") == 0 ){
        	equal.setText("\u2192 ");
        	answersign.setText("%\u2193"); 
        }else if(caller.compareTo("perde5") == 0 ||
       		 caller.compareTo("perde10") == 0 ||
       		 caller.compareTo("perde15") == 0 ||
       		 caller.compareTo("perde20") == 0 ||
       		 caller.compareTo("perde25") == 0 ||
       		 caller.compareTo("perde30") == 0 ||
       		 caller.compareTo("perdem1") == 0 ||
       		 caller.compareTo("perdem2") == 0 ||
       		 caller.compareTo("perdem3") == 0 ||
       		 caller.compareTo("perdem4") == 0){
        	

			equal.setText("\u2192 ");
			answersign.setText("%\u2191");
        }
        // Callers starting with "per" whose fourth character is neither i nor d get "/" as the
        // extra key, all others get "."; e.g. "perin5" gets ".". caller needs at least three
        // characters here, and four when it starts with "per".
        if("per".compareTo(caller.substring(0, 3))== 0){
        	if("i".compareTo(caller.substring(3, 4))== 0 ||
                    "d".compareTo(caller.substring(3,4))== 0){
        		decimal.setText(".");
        	}else
        	decimal.setText("/");	
        }else
        	decimal.setText(".");
        	
        //Font Change
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "Tahoma.ttf");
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
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "LinLibertine_RB.ttf");
        delete.setTypeface(tf2);
        if(caller != null &&
        	(	caller.equals("cuberoot5") ||
        		caller.equals("cuberoot10") ||
        		caller.equals("indices2") ||
        		caller.equals("indices26") ||
        		caller.equals("indices3") ||
        		caller.equals("indices36") ||
        		caller.equals("indices5") ||
        		caller.equals("indices7") ||
        		caller.equals("indices11")
        		)
        	) {
        	// Root and index questions use the same font as the delete key.
        	question.setTypeface(tf2);
        }
        
        //OnClick Listeners
        try {
            
            // Every key shares onClick, which dispatches on the view id.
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
        
        //Start Timer and show first question
        chronometer.start();
        questionCount++;
        question.setText(getQuestion());
        startTimer();
    }
    
    /**
     * Shows the next question 250 ms later so the tick mark stays visible briefly; questionCount
     * only rises when the runnable runs.
     */
    private void updateQuestion() {
        Runnable r = new Runnable() {
            public void run() {
                questionCount++;
                question.setText(getQuestion());
            }
        };
        handler2.postDelayed(r, 250);
    }
    
    //Set Answer to empty after correct answer
    private void updateAnswer() {
        // Runs at 260 ms, just after updateQuestion's 250 ms, and restores the normal blue colour
        // that replaced the green tick.
        Runnable r = new Runnable() {
            public void run() {
                answer.setText("");
                answer.setTextColor(Color.parseColor("#16459F"));
            }
        };
        handler.postDelayed(r, 260);
    }
    
    //Set Answer to empty after empty answer is deleted
    private void setAnswerzero() {
        // Clears the field and restores the blue colour after delete is pressed on an empty or
        // one-character answer.
        Runnable r = new Runnable() {
            public void run() {
                answer.setText("");
                answer.setTextColor(Color.parseColor("#16459F"));
            }
        };
        handler.postDelayed(r, 10);
    }   
    
    //Timer
    private void startTimer() {
        // A fresh question restarts the tick count at 0; after a pause the count is kept, so the
        // bar and the grading continue from where they stopped.
        if(!paused) updateInterval = 0;
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setRotation(180);
        progressBar.setProgress(0);
        progressBar.setMax(50);
        // Runs for the 10 s question limit minus any time used before a pause; running out ends
        // the whole test through showResult with qualified still false.
        cdTimer = new CountDownTimer(10000 - (int) elapsed_time, 200) {
            public void onTick(long millisUntilFinished) {
                updateInterval++;
                progressBar.setProgress(updateInterval);
            }
            
            public void onFinish() {
                showResult();
            }
        }.start();
        
    }

    private String getQuestion() {
        
        Random r = new Random();
        // Draws a key from 1 to the map size and redraws while it equals the previous one, so the
        // same question never appears twice in a row. It also sets ans as a side effect.
        qrandomizer = r.nextInt(questionsIterable.size()) + 1;
        while (prev_qrandomizer == qrandomizer) {
            qrandomizer = r.nextInt(questionsIterable.size()) + 1;
        }
        prev_qrandomizer = qrandomizer;
        String questionString = questionsIterable.get(String.valueOf(qrandomizer));
        ans = questions.get(questionString);
        return questionString;
    }
    
    private void showResult() {
        // Reached from the countdown's onFinish or after the tenth correct answer; both timers are
        // stopped before ttime is read.
        cdTimer.cancel();
        chronometer.stop();
        // For example, 42.37 s becomes the "42.4" extra below.
        ttime = (float) ((float) (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000.0);
        // Stars are saved only after at least one answer has been graded; e.g. nstar 3 stores 2
        // under the caller key.
        if (nstar != -1) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            stars = 5 - nstar;
            editor.putInt(caller, stars);
            editor.commit(); // commit changes
        }
        Intent intent;
        // Lexicographic comparison: callers sorting at or after "tablesondemand" open
        // TablesOnDemandResult, others such as "cuberoot5" open ByHeartResultActivity.
        if(caller.compareTo("tablesondemand")>=0){
        	intent = new Intent(this,TablesOnDemandResult.class);
        }else{
        	intent = new Intent(this, ByHeartResultActivity.class);	
        }
        intent.putExtra("coins", coins);
        intent.putExtra("stars", stars);
        intent.putExtra("caller", caller);
        intent.putExtra("qualified", qualified);
        intent.putExtra("ttime", String.format("%.1f", ttime));
        startActivity(intent);
        // Finishing removes the test, so back from the result screen does not return to it.
        finish();
    }
    
    @Override
    public void onClick(View view) {
        // Each press starts from the text currently shown.
        String answerText = answer.getText().toString();
        
        switch (view.getId()) {
        
            // Digit keys append and pass through getAnswerText, which returns "" on an exact match
            // and the typed text otherwise.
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
            // The extra key's "." or "/" is appended without a check, so an answer is only matched
            // once a digit completes it.
            case R.id.decimal:
                answerText = answerText.concat(decimal.getText().toString());
                answer.setText(answerText);
                break;
            case R.id.zero:
                answerText = answerText.concat(zero.getText().toString());
                answer.setText(getAnswerText(answerText));
                break;
            case R.id.delete:
                // Deleting from zero or one character clears the field through setAnswerzero;
                // longer text loses its last character.
                if (answerText.length() == 0 || answerText.length() == 1) {
                    setAnswerzero();
                } else {
                    answerText = answerText.substring(0, answerText.length() - 1);
                    answer.setText(answerText);
                }
                break;
            default:
                break;
        }
        
    }
    
    /**
     * Exact string match: for expected "64", typing 6 leaves "6" shown and typing 4 matches "64";
     * an entry such as "064" never matches.
     */
    private String getAnswerText(String answerText) {
        if (ans.compareTo(answerText) == 0) {
            vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
            final String tick = answerText.concat(" \u2713");
            //Calculate Stars
            if (updateInterval > 35 && nstar < 4) {
                nstar = 4;
            } else if (updateInterval > 30 && nstar < 3) {
                nstar = 3;
            } else if (updateInterval > 25 && nstar < 2) {
                nstar = 2;
            } else if (updateInterval > 15 && nstar < 1) {
                nstar = 1;
            } else if (updateInterval > 0 && nstar < 1) {
                nstar = 0;
            }
            coins++;
            // Shows the number of the coming question, e.g. "4/10" after three correct answers; at
            // 10 it is left unchanged.
            if (coins != 10) {
            	coincount.setText("\t" + (coins + 1) + "/10");
            }
            // Resetting before startTimer makes the next question's bar and grading start from
            // zero.
            updateInterval = 0;
            progressBar.setProgress(updateInterval);
            cdTimer.cancel();
            if(sound) mp.start();
            if(vibration) vibrator.vibrate(75);
            // The tick appears 1 ms later, after onClick has set the field to the returned empty
            // string; updateAnswer clears it again at 260 ms.
            Runnable r = new Runnable() {
                public void run() {
                    answer.setText(tick);
                    answer.setTextColor(Color.parseColor("#00FF00"));
                }
            };
            handler.postDelayed(r, 1);
            // questionCount is k+1 after the k-th correct answer, so answers one to nine move on
            // and the tenth marks the test qualified and ends it.
            if (questionCount <= 10) {
                updateAnswer();
                updateQuestion();
                startTimer();
            } else {
                qualified = true;
                updateAnswer();
                showResult();
            }
            //Reset Regardless
            answerText = "";
        }
        return answerText;
    }

    @Override
    public void onBackPressed() {
        // Leaving with back stores 0 under the caller key, replacing any earlier star count.
        cdTimer.cancel();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(caller, 0);
        editor.commit(); // commit changes
        super.onBackPressed();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Saves the total seconds and the milliseconds used on this question, e.g. 20 ticks gives
        // 4000 ms, so onResume can continue both timers.
        ttime = (float) ((float) (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000.0);
        elapsed_time = updateInterval * 200;
        cdTimer.cancel();
        paused = true;
        chronometer.stop();
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Acts only after onPause. startTimer sees paused and keeps updateInterval, and the
        // chronometer base is moved back by the saved seconds so it continues from ttime.
        // elapsed_time is then cleared so later questions get the full 10 s.
        if (paused == true) {
            startTimer();
            long baseTime = SystemClock.elapsedRealtime() - (long) (ttime * 1000);
            chronometer.setBase(baseTime);
            chronometer.start();
            Log.d("test-onresume", "called, updateInterval:  " + updateInterval + "  ttime: " + ttime + "   elapsed" + elapsed_time);
            paused = false;
            elapsed_time = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sound player holds native resources until it is released.
        if (mp != null) mp.release();
    }
    
}
