/*
 * Shows the result of a finished challenge, merges this run into the player's stored best for the
 * mode, and then either uploads the result and asks for the top-ranked entry or queues both calls
 * for later when offline. onCreate reads the intent extras and builds a preference key from the
 * mode, with the level appended for "sk" modes. It applies the mode's rule for a best score, saves
 * the attempt count and best values, and then does the network work. The static getchrank1data
 * reads static fields that onCreate fills in (views, mode, best values, alias), so it only works
 * once onCreate has run. The update button retries the queued calls.
 */
package com.cyveto.mathfun.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyveto.mathfun.MenuActivity;
import com.cyveto.mathfun.R;
import com.cyveto.mathfun.datasync.ConnectionUtil;
import com.cyveto.mathfun.datasync.Message;
import com.cyveto.mathfun.datasync.RankQueue;
import com.cyveto.mathfun.datasync.RankVariablesQueue;
import com.cyveto.mathfun.datasync.ServerDataUpdate;

import java.util.Queue;

public class ChallengeResultActivity extends Activity implements View.OnClickListener {

	public static final String Question = "QUESTION";

	/**
	 * Views are static so the static getchrank1data can write to them without an Activity
	 * instance.
	 */
	static TextView currentqn, bestqn, rank1alias, rank1attempts, rank1time,
			rank1questions;
	static Button update;
	/**
	 * Static so getchrank1data can compare against this run's mode, key, alias and UID.
	 */
	static String ChallengeMode, ChallengeModeLevel, caller, ttime, UID, alias;
	Boolean qualified;
	/**
	 * best_qn and best_time hold the merged best after onCreate, not the raw stored values.
	 */
	static int attempts = 0, current_qn = 0, best_qn = 0;
	static float best_time = 0;

	Button next, retry;

