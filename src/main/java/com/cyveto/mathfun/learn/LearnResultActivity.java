/*
 * Shows the result of a timed level run and keeps its ranking in step with the server. onCreate
 * reads the run's extras, counts the attempt and compares the time with the stored best in
 * "MyPrefs". When online it calls ServerDataUpdate at once; when offline it appends matching
 * RankVariablesQueue entries and saves the queue back as JSON under "RankQueue". Rank replies
 * arrive through the static setrank and getrank1data methods, which write to the static views and
 * context set by the latest onCreate. The level key is the caller extra with the level number
 * appended, and it prefixes the "_attempts", "_besttime" and "_bestrank" preference keys.
 */
package com.cyveto.mathfun.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyveto.mathfun.MenuActivity;
import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.ShowSmiley;
import com.cyveto.mathfun.commons.StarConsts;
import com.cyveto.mathfun.datasync.ConnectionUtil;
import com.cyveto.mathfun.datasync.Message;
import com.cyveto.mathfun.datasync.RankQueue;
import com.cyveto.mathfun.datasync.RankVariablesQueue;
import com.cyveto.mathfun.datasync.ServerDataUpdate;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Queue;

public class LearnResultActivity extends Activity implements View.OnClickListener{

	/**
	 * Extra key for the question map handed to LearnTestActivity when moving to the next level.
	 */
	public static final String 
	Question = "QUESTION";
	
	
	/**
	 * Static so the static rank callbacks can read them; caller is the level key, e.g. a caller
	 * extra "T" with levelcoin 3 gives "T3".
	 */
	static String
	alias,
	ttime,
	caller,
	UID;
	Button retry, nextlevel, next;
	static Button update;

	/**
	 * Static views, overwritten by every onCreate, so callbacks update whichever result screen was
	 * created last.
	 */
	static TextView bestrank, currentrank, rank1alias, rank1attempts,rank1time,rank1heading;
	/**
	 * rank holds the stored best rank, or -1 when none is stored; time is only filled when
	 * starting the next level.
	 */
	static int attempts = 0, rank = 0,time = 10000;
    /**
     * Passed unchanged to every server call and queue entry.
     */
    static String 	table = "sk";
	public static Context context;
	Boolean qualified;
	/**
	 * stars stays -1 until the extras are read and is forced to 0 on a failed run.
	 */
	int levelcoin = 0,stars = -1;
    View empty_layout;

