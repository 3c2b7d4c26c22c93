/*
 * Sends the app's user, score and leaderboard data to a PHP backend as form-encoded HTTP POSTs,
 * and fetches ranks and top-scorer records back. Each public static method builds a one-shot
 * AsyncTask that holds its arguments and calls execute(), so the caller returns at once and the
 * request runs off the main thread. Tasks that only write either log or discard the reply.
 * insertrow, usertoken and userdata record success as flags in the "MyPrefs" SharedPreferences,
 * and userdata queues its fields there under "RankQueue" when the server refuses them. Rank and
 * top-scorer tasks hand their results from onPostExecute to static methods on the ByHeart, Learn
 * or Challenge result activities.
 */
package com.cyveto.mathfun.datasync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.cyveto.mathfun.byheart.ByHeartResultActivity;
import com.cyveto.mathfun.challenge.ChallengeResultActivity;
import com.cyveto.mathfun.learn.LearnResultActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerDataUpdate {
	/**
	 * Shared by getBHrank1dataAsync and getCHrank1dataAsync. Each writes its raw reply here in
	 * doInBackground and parses it back from here in onPostExecute, so a task reads whatever
	 * either of them last stored. The field is "" until the first such request finishes, and a
	 * failed request also stores "".
	 */
	static String rank1data="";

	// The system property mathfun.server (scheme, host and port) points the app at another server.
	static String server() {
		// Read on every request, so a change to the property affects tasks that start afterwards.
		// Each task appends its endpoint path, e.g. the default plus "/appdata/get_rank.php".
		return System.getProperty("mathfun.server", "https://mathfun.example");
	}
	
	/**
	 * Returns immediately. The outcome shows up later only through the recordAdded flag in
	 * MyPrefs, which is set only on an HTTP 200 reply.
	 */
	public static void insertrow(Context context, String UID) {
		Log.d("server data inserting", UID);
		insertrowAsync i = new insertrowAsync(context, UID);
		i.execute();
	}
	
	/**
	 * Fire-and-forget: the reply is never inspected and nothing is recorded locally, so the caller
	 * cannot tell whether the alias was stored.
	 */
	public static void setAlias(String UID,String alias) {
		aliasAsync a = new aliasAsync(UID, alias);
		a.execute();
	}
	
	/**
	 * Unlike the other writes, a non-200 reply does not drop the data: userdataAsync appends part
	 * of it to the RankQueue preference.
	 */
	public static void userdata(Context context, String UID,String userid,String name,String email,String alias) {
		userdataAsync u = new userdataAsync(context, UID, userid, name, email, alias);
		u.execute();
	}
	
	/**
	 * A 200 reply sets token_sent in MyPrefs; any other outcome leaves that flag as it was.
	 */
	public static void usertoken(Context context, String UID, String token) {
		usertokenAsync u = new usertokenAsync(context, UID, token);
		u.execute();
	}
	
	public static void uploadBHData(Context context, String caller, String time, String UID, String table) {
		// Posts caller, time, UID and table to upload_data.php. The reply body is read and
		// dropped, so callers learn nothing about the outcome.
		uploadBHDataAsync u = new uploadBHDataAsync(context, caller, time, UID, table);
		u.execute();
	}
	
	public static void addBHRanknum(String caller,String time, String table) {
		// Posts caller, time and table to addranknum.php with no UID; the server's reply is only
		// logged.
		addBHRanknumAsync a = new addBHRanknumAsync(caller,time, table);
		a.execute();
	}
	
	public static void getBHRank(String caller,String time,String whichrank, String table) {
		// The rank arrives later through ByHeartResultActivity.setrank when table is "bh" and
		// through LearnResultActivity.setrank otherwise. whichrank and caller are passed back
		// unchanged so the activity can tell replies apart; whichrank itself is never sent to the
		// server.
		getBHrankAsync g = new getBHrankAsync(caller,time,whichrank, table);
		g.execute();
	}
	
	public static void getBHcurrentrank(String caller,String time,String whichrank, String table) {
		// Sends the same request to the same get_rank.php endpoint and delivers the result the
		// same way as getBHRank; only the task class differs, and it skips the download log.
		getBHcurrentrankAsync g = new getBHcurrentrankAsync(caller,time,whichrank,table);
		g.execute();
	}
	
	public static void setBHRank1data(String caller,String time,String UID,String alias, String attempts) {
		// The endpoint is fixed to set_bh_rank1data.php, and no table field is sent, unlike the
		// rank calls.
		setBHrank1dataAsync s=new setBHrank1dataAsync(caller, time, UID, alias, attempts);
		s.execute();
	}
	
	public static void getBHRank1data(String caller, String table) {
		// table is not sent to the server. It only chooses whether ByHeartResultActivity or
		// LearnResultActivity receives the parsed alias, attempts and time.
		getBHrank1dataAsync g=new getBHrank1dataAsync(caller, table);
		g.execute();
	}
	
	//-------------ChallengeMode---------------------------
	
	public static void uploadCHData(String caller, String time, String questions, String UID) {
		// Posts caller, time, questions and UID to upload_ch_data.php; the reply is only logged.
		uploadCHDataAsync u=new uploadCHDataAsync(caller, time, questions, UID);
		u.execute();
	}
	
	public static void getCHRank1data(String caller) {
		// The parsed result always goes to ChallengeResultActivity.getchrank1data; there is no
		// table choice as in the by-heart variant.
		getCHrank1dataAsync g=new getCHrank1dataAsync(caller);
		g.execute();
	}
	
	public static void setCHRank1data(String caller, String time,String UID,String alias, String attempts, String questions) {
		// Same fields as setBHRank1data plus questions, posted to set_ch_rank1data.php.
		setCHrank1dataAsync s=new setCHrank1dataAsync(caller, time, UID, alias, attempts, questions);
		s.execute();
	}
	
	/**
	 * Raw AsyncTask with Object params. execute() is called with no arguments, so params is empty
	 * and all input comes from the fields set in the constructor.
	 */
	private static class insertrowAsync extends AsyncTask {
		private Context context;
		private String UID;
		
		public insertrowAsync(Context context, String UID){
			this.context = context;
			this.UID = UID;
		}
		@Override
		protected Object doInBackground(Object[] params) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("UID",UID));
	            
	        // Each task builds a new DefaultHttpClient per request and URL-encodes its name/value
	        // list with UrlEncodedFormEntity; every task in this class follows this pattern.
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/insertrows.php");
	        Log.d("test - sending uid", "insertrows.php called"+UID);
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
	            
	            if (response.getStatusLine().getStatusCode() == 200) {
	            	// commit() blocks until the write is done, which is acceptable here because
	            	// doInBackground runs off the main thread. A status other than 200 leaves
	            	// recordAdded as it was.
	            	SharedPreferences pref = context.getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putBoolean("recordAdded", true);
					editor.commit();
				}
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;

		}
	}

	private static class aliasAsync extends AsyncTask {
		private String UID,alias;
		
		public aliasAsync(String UID, String alias) {
			this.UID = UID;
			this.alias = alias;
		}
		@Override
		protected Object doInBackground(Object[] params) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("UID",UID));
	        paramlist.add(new BasicNameValuePair("alias",alias));
	            
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/setalias.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            // The response is discarded, so a server error looks the same as success to every
	            // caller.
	            httpclient.execute(httppost);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;
		}
	}

	private static class usertokenAsync extends AsyncTask {
		private String UID, token;
		private Context context;
		
		public usertokenAsync(Context context,String UID, String token) {
			this.UID = UID;
			this.token = token;
			this.context = context;
		}
		@Override
		protected Object doInBackground(Object[] params) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("UID",UID));
	        paramlist.add(new BasicNameValuePair("token",token));
	            
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/usertoken.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
	            
	            // Only a 200 status marks the token as sent; an error reply or an IOException
	            // leaves token_sent unchanged.
	            if (response.getStatusLine().getStatusCode() == 200) {
	            	SharedPreferences pref = context.getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putBoolean("token_sent", true);
					editor.commit();
					Log.d("test-gcm-sent", "token sent");
				}
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;
		}
	}
	
	private static class userdataAsync extends AsyncTask {
		Context context;
		private String UID,userid,name,email,alias;
		
		public userdataAsync(Context context, String UID,String userid,String name,String email,String alias) {
			this.context = context;
			this.UID = UID;
			this.userid = userid;
			this.name = name;
			this.email = email;
			this.alias = alias;
		}
		@Override
		protected Object doInBackground(Object[] params) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("UID",UID));
	        paramlist.add(new BasicNameValuePair("userid",userid));
	        paramlist.add(new BasicNameValuePair("name",name));
	        paramlist.add(new BasicNameValuePair("email",email));
	        paramlist.add(new BasicNameValuePair("alias",alias));
	            
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/userdata.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
	            
				// The editor is opened before the status check because both branches write through
				// it.
				SharedPreferences pref = context.getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
	            
	            if (response.getStatusLine().getStatusCode() == 200) {
					editor.putBoolean("userdetailsAdded", true);
					editor.commit();
				} else {
					// store the unsent user data in the saved RankQueue
					String queueStr = pref.getString("RankQueue", null);
					Gson gson = new Gson();
					// Reads back the queue stored by earlier failures under the same key. queueStr
					// is null if nothing was ever saved, and how that is handled is left to
					// RankQueue.fromJson.
					RankQueue q = RankQueue.fromJson(queueStr);
					Queue<RankVariablesQueue> rankVariablesQueue = q.getRankVariablesQueue();
					
					// Only userid, name and email are kept, together with the literal "userdata"
					// and a null; UID and alias are not queued.
					rankVariablesQueue.add(new RankVariablesQueue(userid, name, "userdata", email, null));
					
					// Only the inner queue is serialised, then wrapped by hand in an object under
					// the rankVariablesQueue key. This gives the same shape that fromJson reads on
					// the next failure; a one-entry queue becomes {"rankVariablesQueue":[{...}]}.
					queueStr = gson.toJson(rankVariablesQueue);
					queueStr = "{\"rankVariablesQueue\":"+queueStr+"}";
					editor.putString("RankQueue", queueStr);
					Log.d("test111-queuestr",queueStr);
					editor.commit();
					
				}
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;

		}
	}
	
	private static class uploadBHDataAsync extends AsyncTask {
		private Context context;
		private String caller,time,UID,table;
		
		public uploadBHDataAsync(Context context, String caller, String time, String UID,String table) {
			this.context = context;
			this.caller = caller;
			this.time = time;
			this.UID = UID;
			this.table = table;
		}
		@Override
		protected Object doInBackground(Object[] params) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("caller",caller));
	        paramlist.add(new BasicNameValuePair("time",time));
	        paramlist.add(new BasicNameValuePair("UID",UID));
	        paramlist.add(new BasicNameValuePair("table",table));
	        
	        
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/upload_data.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
	            // Reads the whole body into a string and discards it.
	            EntityUtils.toString(response.getEntity());
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;

		}
	}
	
	private static class addBHRanknumAsync extends AsyncTask {
		private String caller,time,table;
		
		public addBHRanknumAsync(String caller, String time, String table) {
			this.caller = caller;
			this.time = time;
			this.table = table;
		}
		@Override
		protected Object doInBackground(Object[] params) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("caller",caller));
	        paramlist.add(new BasicNameValuePair("time",time));
	        paramlist.add(new BasicNameValuePair("table",table));
	        
	        
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/addranknum.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
	          HttpEntity entity=response.getEntity();
	          String responseStr = EntityUtils.toString(entity);
	    		Log.d("test-addBHRanknum", responseStr);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;

		}
	}
	
	/**
	 * Unlike the write tasks, this one overrides onPostExecute, which AsyncTask runs on the main
	 * thread after doInBackground returns, to hand the rank to an activity.
	 */
	private static class getBHrankAsync extends AsyncTask<Void,Void,Void> {
		// Each call keeps its own reply, "NA" until the server gives one: queued calls run one
		// after another, and a shared field would hand an earlier call the next one's rank, or a
		// failed call the last one's, before its onPostExecute runs.
		private String caller,time,whichrank,table,rank = "NA";
		
		public getBHrankAsync(String caller, String time, String whichrank,String table) {
			this.caller = caller;
			this.time = time;
			this.whichrank = whichrank;
			this.table = table;
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("caller",caller));
	        paramlist.add(new BasicNameValuePair("time",time));
	        paramlist.add(new BasicNameValuePair("table",table));
	        
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/get_rank.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
	          // Only a 200 reply counts as a rank, and its body text is passed on as is, with no
	          // parsing or trimming. Any other status gives "NA".
	          if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity=response.getEntity();
				 rank = EntityUtils.toString(entity);
				} else {
					 rank = "NA";
				}
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;

		}
		
		@Override
		protected void onPostExecute(Void v) {
			Log.d("Downloaded ", rank);
			
			// table must be non-null here. "bh" routes to ByHeartResultActivity, and any other
			// value routes to LearnResultActivity.
			if (table.equals("bh")) {
				ByHeartResultActivity.setrank(rank,whichrank,caller);
			}
			else {
				LearnResultActivity.setrank(rank,whichrank,caller);
			}
		}
	}
	
	private static class getBHcurrentrankAsync extends AsyncTask<Void,Void,Void> {
		// Keeps its own reply, "NA" until the server gives one, as getBHrankAsync does.
		private String caller,time,whichrank,table,rank = "NA";
		
		public getBHcurrentrankAsync(String caller, String time, String whichrank,String table) {
			this.caller = caller;
			this.time = time;
			this.whichrank = whichrank;
			this.table = table;
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("caller",caller));
	        paramlist.add(new BasicNameValuePair("time",time));
	        paramlist.add(new BasicNameValuePair("table",table));
	        
	        HttpClient httpclient = new DefaultHttpClient();            
	        // Same endpoint and parameters as getBHrankAsync; the two tasks differ only in
	        // logging.
	        HttpPost httppost = new HttpPost(server() + "/appdata/get_rank.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
	          if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity=response.getEntity();
				 rank = EntityUtils.toString(entity);
				} else {
					rank = "NA";
				}
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;

		}
		
		@Override
		protected void onPostExecute(Void v) {
			if (table.equals("bh")) {
				ByHeartResultActivity.setrank(rank,whichrank,caller);
			}
			else {
				LearnResultActivity.setrank(rank,whichrank,caller);
			}
		}
	}

	private static class setBHrank1dataAsync extends AsyncTask {
		private String caller,time,UID,alias,attempts;
		
		public setBHrank1dataAsync(String caller, String time, String UID, String alias, String attempts) {
			this.caller = caller;
			this.time = time;
			this.UID = UID;
			this.alias = alias;
			this.attempts = attempts;
		}
		@Override
		protected Object doInBackground(Object[] params) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("caller",caller));
	        paramlist.add(new BasicNameValuePair("time",time));
	        paramlist.add(new BasicNameValuePair("attempts",attempts));
	        paramlist.add(new BasicNameValuePair("UID",UID));
	        paramlist.add(new BasicNameValuePair("alias",alias));
	        
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/set_bh_rank1data.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
	            HttpEntity entity=response.getEntity();
		          String responseStr = EntityUtils.toString(entity);
		    		Log.d("test-setrank1data", responseStr);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;

		}
	}
	
	private static class getBHrank1dataAsync extends AsyncTask<Void,Void,Void> {
		private String caller,table;
		
		public getBHrank1dataAsync(String caller,String table) {
			this.caller = caller;
			this.table = table;
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			// Starts as "" so that a failed request stores an empty string in rank1data, which
			// then fails JSON parsing in onPostExecute.
			String responseStr = "";
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("caller",caller));
	        
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/get_bh_rank1data.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity=response.getEntity();
				responseStr = EntityUtils.toString(entity);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        // Stored in the shared static field rather than a task field; onPostExecute reads it
	        // back from there.
	        rank1data = responseStr;
	        Log.d("rank mili", rank1data);
	        return null;

		}
		
		@Override
		protected void onPostExecute(Void v) {
			Log.d("Downloaded ", rank1data);
	
	        // These "" defaults are what the activity receives for any field that was not parsed.
	        String alias="",time="",attempts="";
	        
	        try {
				// getString throws at the first missing key, so every field after it stays "". A
				// reply {"alias":"A"} yields alias "A" with time and attempts "". An empty reply
				// fails in the constructor and leaves all three empty.
				JSONObject jsonObj = new JSONObject(rank1data);
				alias = jsonObj.getString("alias");
				time = jsonObj.getString("time");
				attempts = jsonObj.getString("attempts");			
	        } catch (JSONException e) { e.printStackTrace(); }
	        
			// table is used only here and is never sent, so it must be non-null for this
			// comparison.
			if (table.equals("bh")) {
				// The arguments go in the order alias, attempts, time, which differs from the
				// order the keys are read above.
				ByHeartResultActivity.getrank1data(alias,attempts,time);
			}
			else {
				LearnResultActivity.getrank1data(alias,attempts,time);
			}
		}
	}
	
	
	private static class setCHrank1dataAsync extends AsyncTask {
		private String caller,time,UID,alias,attempts, questions;
		
		public setCHrank1dataAsync(String caller, String time, String UID, String alias, String attempts, String questions) {
			this.caller = caller;
			this.time = time;
			this.UID = UID;
			this.alias = alias;
			this.attempts = attempts;
			this.questions = questions;
		}
		@Override
		protected Object doInBackground(Object[] params) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("caller",caller));
	        paramlist.add(new BasicNameValuePair("time",time));
	        paramlist.add(new BasicNameValuePair("attempts",attempts));
	        paramlist.add(new BasicNameValuePair("UID",UID));
	        paramlist.add(new BasicNameValuePair("alias",alias));
	        paramlist.add(new BasicNameValuePair("questions",questions));
	        
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/set_ch_rank1data.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
	            HttpEntity entity=response.getEntity();
		          String responseStr = EntityUtils.toString(entity);
		    		Log.d("test-setchrank1data", responseStr);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;

		}
	}
	
	private static class uploadCHDataAsync extends AsyncTask {
		private String caller,time,questions,UID;
		
		public uploadCHDataAsync(String caller, String time, String questions, String UID) {
			this.caller = caller;
			this.time = time;
			this.questions = questions;
			this.UID = UID;
		}
		@Override
		protected Object doInBackground(Object[] params) {
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("caller",caller));
	        paramlist.add(new BasicNameValuePair("time",time));
	        paramlist.add(new BasicNameValuePair("questions",questions));
	        paramlist.add(new BasicNameValuePair("UID",UID));
	        
	        HttpClient httpclient = new DefaultHttpClient();            
	        HttpPost httppost = new HttpPost(server() + "/appdata/upload_ch_data.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
	            HttpEntity entity=response.getEntity();
	            String responseStr = EntityUtils.toString(entity);
		        Log.d("test-uploadCHData",responseStr);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        return null;

		}
	}
	
	private static class getCHrank1dataAsync extends AsyncTask<Void,Void,Void> {
		private String caller;
		
		public getCHrank1dataAsync(String caller) {
			this.caller = caller;
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			String responseStr = "";
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
	        paramlist.add(new BasicNameValuePair("caller",caller));
	        
	        HttpClient httpclient = new DefaultHttpClient();            
	        // Unlike the by-heart reader, only caller is sent, to get_ch_rank1data.php.
	        HttpPost httppost = new HttpPost(server() + "/appdata/get_ch_rank1data.php");
	        try {
	            httppost.setEntity(new UrlEncodedFormEntity(paramlist));
	            HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity=response.getEntity();
				responseStr = EntityUtils.toString(entity);
				Log.d("test-getchrank1data", responseStr);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        // Writes the same static rank1data as getBHrank1dataAsync, so the two readers share
	        // one slot.
	        rank1data = responseStr;
	        Log.d("rank mili", rank1data);
	        return null;

		}
		
		@Override
		protected void onPostExecute(Void v) {
			Log.d("Downloaded ", rank1data);
	
	        String alias="",time="",attempts="",questions="";
	        
	        try {
				// Adds a questions key. As in the by-heart version, a missing key or an empty
				// reply leaves that value and all later ones as "".
				JSONObject jsonObj = new JSONObject(rank1data);
				alias = jsonObj.getString("alias");
				time = jsonObj.getString("time");
				attempts = jsonObj.getString("attempts");
				questions = jsonObj.getString("questions");
	        } catch (JSONException e) { e.printStackTrace(); }
	        
	        // Delivered to the challenge activity even when parsing failed and all four values are
	        // "".
	        ChallengeResultActivity.getchrank1data(alias,attempts,time,questions);
				
		}
	}
}