	/**
	 * Passed to Message.message from the static getchrank1data, which has no Activity of its own.
	 */
	public static Context context;
	int levelcoin = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge_result);
		View bestperformer = findViewById(R.id.bestperformer);
		TextView attemptsview = (TextView) findViewById(R.id.attempts);
		TextView currenttime = (TextView) findViewById(R.id.currentime);
		TextView besttime = (TextView) findViewById(R.id.bestime);
		TextView timeheading = (TextView) findViewById(R.id.timeheading);
		TextView questionheading = (TextView) findViewById(R.id.questionheading);
		TextView total = (TextView) findViewById(R.id.total);
		bestqn = (TextView) findViewById(R.id.bestqn);
		currentqn = (TextView) findViewById(R.id.currentqn);
		rank1alias = (TextView) findViewById(R.id.rank1alias);
		rank1attempts = (TextView) findViewById(R.id.rank1attempts);
		rank1time = (TextView) findViewById(R.id.rank1time);
		rank1questions = (TextView) findViewById(R.id.rank1questions);
		update = (Button) findViewById(R.id.update);
		context = this;

		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			levelcoin = extras.getInt("levelcoin");
			current_qn = extras.getInt("coins");
			caller = extras.getString("caller");
			ChallengeMode = extras.getString("ChallengeMode");
			ttime = extras.getString("ttime");
			// Float.valueOf only accepts a dot as the decimal separator, so "12,5" is rewritten to
			// "12.5" before any parsing below.
			if (ttime.contains(","))
				ttime = ttime.replace(",", ".");
			qualified = extras.getBoolean("qualified");
		}
		// For "sk" modes each level keeps separate records; for example "sk_time_bound" with
		// levelcoin 3 gives the key "sk_time_bound3". The substring call needs a mode of at least
		// two characters.
		if (ChallengeMode.substring(0, 2).compareTo("sk") == 0)
			ChallengeModeLevel = ChallengeMode.concat(String.valueOf(levelcoin));
		else
			ChallengeModeLevel = ChallengeMode;
		UID = pref.getString("UID", "-1");
		alias = pref.getString("alias", "Guestuser");
		// Every time this screen is created it counts as one attempt, so the stored count is
		// incremented and written back straight away.
		attempts = pref.getInt(ChallengeModeLevel.concat("_attempts"), 0) + 1;
		editor.putInt(ChallengeModeLevel.concat("_attempts"), attempts);
		best_qn = pref.getInt(ChallengeModeLevel.concat("_questions"), 0);
		best_time = pref.getFloat(ChallengeModeLevel.concat("_besttime"), 0);

		// Time-bound runs always last 60 s, so the time columns are hidden and the best is simply
		// the highest question count.
		if (ChallengeMode.equals("bh_time_bound")
				|| ChallengeMode.equals("sk_time_bound")) {
			currenttime.setVisibility(View.GONE);
			besttime.setVisibility(View.GONE);
			timeheading.setVisibility(View.GONE);
			questionheading.setText("Questions done");
			questionheading.setLayoutParams(new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT,
					TableLayout.LayoutParams.WRAP_CONTENT, 1f));
			rank1time.setText("");
			best_time = 60;
			ttime = "60.0";
			if (best_qn < current_qn)

				best_qn = current_qn;

		} else if (ChallengeMode.equals("bh_question_bound")
				|| ChallengeMode.equals("sk_question_bound")) {
			// More questions wins, and on equal questions a lower time wins. The stored time is
			// rounded; for example, best 30 at 45 s against this run's 30 at 40.6 s gives
			// best_time 41.
			if (best_qn < current_qn
					|| (best_qn == current_qn && best_time > Float
							.valueOf(ttime))) {
				best_qn = current_qn;
				best_time = Math.round(Float.valueOf(ttime));
			}
			besttime.setText(String.valueOf(best_time) + "s  ");

			// Shows the rounded time with ".0s" appended, so 40.6 appears as "41.0s".
			currenttime
					.setText(Math.round(Float.valueOf(ttime)) + ".0s  ");

		} else if (ChallengeMode.equals("bh_question_infinite")
				|| ChallengeMode.equals("sk_question_infinite")) {
			// Same rule as question-bound, except the winning time is kept unrounded.
			if (best_qn < current_qn) {
				best_qn = current_qn;
				best_time = Float.valueOf(ttime);
			} else if (best_qn == current_qn)
				if (best_time > Float.valueOf(ttime))
					best_time = Float.valueOf(ttime);

			besttime.setText(String.valueOf(best_time) + "s  ");

			currenttime.setText(ttime + "s  ");
		}

		else if (ChallengeMode.equals("bh_infinite")
				|| ChallengeMode.equals("question_infinite")
				|| ChallengeMode.equals("sk_infinite")) {

			// Cumulative modes add this run to the running totals. For example, a stored 50
			// questions / 3000 s plus 10 / 700.4 s gives 60 / 3700.4, shown as "01:01:40".
			total.setText("Total");
			best_qn = best_qn + current_qn;
			best_time = best_time + Float.valueOf(ttime);
			besttime.setText(timeinhrs((int) best_time) + "s  ");

			currenttime.setText(timeinhrs((int) Float.valueOf(ttime).floatValue()) + "s  ");

		}
		// The merged best is written back for every mode; commit writes synchronously before any
		// network call starts.
		editor.putInt(ChallengeModeLevel.concat("_questions"), best_qn);
		editor.putFloat(ChallengeModeLevel.concat("_besttime"), best_time);

		editor.commit();
		attemptsview.setText("Attempt# " + String.valueOf(attempts));
		currentqn.setText(String.valueOf(current_qn));

		bestqn.setText(String.valueOf(best_qn));

		Queue<RankVariablesQueue> rankVariablesQueue;

		// Pending server calls are kept as JSON under "RankQueue" and restored here, so new
		// offline entries are appended to earlier ones.
		String queueStr = pref.getString("RankQueue", null);
		Gson gson = new Gson();
		RankQueue queue = RankQueue.fromJson(queueStr);
		rankVariablesQueue = queue.getRankVariablesQueue();
		// This mode has no best-performer row; the result is only uploaded.
		if (ChallengeMode.equals("question_infinite"))
		{
			bestperformer.setVisibility(View.GONE);
			update.setVisibility(View.GONE);
			if (ConnectionUtil.isOnline(getApplicationContext()))
				ServerDataUpdate.uploadCHData(ChallengeModeLevel,
						String.valueOf(best_time), String.valueOf(best_qn), UID);

			else {
				// Offline results are added to the queue of pending calls.
				rankVariablesQueue
						.add(new RankVariablesQueue(ChallengeModeLevel,
								String.valueOf(best_time), "uploadCHData",
								String.valueOf(best_qn), null));
			}
		} else {

			if (ConnectionUtil.isOnline(getApplicationContext())) {

				update.setVisibility(View.GONE);

				// A server row is inserted for this UID while the "recordAdded" flag is still
				// false.
				if (!pref.getBoolean("recordAdded", false)) {

					String uid = pref.getString("UID", "");
					ServerDataUpdate.insertrow(this, uid);
				}
				// These placeholders stay until getchrank1data is called with the rank-1 data.
				rank1alias.setText("Fetching...");
				rank1attempts.setText("Fetching...");
				rank1time.setText("Fetching...");
			} else {
				// Offline, only the alias view stays visible, to tell the player how to retry.
				rank1alias
						.setText("Please connect to the internet and press \"Update Rank\"");
				rank1attempts.setVisibility(View.GONE);
				rank1time.setVisibility(View.GONE);
				rank1questions.setVisibility(View.GONE);
			}

			if (ChallengeMode.equals("bh_time_bound")
					|| ChallengeMode.equals("sk_time_bound")) {

				if (ConnectionUtil.isOnline(getApplicationContext())) {
					// The time is sent as the fixed "60.0" because every time-bound run has the
					// same length.
					ServerDataUpdate.uploadCHData(ChallengeModeLevel,
							"60.0", String.valueOf(best_qn),
							UID);
					ServerDataUpdate.getCHRank1data(ChallengeModeLevel);
				}

				else {
					// Offline, two entries are queued in this order: upload first, then the rank-1
					// fetch, so a replay fetches rankings that already include this result.
					rankVariablesQueue.add(new RankVariablesQueue(
							ChallengeModeLevel, "60.0", "uploadCHData",
							String.valueOf(best_qn), null));
					rankVariablesQueue.add(new RankVariablesQueue(
							ChallengeModeLevel, "60.0", "getCHRank1data",
							String.valueOf(best_qn), null));
				}
			} else if (ChallengeMode.equals("bh_question_bound")
					|| ChallengeMode.equals("sk_question_bound")) {
				if (ConnectionUtil.isOnline(getApplicationContext())) {

					ServerDataUpdate.uploadCHData(ChallengeModeLevel,
							String.valueOf(best_time), String.valueOf(best_qn),
							UID);

					ServerDataUpdate.getCHRank1data(ChallengeModeLevel);
				}

				else {
					rankVariablesQueue.add(new RankVariablesQueue(
							ChallengeModeLevel, String.valueOf(best_time),
							"uploadCHData", String.valueOf(best_qn), null));
					rankVariablesQueue.add(new RankVariablesQueue(
							ChallengeModeLevel, String.valueOf(best_time),
							"getCHRank1data", String.valueOf(best_qn), null));
				}
			} else if (ChallengeMode.equals("bh_question_infinite")
					|| ChallengeMode.equals("sk_question_infinite")) {
				if (ConnectionUtil.isOnline(getApplicationContext())) {

					ServerDataUpdate.uploadCHData(ChallengeModeLevel,
							String.valueOf(best_time), String.valueOf(best_qn),
							UID);

					ServerDataUpdate.getCHRank1data(ChallengeModeLevel);
				} else {
					rankVariablesQueue.add(new RankVariablesQueue(
							ChallengeModeLevel, String.valueOf(best_time),
							"uploadCHData", String.valueOf(best_qn), null));
					rankVariablesQueue.add(new RankVariablesQueue(
							ChallengeModeLevel, String.valueOf(best_time),
							"getCHRank1data", String.valueOf(best_qn), null));
				}
			} else {
				if (ConnectionUtil.isOnline(getApplicationContext())) {

					ServerDataUpdate.uploadCHData(ChallengeModeLevel,
							String.valueOf(best_time), String.valueOf(best_qn),
							UID);

					ServerDataUpdate.getCHRank1data(ChallengeModeLevel);
				} else {
					rankVariablesQueue.add(new RankVariablesQueue(
							ChallengeModeLevel, String.valueOf(best_time),
							"uploadCHData", String.valueOf(best_qn), null));
					rankVariablesQueue.add(new RankVariablesQueue(
							ChallengeModeLevel, String.valueOf(best_time),
							"getCHRank1data", String.valueOf(best_qn), null));
				}
			}
		}
		// The whole queue is saved back whether or not anything was added.
		editor.putString("RankQueue", gson.toJson(queue));
		editor.commit();
		try {
			update.setOnClickListener(this);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Fills the best-performer row from the top-ranked entry's fields. All four must be non-null
	 * and non-empty; otherwise the update button reappears with "Please retry". When the player's
	 * best beats the entry, the player's own values are shown and pushed through setCHRank1data.
	 * Any exception, such as a non-numeric field, is printed and swallowed.
	 */
	public static void getchrank1data(String rank1alias1, String rank1attempts1,
			String rank1time1, String rank1question1) {
		try {

			if (rank1question1 != null && rank1time1 != null
					&& rank1attempts1 != null && rank1alias1 != null
					&& !rank1question1.isEmpty() && !rank1time1.isEmpty()
					&& !rank1attempts1.isEmpty() && !rank1alias1.isEmpty()) {
				if (ChallengeMode.equals("bh_time_bound")
						|| ChallengeMode.equals("sk_time_bound")) {
					rank1time.setVisibility(View.GONE);
					// The entry is kept only if its count is strictly above this run's current_qn
					// and its attempts are nonzero; a tie goes to the player.
					if (Integer.valueOf(rank1question1) > current_qn
							&& Integer.valueOf(rank1attempts1) != 0) {

						rank1alias.setText(rank1alias1);
						rank1attempts.setText("Attempts: " + rank1attempts1);
						rank1questions.setText("Questions done: "
								+ rank1question1);

					} else {
						rank1alias.setText(alias);
						rank1attempts.setText("Attempts: "
								+ String.valueOf(attempts));
						rank1questions.setText("Questions done: "
								+ String.valueOf(best_qn));
						ServerDataUpdate.setCHRank1data(ChallengeModeLevel,
								String.valueOf(best_time), UID, alias,
								String.valueOf(attempts),
								String.valueOf(best_qn));
					}
				}

				else if (ChallengeMode.equals("bh_question_bound")
						|| ChallengeMode.equals("sk_question_bound")) {
					// The entry wins if it has more questions than best_qn, or equal questions and
					// a time not above the player's. For example, entry 30 / 40 s against player
					// 30 / 38 s gives the player the top row.
					if (Integer.valueOf(rank1question1) >= best_qn
							&& ((Integer.valueOf(rank1question1) != best_qn || !(best_time < Float
									.valueOf(rank1time1))))) {

						rank1alias.setText(rank1alias1);
						rank1attempts.setText("Attempts: " + rank1attempts1);
						rank1questions.setText("Questions: " + rank1question1);

						rank1time.setText("Time: " + rank1time1 + "s ");
					} else {
						rank1alias.setText(alias);
						rank1attempts.setText("Attempts: "
								+ String.valueOf(attempts));
						rank1questions.setText("Questions: "
								+ String.valueOf(best_qn));
						rank1time.setText("Time: " + String.valueOf(best_time)
								+ "s ");
						ServerDataUpdate.setCHRank1data(ChallengeModeLevel,
								String.valueOf(best_time), UID, alias,
								String.valueOf(attempts),
								String.valueOf(best_qn));
					}
				} else if (ChallengeMode.equals("bh_question_infinite")
						|| ChallengeMode.equals("sk_question_infinite")) {

					if (Integer.valueOf(rank1question1) >= best_qn
							&& ((Integer.valueOf(rank1question1) != best_qn || !(best_time < Float
									.valueOf(rank1time1))))) {

						rank1alias.setText(rank1alias1);
						rank1attempts.setText("Attempts: " + rank1attempts1);
						rank1questions.setText("Questions: " + rank1question1);

						rank1time.setText("Time: " + rank1time1 + "s ");
					} else {
						rank1alias.setText(alias);
						rank1attempts.setText("Attempts: "
								+ String.valueOf(attempts));
						rank1questions.setText("Questions: "
								+ String.valueOf(best_qn));
						rank1time.setText("Time: " + String.valueOf(best_time)
								+ "s ");
						ServerDataUpdate.setCHRank1data(ChallengeModeLevel,
								String.valueOf(best_time), UID, alias,
								String.valueOf(attempts),
								String.valueOf(best_qn));
					}

				} else {

					// Same rule as question-bound, plus the entry needs nonzero attempts; times
					// are shown via timeinhrs as totals.
					if (Integer.valueOf(rank1question1) >= best_qn
							&& ((Integer.valueOf(rank1question1) != best_qn || !(best_time < Float
									.valueOf(rank1time1))))
							&& Integer.valueOf(rank1attempts1) != 0) {

						rank1alias.setText(rank1alias1);
						rank1attempts.setText("Attempts: " + rank1attempts1);
						rank1questions.setText("Questions: " + rank1question1);

						rank1time.setText("Time: "
								+ timeinhrs((int) Float.valueOf(rank1time1).floatValue())
								+ "s ");
					} else {
						rank1alias.setText(alias);
						rank1attempts.setText("Attempts: "
								+ String.valueOf(attempts));
						rank1questions.setText("Questions: "
								+ String.valueOf(best_qn));
						rank1time.setText("Time: " + timeinhrs((int) best_time)
								+ "s ");
						ServerDataUpdate.setCHRank1data(ChallengeModeLevel,
								String.valueOf(best_time), UID, alias,
								String.valueOf(attempts),
								String.valueOf(best_qn));
					}
				}
			}

			else {

				update.setVisibility(View.VISIBLE);
				Message.message(context, "Please retry");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the update button retries; any other view id sends the player back to MenuActivity
		// and closes this screen.
		switch (v.getId()) {
		case R.id.update:
			if (ConnectionUtil.isOnline(this)) {
				Message.message(this, "Fetching...");
				// The rank views hidden by the offline branch of onCreate are restored before the
				// queued calls are handed to ConnectionUtil.updateRankQueue.
				update.setVisibility(View.GONE);
				rank1alias.setText("Fetching...");
				rank1attempts.setVisibility(View.VISIBLE);
				rank1time.setVisibility(View.VISIBLE);
				rank1questions.setVisibility(View.VISIBLE);

				ConnectionUtil.updateRankQueue(getApplicationContext());

			} else
				Message.message(this, "Please connect to the internet first");
			break;
		default:

			Intent intent = new Intent(this, MenuActivity.class);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Formats seconds as HH:MM:SS from one hour upward and as MM:SS below it; for example 125
	 * gives "02:05" and 3725 gives "01:02:05". Fractions are dropped by the callers' int casts.
	 */
	public static String timeinhrs(int seconds) {
		int s;
		String time = "%02d:%02d:%02d";
		String time2 = "%02d:%02d";
		int h = (seconds / 3600);
		int m = (seconds / 60) - (h * 60);
		s = seconds % 60;

		if (seconds >= 3600)
			time = String.format(time, h, m, s);
		else
			time = String.format(time2, m, s);
		return time;

	}
}