	Handler handler = new Handler();
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_byheart_result);
		TextView
		aliasname = (TextView)findViewById(R.id.aliasname),
		callername = (TextView)findViewById(R.id.callername),
		attemptsview = (TextView)findViewById(R.id.attempts),
		drillstars = (TextView)findViewById(R.id.drillstars),
		starmessage = (TextView)findViewById(R.id.starmessage),
		currenttime = (TextView)findViewById(R.id.currentime),
		besttime = (TextView)findViewById(R.id.bestime);
		rank1heading = (TextView)findViewById(R.id.rank1heading);
		bestrank = (TextView)findViewById(R.id.bestrank);
		currentrank = (TextView)findViewById(R.id.currentrank);
		rank1alias = (TextView)findViewById(R.id.rank1alias);
		rank1attempts = (TextView)findViewById(R.id.rank1attempts);
		rank1time = (TextView)findViewById(R.id.rank1time);

		retry = (Button)findViewById(R.id.retry);
		nextlevel = (Button)findViewById(R.id.nextlevel);
		next = (Button)findViewById(R.id.next);
		update = (Button)findViewById(R.id.update);
		empty_layout = findViewById(R.id.empty_layout);

		context = LearnResultActivity.this;
		SharedPreferences 
		pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
		SharedPreferences.Editor 
		editor = pref.edit();
		
		Intent 
		intent = getIntent(); 
		Bundle 
		extras	= intent.getExtras();

		/* 3 sec timer to hide the overlay screen */
		Runnable r = new Runnable() {
			public void run() {
				empty_layout.setVisibility(View.GONE);
			}
		};
		// The overlay view covers the screen for 3000 ms after the result opens.
		handler.postDelayed(r, 3000);


	if(extras != null)
		{
			levelcoin = extras.getInt("levelcoin");
			stars = extras.getInt("stars");  
			// Appending the level number gives each level its own preference keys.
			caller = extras.getString("caller")+levelcoin;
			ttime = extras.getString("ttime");

			// Normalises a decimal comma so Float.valueOf and BigDecimal can parse the time, e.g.
			// "12,5" becomes "12.5".
			if(ttime.contains(",")){
				ttime = ttime.replace(",", ".");
			}

			qualified = extras.getBoolean("qualified");
		}
		UID = pref.getString("UID", "-1");
		alias = pref.getString("alias", "Guestuser");
		// The attempt is counted and committed before qualification is checked, so failed runs
		// count too.
		attempts = pref.getInt(caller.concat("_attempts"), 0 ); 
		attempts++;
		editor.putInt(caller.concat("_attempts"), attempts);
		editor.commit();
		rank = pref.getInt(caller.concat("_bestrank"), -1);


		currenttime.setText(ttime+"s  ");
		attemptsview.setText("Attempt# "+attempts);

		aliasname.setText(alias);
		callername.setVisibility(View.GONE);
		
		Log.d("test123", "Alias: "+alias+" prevbestrank: "+rank+" Caller: "+caller+" Timer: "+ttime+" attempts:"+attempts);
			// Online, the rank fields show placeholders that setrank and getrank1data fill in
			// later; offline, the user is pointed to the Update button instead.
			if(ConnectionUtil.isOnline(this)){
				update.setVisibility(View.GONE);

				/* insert the record if its not found */
				if(!pref.getBoolean("recordAdded", false))
				{
					// Runs while the "recordAdded" flag is still false.
					ServerDataUpdate.insertrow(this, pref.getString("UID", ""));
				}
				bestrank.setText("Fetching...");
				currentrank.setText("Fetching...");
				rank1alias.setText("Fetching...");
				rank1attempts.setText("Fetching...");
				rank1time.setText("Fetching...");
			}
			else {
				rank1alias.setText("Please connect to the internet and press \"Update Rank\"");
				rank1attempts.setVisibility(View.GONE);
				rank1time.setVisibility(View.GONE);
				rank1heading.setVisibility(View.GONE);
			}


		String str = pref.getString("RankQueue",null);
		Gson gson = new Gson();
		RankQueue rankqueue =	RankQueue.fromJson(str);

		// Entries added below record the ServerDataUpdate call name and arguments that would have
		// run online; the whole queue is written back after the branches.
		Queue<RankVariablesQueue> rankqueuevar = rankqueue.getRankVariablesQueue();

			if(qualified)
			{
				retry.setText("Improve your score");
				if(ConnectionUtil.isOnline(this)) {
					// A passed run is reported for the level and time whether or not it beats the
					// stored best.
					ServerDataUpdate.addBHRanknum(caller, ttime, table);
				}
				else{
					rankqueuevar.add(new RankVariablesQueue(caller,ttime,"addBHRanknum","NA", table));
				}


				//Setting besttime
				if(pref.getFloat(caller.concat("_besttime"), -1) == -1)//no stored best time yet
				{
					/* refresh besttime */
					editor.putFloat(caller.concat("_besttime"),Float.valueOf(ttime));
					editor.commit();
					/*Setting besttime on server */
					if(ConnectionUtil.isOnline(this)){
						ServerDataUpdate.uploadBHData(this, caller,ttime, UID,table);
						/* updating same ranks (is's a user's first attempt) */
						ServerDataUpdate.getBHRank(caller,ttime,"samerank", table);
					}
					else{
						rankqueuevar.add(new RankVariablesQueue(caller,ttime,"uploadBHData","NA", table));
						rankqueuevar.add(new RankVariablesQueue(caller,ttime,"getBHRank","samerank", table));
					}
				}
				else  {
					/* compare previous best with current best */
					BigDecimal prevbesttime = new BigDecimal(pref.getFloat(caller.concat("_besttime"), -1));
					BigDecimal thistime = new BigDecimal(ttime);

					//current time is <= previous time
					if(prevbesttime.compareTo(thistime) >= 0)
					{
						/* refresh besttime */
						editor.putFloat(caller.concat("_besttime"), Float.valueOf(ttime));
						editor.commit();

						//Setting besttime on server
						if(ConnectionUtil.isOnline(this)) {
							ServerDataUpdate.uploadBHData(this, caller,ttime, UID,table);
							ServerDataUpdate.getBHRank(caller,ttime,"samerank", table);
						}
						else{
							rankqueuevar.add(new RankVariablesQueue(caller,ttime,"uploadBHData","NA", table));
							rankqueuevar.add(new RankVariablesQueue(caller,ttime,"getBHRank","samerank", table));
						}
					}
					//current time > previous time
					else{
						/* set the best rank, "NA" while none is stored yet */
						bestrank.setText(rank == -1 ? "NA    " : String.valueOf(rank));
						if(ConnectionUtil.isOnline(this)) {
							/*upload the previous best time again and fetch the current rank */
							ServerDataUpdate.uploadBHData(this, caller, String.valueOf(pref.getFloat(caller.concat("_besttime"), -1)), UID, table);
							ServerDataUpdate.getBHcurrentrank(caller, ttime, "currentrank", table);
						}
						else{
							rankqueuevar.add(new RankVariablesQueue(caller,String.valueOf(pref.getFloat(caller.concat("_besttime"), -1)),"uploadBHData","NA", table));
							rankqueuevar.add(new RankVariablesQueue(caller, ttime, "getBHcurrentrank", "currentrank", table));
						}

					}
				}
			} 
			else{

				retry.setText("Retry");

				// A failed run gives zero stars, and its time is "NA".
				stars = 0;
				ttime = "NA";	
				currentrank.setText("NA");
				currenttime.setText("NA   ");


				//upload the stored best time again since the test was failed
				if(ConnectionUtil.isOnline(this)) {
					// With no stored best this uploads String.valueOf(-1f), i.e. "-1.0".
					ServerDataUpdate.uploadBHData(this, caller, String.valueOf(pref.getFloat(caller.concat("_besttime"), -1)), UID, table);
				}
				else{
					// Unlike the other queued entries, this one carries null instead of "NA" as
					// its rank kind.
					rankqueuevar.add(new RankVariablesQueue(caller,String.valueOf(pref.getFloat(caller.concat("_besttime"), -1)),"uploadBHData",null, table));
					}
				//show the best rank only if it was decided.

					if(rank == -1)
					{
						bestrank.setText("NA    ");
					}
					else{
						bestrank.setText(String.valueOf(rank));
					}
				/* setting rank1data */
				ServerDataUpdate.getBHRank1data(caller,table);
			}

		// The queue is serialized alone and wrapped by hand in a "rankVariablesQueue" object, so
		// it parses back as a RankQueue above; that JSON field name must match RankQueue.
		str = gson.toJson(rankqueuevar);
			str = "{\"rankVariablesQueue\":"+str+"}";
			editor.putString("RankQueue",str);

		Log.d("test111-queuestr",str);
		editor.commit();
		// The final star count is stored under the level key itself, replacing any earlier value
		// for that level.
		StarConsts.starimagesalign(drillstars,stars);
		editor.putInt(caller, stars);
		editor.commit();
		ShowSmiley.getSmiley(stars,this);
		starmessage.setText(getmessage(stars,levelcoin));

