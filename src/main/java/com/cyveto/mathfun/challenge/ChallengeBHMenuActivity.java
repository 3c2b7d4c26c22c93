/*
 * Shows a menu of four by-heart challenge modes and starts a test when one is picked. onCreate
 * wires the four button fields to this activity as their click listener, so every click goes
 * through onClick to start_challenge_bh_test. That method picks a mode string, a total_time value
 * and a question limit from the clicked view's id. It then asks getQuestions for a shuffled pool,
 * cut to that limit, and passes the mode, time and list to ChallengeTestActivity.
 */
package com.cyveto.mathfun.challenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.byheart.CubesActivity;
import com.cyveto.mathfun.byheart.IndicesActivity;
import com.cyveto.mathfun.byheart.PercentageActivity;
import com.cyveto.mathfun.byheart.PercentageInDeActivity;
import com.cyveto.mathfun.byheart.ReciprocalsActivity;
import com.cyveto.mathfun.byheart.SquareRootsActivity;
import com.cyveto.mathfun.byheart.SquaresActivity;
import com.cyveto.mathfun.byheart.TablesActivity;
import com.cyveto.mathfun.commons.ChallengeQuestionInfo;
import com.cyveto.mathfun.commons.ChallengeTestActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class ChallengeBHMenuActivity extends Activity implements OnClickListener{


	/**
	 * The four buttons are looked up once in onCreate and share this activity as their listener;
	 * start_challenge_bh_test tells them apart only by view id.
	 */
	Button sixtySec;
	Button thirtyQues;
	Button tillTheEnd;
	Button expert;
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge_menu);
		TextView ht = (TextView)findViewById(R.id.headertext);
		ht.setText("Check your memory");
		sixtySec =(Button)findViewById(R.id.sixtySec);
		thirtyQues =(Button)findViewById(R.id.thirtyQues);
		tillTheEnd =(Button)findViewById(R.id.tillTheEnd);
		expert = (Button)findViewById(R.id.expert);
		// Registration stops at the first exception and prints the stack trace, so any button
		// after one that failed keeps no listener.
		try{
			sixtySec.setOnClickListener(this);
			thirtyQues.setOnClickListener(this);
			tillTheEnd.setOnClickListener(this);
        	expert.setOnClickListener(this);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Every registered button lands here; the view's id alone decides which mode is launched.
		start_challenge_bh_test(v);
	}
	
	
	
	/**
	 * Each case sets two bundle keys and a question limit. For example, thirtyQues sends
	 * "bh_question_bound" with total_time 120000 and at most 40 questions. The last two cases
	 * differ only in the mode string.
	 */
	public void start_challenge_bh_test(View v) {
		Bundle mulBundle = new Bundle();
		ArrayList<ChallengeQuestionInfo> questions= new ArrayList<ChallengeQuestionInfo>();
		switch (v.getId()) {
		case R.id.sixtySec:
			mulBundle.putString("ChallengeMode", "bh_time_bound");
			mulBundle.putInt("total_time",60000);
			// 300 is an upper bound: if the pool holds fewer questions, getQuestions returns all
			// of them.
			questions=this.getQuestions(300);
			break;
		case R.id.thirtyQues:
			mulBundle.putString("ChallengeMode", "bh_question_bound");
			mulBundle.putInt("total_time",120000);
			questions=this.getQuestions(40);
			break;
		case R.id.tillTheEnd:
			mulBundle.putString("ChallengeMode", "bh_question_infinite");
			mulBundle.putInt("total_time",10000);
			questions=this.getQuestions(600);
			break;
		case R.id.expert:
			mulBundle.putString("ChallengeMode", "bh_infinite");
			mulBundle.putInt("total_time",10000);
			questions=this.getQuestions(600);
			break;
		default:
			break;
		}
		



		// The mode keys are copied in with putExtras before the list is added under its own key,
		// so both reach the next screen in one Intent.
		Intent questionScreen = new Intent(this, ChallengeTestActivity.class);
		questionScreen.putExtras(mulBundle);
		// An ArrayList matches the Serializable overload of putExtra, so its elements must
		// serialize when the Intent is marshalled.
		questionScreen.putExtra("CHALLENGE_QUESTION", questions);
		startActivity(questionScreen);

	}
	
	/* Collects all by-heart questions, shuffles them and returns at most questionCount of them. */
	private ArrayList<ChallengeQuestionInfo> getQuestions(int questionCount)
	{
		// The pool is built group by group, each from its own map. Equal keys collapse only inside
		// one map, while the same key coming from two groups is added twice.
		ArrayList<ChallengeQuestionInfo> questionList= new ArrayList<ChallengeQuestionInfo>();
		
		// Tables 2 to 20 are covered for multipliers 1–10 here and 11–20 in the next loop, giving
		// two entries per table. Each question gets the constant second argument "1".
		for (int i = 2; i <= 20; i++)
		{
			Map<String, String> questions = new HashMap<String, String>();
			questions.putAll(TablesActivity.getQuestions(i, 1, 10));
			
			for (Entry<String, String> entry : questions.entrySet()) {
				questionList.add(new ChallengeQuestionInfo("tables", String.valueOf(1), entry.getKey(),entry.getValue()));
			}
		}
		
		for (int i = 2; i <= 20; i++)
		{
			Map<String, String> questions = new HashMap<String, String>();
			questions.putAll(TablesActivity.getQuestions(i, 11, 20));
			
			for (Entry<String, String> entry : questions.entrySet()) {
				questionList.add(new ChallengeQuestionInfo("tables", String.valueOf(1), entry.getKey(),entry.getValue()));
			}
		}
		
		
		// Squares, cubes and square roots are labelled "tables" like the multiplication entries,
		// so the test screen gets the same category for all four groups.
		Map<String, String> questions = new HashMap<String, String>();
		questions.putAll(SquaresActivity.getQuestions(2,49));
		
		for (Entry<String, String> entry : questions.entrySet()) {
			questionList.add(new ChallengeQuestionInfo("tables", String.valueOf(1), entry.getKey(),entry.getValue()));
		}
		
		
		questions = new HashMap<String, String>();
		questions.putAll(CubesActivity.getQuestions(2, 49));
		
		for (Entry<String, String> entry : questions.entrySet()) {
			questionList.add(new ChallengeQuestionInfo("tables", String.valueOf(1), entry.getKey(),entry.getValue()));
		}
		
		
		questions = new HashMap<String, String>();
		questions.putAll(SquareRootsActivity.getQuestions(2, 5));
		
		for (Entry<String, String> entry : questions.entrySet()) {
			questionList.add(new ChallengeQuestionInfo("tables", String.valueOf(1), entry.getKey(),entry.getValue()));
		}
		
		questions = new HashMap<String, String>();
		
		// All five bases share one map, so when two calls return the same key, the value from the
		// later call is kept. Bases 2 and 3 use the range 2–10; bases 5, 7 and 11 use 2–5.
		questions.putAll(IndicesActivity.getQuestions(2, 2, 10));
		questions.putAll(IndicesActivity.getQuestions(3, 2, 10));
		questions.putAll(IndicesActivity.getQuestions(5, 2, 5));
		questions.putAll(IndicesActivity.getQuestions(7, 2, 5));
		questions.putAll(IndicesActivity.getQuestions(11, 2, 5));
		
		
		for (Entry<String, String> entry : questions.entrySet()) {
			questionList.add(new ChallengeQuestionInfo("indices", String.valueOf(1), entry.getKey(),entry.getValue()));
		}
		
		questions = new HashMap<String, String>();
		
		// The range entries and the four named groups share one map, so a named group's entry
		// replaces an earlier one with the same key.
		questions.putAll(ReciprocalsActivity.getQuestions(2,30));
		questions.putAll(ReciprocalsActivity.getQuestionmultiple("recm1"));
		questions.putAll(ReciprocalsActivity.getQuestionmultiple("recm2"));
		questions.putAll(ReciprocalsActivity.getQuestionmultiple("recm3"));
		questions.putAll(ReciprocalsActivity.getQuestionmultiple("recm4"));		

		for (Entry<String, String> entry : questions.entrySet()) {
			questionList.add(new ChallengeQuestionInfo("recrec", String.valueOf(1), entry.getKey(),entry.getValue()));
		}
		
		questions = new HashMap<String, String>();
		
		// Same pattern as the reciprocal set, with its own group names and the label "perper".
		questions.putAll(PercentageActivity.getQuestions(2, 30));
		questions.putAll(PercentageActivity.getQuestionmultiple("perm1"));
		questions.putAll(PercentageActivity.getQuestionmultiple("perm2"));
		questions.putAll(PercentageActivity.getQuestionmultiple("perm3"));
		questions.putAll(PercentageActivity.getQuestionmultiple("perm4"));		

		for (Entry<String, String> entry : questions.entrySet()) {
			questionList.add(new ChallengeQuestionInfo("perper", String.valueOf(1), entry.getKey(),entry.getValue()));
		}
		
		questions = new HashMap<String, String>();
		
		questions.putAll(PercentageInDeActivity.getQuestions(1, 2, 30));
		questions.putAll(PercentageInDeActivity.getQuestionmultiple("perinm1"));
		questions.putAll(PercentageInDeActivity.getQuestionmultiple("perinm2"));
		questions.putAll(PercentageInDeActivity.getQuestionmultiple("perinm3"));
		questions.putAll(PercentageInDeActivity.getQuestionmultiple("perinm4"));		

		for (Entry<String, String> entry : questions.entrySet()) {
			questionList.add(new ChallengeQuestionInfo("perin", String.valueOf(1), entry.getKey(),entry.getValue()));
		}
		
		questions = new HashMap<String, String>();
		
		// The first argument is 1 for the "perin" set and -1 here for the "perde" set; both use
		// the same ranges; the "perde" groups come from getQuestionDemultiple.
		questions.putAll(PercentageInDeActivity.getQuestions(-1, 2, 30));
		questions.putAll(PercentageInDeActivity.getQuestionDemultiple("perdem1"));
		questions.putAll(PercentageInDeActivity.getQuestionDemultiple("perdem2"));
		questions.putAll(PercentageInDeActivity.getQuestionDemultiple("perdem3"));
		questions.putAll(PercentageInDeActivity.getQuestionDemultiple("perdem4"));		

		for (Entry<String, String> entry : questions.entrySet()) {
			questionList.add(new ChallengeQuestionInfo("perde", String.valueOf(1), entry.getKey(),entry.getValue()));
		}

		// Shuffling the whole combined list mixes the categories, so a trimmed result is not
		// dominated by the groups added first.
		Collections.shuffle(questionList);
		
		
		// subList is only a view of the large pool. Copying it gives an independent list of
		// exactly min(questionCount, size) items, for example 40 when the pool is bigger.
		return new ArrayList<ChallengeQuestionInfo>(questionList.subList(0, min(questionCount, questionList.size())));
	}
	
	/**
	 * Returns the smaller argument, or a when both are equal; it gives the same result as
	 * Math.min.
	 */
	private int min(int a, int b)
	{
		return ((a > b) ? b : a);
	}
}