// Reread after the branches so a best time saved in this run is shown.
if(pref.getFloat(caller.concat("_besttime"), -1)==-1)
{
		besttime.setText("NA    ");
}
	else{
		besttime.setText(String.valueOf(pref.getFloat(caller.concat("_besttime"), -1))+"s  ");
	}

		try {
			retry.setOnClickListener(this);
			nextlevel.setOnClickListener(this);
			next.setOnClickListener(this);
			update.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Maps the star count to a message; two stars reads differently on level 2, five stars also
	 * hides the next-level button, and any other value (0 or -1) gives an empty string.
	 */
	private String getmessage(int stars, int levelcoin) {
		String message = "";
		switch(stars){
			case 1: message = "Well done! Try your hand at Level 2 now...";
				break;
			case 2: message =(levelcoin==2) ? "Good work! All the best for Level 3..." : "Great going! Level 4 awaits you...";
				break;
			case 3: message = "Kudos! Just one more level to go now...";
				break;
			case 4: message = "That's great work! Go for the perfect five...";
				break;
			case 5: message = "Awesome! That's a five-star performance...";
				nextlevel.setVisibility(View.GONE);
				break;
		}
		return message;
	}

	//whichrank is samerank(current rank==bestrank) or currentrank(current rank >bestrank)

	public static void setrank(String setrank, String whichrank, String caller2) {
		// Handles a rank reply for level caller2; whichrank "samerank" sets and stores the best
		// rank, "currentrank" only shows it, and rank 1 pushes this user's data as the rank-1
		// record.
		try
		{
		// Uses the static context from the latest onCreate, not an instance of its own.
		SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
		SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

		// A null, empty or "NA" rank shows the Update button again so the user can retry.
		if(setrank != null && setrank.compareTo("NA")!=0 && !setrank.isEmpty())
		{
			// The reply matches the level on screen, so the views are updated as well as the
			// preferences.
			if(caller.compareTo(caller2) 	== 0) {
				if (whichrank.equals("samerank")) {
					bestrank.setText(setrank);
					currentrank.setText(setrank);
					editor.putInt(caller.concat("_bestrank"), Integer.valueOf(setrank));
					editor.apply();
				} else if (whichrank.equals("currentrank")) {
					currentrank.setText(setrank);
				}

				// A non-numeric rank throws NumberFormatException here, which the catch below
				// absorbs after the views are set.
				if(Integer.valueOf(setrank) == 1){
					//update current record for rank1 with the stored best, the ranked time also
					//when a queued reply arrives on the screen of a later, slower run
					String besttime = String.valueOf(pref.getFloat(caller.concat("_besttime"), -1));
					ServerDataUpdate.setBHRank1data(caller,besttime,UID,alias,String.valueOf(attempts));
					rank1alias.setText(alias);
					rank1attempts.setText("Attempts: "+String.valueOf(attempts));
					rank1time.setText("Time: "+besttime+"s  ");
					Log.d("rank1data", "u r the rank1");
				}
				else{
					// Another user holds rank 1, so that record is fetched for display.
					ServerDataUpdate.getBHRank1data(caller,table);
				}
			}
			else{
				/* the rank belongs to a different level than the one shown */

				if (whichrank.equals("samerank")) {
					// A reply for a different level only updates that level's stored rank; no view
					// is touched.
					editor.putInt(caller2.concat("_bestrank"), Integer.valueOf(setrank));
					editor.apply();
				} /* processes rank1 data only if the user is in rank 1 */
				if(Integer.valueOf(setrank)==1){
					// Reads the attempts for caller2, falling back to 1 when none are stored.
					ServerDataUpdate.setBHRank1data(caller2,String.valueOf(pref.getFloat(caller2.concat("_besttime"), -1)), UID,alias,String.valueOf(pref.getInt(caller2.concat("_attempts"),1)));
				}

			}

		}
		else{
			update.setVisibility(View.VISIBLE);
			Message.message(context,"Please retry");
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Fills the rank-1 row with the alias, attempt count and time supplied by the caller.
	 */
	public static void getrank1data(String alias1, String attempts1, String time1) {
		rank1alias.setText(alias1);
		rank1attempts.setText("Attempts: "+attempts1);
		rank1time.setText("Time: "+time1+"s ");
		Log.d("test-rank1data", "new data is being set "+alias1+" attempts: "+attempts1+" time: "+time1);
	}

	/**
	 * Routes each button; any view id not listed opens MenuActivity.
	 */
	@Override
	public void onClick(View v) {
		Intent intent= new Intent();

		switch(v.getId()){

			case R.id.update: if(ConnectionUtil.isOnline(this)){
				Message.message(this, "Fetching...");
				update.setVisibility(View.GONE);
				rank1alias.setText("Fetching...");
				rank1attempts.setVisibility(View.VISIBLE);
				rank1time.setVisibility(View.VISIBLE);
				rank1heading.setVisibility(View.VISIBLE);
				// Replays the saved rank queue; its replies come back through setrank.
				ConnectionUtil.updateRankQueue(getApplicationContext());
			}
			else{
				Message.message(this, "Please connect to the internet first");
			}
				break;
			
			
			// finish runs even when onBackPressed shows a prompt instead of leaving.
			case R.id.retry:onBackPressed();
									finish();
		
	        break;
	        
			// Drops the last character to get the base caller, e.g. "T3" becomes "T", since
			// LearnTestActivity gets the level separately.
			case R.id.nextlevel: caller = caller.substring(0,caller.length()-1);
					// Time limit and questions are built for the next level before starting it.
					time = LearnExample.gettime(caller,levelcoin+1);
					HashMap<String,String> qMap = (HashMap<String,String>) LearnQuestionGenerator.questionGenerator(caller,levelcoin+1);
					
					Intent intent2 = new Intent(LearnResultActivity.this,LearnTestActivity.class);
					intent2.putExtra("caller", caller);
					intent2.putExtra("levelcoin",levelcoin+1);
					intent2.putExtra("time", time );
					intent2.putExtra(Question, qMap);
					// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target forward
					// and closes the activities above it.
					intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent2);
					finish();
			        break;
		
		
			case R.id.next:	intent = new Intent(this, LearnMenu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
					finish();
					break;
					
			default :	intent = new Intent(this, MenuActivity.class);
						startActivity(intent);
						finish();
						break;
		}
		
	}

	/**
	 * Shows a rate or share prompt on the first back press while "rateorshare_only_once" is 1; the
	 * flag is set to 2 before checking, so the prompt chance is used up even when neither prompt
	 * matches.
	 */
	@Override
	public void onBackPressed() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		int times = pref.getInt("times",1);
		int rateorshare_only_once = pref.getInt("rateorshare_only_once",1);
		boolean clickedrateus = pref.getBoolean("clickedrateus",false);
		boolean clickedshareus = pref.getBoolean("clickedshareus",false);

		if(rateorshare_only_once == 1 ) {
			editor.putInt("rateorshare_only_once",2);
			editor.commit();
			// "times" is read but not changed here; values 5, 15, 25 show the rate prompt and 10,
			// 20 show the share prompt.
			if (!clickedrateus && times % 5 == 0 && times % 10 != 0) {
				ShowSmiley.getRateUs("rateus", this);
				empty_layout.setVisibility(View.VISIBLE);
				Runnable r = new Runnable() {
					public void run() {
						empty_layout.setVisibility(View.GONE);
					}
				};
				// The overlay covers the screen for 5000 ms while the prompt is shown, and the
				// activity stays open.
				handler.postDelayed(r, 5000);
			 }
			else if(!clickedshareus && times % 10 == 0 ){
				ShowSmiley.getRateUs("shareus", this);
				empty_layout.setVisibility(View.VISIBLE);
				Runnable r = new Runnable() {
					public void run() {
						empty_layout.setVisibility(View.GONE);
					}
				};
				handler.postDelayed(r, 5000);
			}
			else {
				super.onBackPressed();
				finish();

			}
		}
		else{
			// Once the flag is 2, back behaves as the default.
			super.onBackPressed();
		}
	}
}
