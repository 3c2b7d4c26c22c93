/*
 * Shows the outcome of one by-heart drill run and keeps per-module progress in the "MyPrefs"
 * preferences, with keys built from the module id plus "_attempts", "_besttime" and "_bestrank".
 * onCreate reads the run's extras, counts the attempt and compares the time with the stored best.
 * It then sends uploads and rank requests through ServerDataUpdate when online. Offline, it
 * appends the same requests as RankVariablesQueue entries to a JSON queue stored under
 * "RankQueue", which the Update Rank button later passes to ConnectionUtil.updateRankQueue. Views
 * and run data are static so the static setrank and getrank1data can update whichever result
 * screen was created last. The screen can also share a screenshot through external storage, and it
 * may offer a rate or share prompt on back.
 */
package com.cyveto.mathfun.byheart;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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
import com.cyveto.mathfun.performance.PerformanceResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Queue;

public class ByHeartResultActivity extends Activity implements View.OnClickListener {
    int levelcoin = 0;
    /**
     * Static and reassigned by every onCreate, so the static callbacks below always write into the
     * most recently created result screen.
     */
    static TextView  rank1attempts,rank1time,rank1alias,rank1heading,callername;

    static TextView currentrank,bestrank;
    public static final String Question = "QUESTION";
    String dirPath = "";
    int stars = -1;
    /**
     * caller is the module id from the extras; it prefixes every per-module preference key and is
     * compared with the module named in each rank reply.
     */
    static String alias, caller, ttime, UID;
    Handler handler = new Handler();
    Boolean qualified;

    static int attempts = 0;
    static int rank = 0;
    static int time = 10000;
    /**
     * Table tag passed with every server call and stored in every queued entry.
     */
    static String table = "bh";

    Button retry, next, nextlevel;
    static Button update;

    View empty_layout;
    private final int STORAGE_PERMISSION = 101;

    /**
     * Set in onCreate; setrank uses it to open preferences and show messages without an instance.
     */
    public static Context context = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_byheart_result);
        TextView aliasname = (TextView) findViewById(R.id.aliasname);
        callername = (TextView) findViewById(R.id.callername);
        TextView attemptsview = (TextView) findViewById(R.id.attempts);
        TextView drillstars = (TextView) findViewById(R.id.drillstars);
        TextView currenttime = (TextView) findViewById(R.id.currentime);
        TextView besttime = (TextView) findViewById(R.id.bestime);

        rank1heading = (TextView)findViewById(R.id.rank1heading);
        bestrank = (TextView) findViewById(R.id.bestrank);
        currentrank = (TextView) findViewById(R.id.currentrank);
        rank1alias = (TextView) findViewById(R.id.rank1alias);
        rank1attempts = (TextView)findViewById(R.id.rank1attempts);
        rank1time = (TextView)findViewById(R.id.rank1time);

        retry = (Button) findViewById(R.id.retry);
        nextlevel = (Button) findViewById(R.id.nextlevel);
        next = (Button) findViewById(R.id.next);
        update = (Button)findViewById(R.id.update);

        empty_layout = findViewById(R.id.empty_layout);
        context = ByHeartResultActivity.this;

        nextlevel.setText("Share your result");

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Hides empty_layout 3000 ms after creation by posting to the main-thread handler.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                empty_layout.setVisibility(View.GONE);
            }
        };

        handler.postDelayed(r, 3000);

        if (extras != null) {
            levelcoin = extras.getInt("levelcoin");
            stars = extras.getInt("stars");
            caller = extras.getString("caller");
            ttime = extras.getString("ttime");
            // A decimal comma is turned into a point so Float.valueOf and BigDecimal can parse the
            // time, e.g. "12,5" becomes "12.5".
            if (ttime.contains(","))
                ttime = ttime.replace(",", ".");
            qualified = extras.getBoolean("qualified");
        }

        UID = pref.getString("UID","-1");
        alias = pref.getString("alias","Guestuser");
        // The attempt count goes up and is committed before any ranking, so qualified and
        // unqualified runs both count: a stored 3 becomes 4 and shows as "Attempt# 4".
        attempts = pref.getInt(caller.concat("_attempts"), 0);
        ++attempts;
        editor.putInt(caller.concat("_attempts"), attempts);
        editor.commit();
        // -1 means no best rank has been stored for this module yet.
        rank = pref.getInt(caller.concat("_bestrank"), -1);
        aliasname.setText(alias);
        callername.setText("Module: "+callerName(caller));
        currenttime.setText(ttime + "s  ");
        attemptsview.setText("Attempt# " + attempts);

        // Online: the Update Rank button is hidden, the server row is inserted unless
        // "recordAdded" is already set, and the rank fields show "Fetching..." until setrank or
        // getrank1data fills them. Offline, the rank-1 area is replaced by a prompt to connect and
        // press Update Rank.
        if (ConnectionUtil.isOnline(this)){
            update.setVisibility(View.GONE);
            if (!pref.getBoolean("recordAdded",false))
                ServerDataUpdate.insertrow(this, pref.getString("UID",""));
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

        // Entries added below are written back under the same key at the end of onCreate, so a
        // request queued here is kept across screens.
        String queueStr = pref.getString("RankQueue",null);
        Gson gson = new Gson();
        RankQueue queue = RankQueue.fromJson(queueStr);
        Queue<RankVariablesQueue> rankVariablesQueue = queue.getRankVariablesQueue();

        if (qualified == true) {
            retry.setText("Improve your score");
            if (ConnectionUtil.isOnline(this))
                ServerDataUpdate.addBHRanknum(caller, ttime, table);
            else
                rankVariablesQueue.add (new RankVariablesQueue(caller, ttime, "addBHRanknum", "NA", table));
            // A stored -1 means no best time yet, so this run's time becomes the best and its rank
            // is requested as "samerank".
            if (pref.getFloat(caller.concat("_besttime"), -1) == -1) {
                editor.putFloat(caller.concat("_besttime"), Float.valueOf(ttime));
                editor.commit();
                if (ConnectionUtil.isOnline(this)) {
                    ServerDataUpdate.uploadBHData(this,caller, ttime, UID, table);
                    ServerDataUpdate.getBHRank(caller,ttime,"samerank",table);
                }
                else {
                    rankVariablesQueue.add(new RankVariablesQueue(caller, ttime, "uploadBHData", "NA", table));
                    rankVariablesQueue.add(new RankVariablesQueue(caller, ttime, "getBHRank", "samerank", table));
                }
            }
            else {
                // new BigDecimal(float) keeps the float's exact binary value: a stored 12.3f
                // becomes 12.30000019073486328125, which compares greater than "12.3", so i is 1
                // and an equal time also counts as a new best.
                BigDecimal b1 = new BigDecimal(pref.getFloat(caller.concat("_besttime"), -1));
                BigDecimal b2 = new BigDecimal(ttime);
                int i = b1.compareTo(b2);
                // The new time is not slower, so it replaces the best, and the "samerank" reply
                // sets both the best and the current rank.
                if (i>=0) {
                    editor.putFloat(caller.concat("_besttime"), Float.valueOf(ttime));
                    editor.commit();
                    if (ConnectionUtil.isOnline(this)) {
                        ServerDataUpdate.uploadBHData(this, caller, ttime, UID,table);
                        ServerDataUpdate.getBHRank(caller,ttime,"samerank",table);
                    }
                    else{
                        rankVariablesQueue.add (new RankVariablesQueue(caller, ttime, "uploadBHData", "NA",table));
                        rankVariablesQueue.add (new RankVariablesQueue(caller, ttime, "getBHRank", "samerank", table));
                    }
                }
                else {
                    // Slower than the best: the shown best rank stays the stored one ("NA" while
                    // none is stored yet), the stored best time is re-uploaded, and only the
                    // current rank is asked for.
                    bestrank.setText(rank == -1 ? "NA" : String.valueOf(rank));
                    if (ConnectionUtil.isOnline(this)) {
                        ServerDataUpdate.uploadBHData(this,caller, String.valueOf(pref.getFloat(caller.concat("_besttime"),-1)),UID,table);
                        ServerDataUpdate.getBHcurrentrank(caller,ttime,"currentrank",table);
                    }
                    else{
                        rankVariablesQueue.add (new RankVariablesQueue(caller, String.valueOf(pref.getFloat(caller.concat("_besttime"),-1)), "uploadBHData", "NA", table));
                        rankVariablesQueue.add (new RankVariablesQueue(caller, ttime, "getBHcurrentrank", "currentrank", table));
                    }
                }
            }
        }
        else {
            // An unqualified run earns 0 stars and no time; the stored best (String.valueOf(-1f)
            // gives "-1.0" when there is none) is still uploaded, and the rank-1 row is fetched.
            retry.setText("Retry");
            stars = 0;
            ttime="NA";
            currentrank.setText("NA");
            currenttime.setText("NA    ");
            if (ConnectionUtil.isOnline(this)) {
                ServerDataUpdate.uploadBHData(this,caller, String.valueOf(pref.getFloat(caller.concat("_besttime"), -1)),UID,table);
            }
            else
                rankVariablesQueue.add (new RankVariablesQueue(caller, String.valueOf(pref.getFloat(caller.concat("_besttime"),-1)), "uploadBHData", null, table));
            if (rank == -1)
                bestrank.setText("NA");
            else
                bestrank.setText(String.valueOf(rank));
            ServerDataUpdate.getBHRank1data(caller, table);
        }

        // Gson writes the queue as a JSON array, which is wrapped as {"rankVariablesQueue":[...]}
        // and stored back under "RankQueue".
        queueStr = gson.toJson(rankVariablesQueue);
        queueStr = "{\"rankVariablesQueue\":" + queueStr+ "}";
        editor.putString("RankQueue",queueStr);
        Log.d("test111-queuestr",queueStr);
        editor.commit();

        if (pref.getFloat(caller.concat("_besttime"), -1) == -1)
            besttime.setText("NA    ");
        else
            besttime.setText(String.valueOf(pref.getFloat(caller.concat("_besttime"), -1)) + "s  ");

        // The stars are saved under the bare module id, so an unqualified run overwrites the
        // module's earlier star count with 0.
        StarConsts.starimagesalign(drillstars, stars);
        editor.putInt(caller, stars);
        editor.commit();

        ShowSmiley.getSmiley(stars,this);


        // The listeners are set inside a try so that a missing button is printed instead of ending
        // onCreate.
        try {
            next.setOnClickListener(this);
            nextlevel.setOnClickListener(this);
            retry.setOnClickListener(this);
            update.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the module label from the caller id's shape. Examples: "mul7a" gives "7 × [1 — 5]",
     * "mul12c" gives "12 × [11 — 15]", "sq10" gives "6² — 10²", "cubes15" gives "11³ — 15³"; the
     * cube-root ids of length 9 and 10 switch to a typeface with the ∛ glyph.
     */
    private String callerName(String caller) {
        String callerpara ="";
        // The font that carries the cube-root and index glyphs; it is only applied on the branches
        // that call setTypeface.
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "LinLibertine_RB.ttf");
        // Each prefix test that is reached needs caller to be at least that long, since substring
        // throws for shorter strings.
        if (caller.substring(0,3).compareTo("mul")==0) {
            // A length of 5 means a one-digit table ("mul7a" gives "7"); any other length takes
            // two digits ("mul12c" gives "12").
            if (caller.length()==5)
                callerpara = caller.substring(3, 4);
            else
                callerpara = caller.substring(3, 5);
            if (caller.substring(caller.length() - 1, caller.length()).compareTo("a") == 0)
                callerpara = callerpara + " \u00D7 [1 \u2014 5]";
            else if (caller.substring(caller.length() - 1, caller.length()).compareTo("b") == 0)
                callerpara = callerpara + " \u00D7 [6 \u2014 10]";
            else if (caller.substring(caller.length() - 1, caller.length()).compareTo("c") == 0)
                callerpara = callerpara + " \u00D7 [11 \u2014 15]";
            else if (caller.substring(caller.length() - 1, caller.length()).compareTo("d") == 0)
                callerpara = callerpara + " \u00D7 [16 \u2014 20]";
        }
        else if (caller.substring(0,2).compareTo("sq")==0) {
            if (caller.length() == 3)
                callerpara=callerpara+"1\u00B2 \u2014 5\u00B2";
            else if (caller.length() == 4) {
                // The two digits are the top of a five-number range, e.g. "sq15" gives 15 - 4 =
                // 11, so "11² — 15²".
                int tmp = Integer.valueOf(caller.substring(2,4));
                callerpara = callerpara + (tmp - 4) + "\u00B2 \u2014 "+tmp+"\u00B2";
            }
            else if (caller.length()==7)
                callerpara= callerpara+ "\u221A1"+" \u2014 "+ "\u221A5";
            else if (caller.length()==8)
                callerpara= callerpara+ "\u221A6"+" \u2014 "+ "\u221A10";

        }
        else if (caller.substring(0,4).compareTo("cube")==0) {
            if (caller.length()==6)
                callerpara=callerpara+"1\u00B3 \u2014 5\u00B3";
            else if (caller.length()==7) {
                // Same rule for cubes, read from positions 5-6: "cubes10" gives "6³ — 10³".
                int tmp = Integer.valueOf(caller.substring(5, 7));
                callerpara = callerpara +(tmp - 4) + "\u00B3 \u2014 " + tmp + "\u00B3";
            }
            else if (caller.length()==9) {
                // The font is set on the static callername view, which is the label this result is
                // shown in.
                callername.setTypeface(tf2);
                callerpara = callerpara + "\u221B1" + " \u2014 " + "\u221B5";
            }
            else if (caller.length()==10) {
                callername.setTypeface(tf2);
                callerpara = callerpara + "\u221B6"+ " \u2014 " + "\u221B10";
            }
        }
        else if (caller.substring(0,3).compareTo("per")==0 || caller.substring(0,3).compareTo("rec")==0) {
            // Percentage and reciprocal ids are labelled by PerformanceResultActivity.settext.
            callerpara = PerformanceResultActivity.settext(caller);
        }
        else if (caller.substring(0,7).compareTo("indices")==0) {
            callername.setTypeface(tf2);
            callerpara = PerformanceResultActivity.settext(caller);
        }
        // Ids matching no length rule give "" (or only the table number for an unknown "mul"
        // suffix).
        return callerpara;
    }

    /**
     * Applies a rank reply: setrank is the rank text, whichrank is "samerank" (best and current)
     * or "currentrank", and caller2 is the module the reply belongs to. The screen is only touched
     * when caller2 is the module now shown.
     */
    public static void setrank(final String setrank, String whichrank, String caller2) {
        try {
            SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // "NA" or an empty rank counts as a failed fetch: the Update Rank button comes back
            // with a "Please retry" message.
            if (setrank.compareTo("NA") != 0 && setrank != null && !setrank.isEmpty()) {
                if (caller.compareTo(caller2) == 0) {
                    if (whichrank.equals("samerank")) {
                        bestrank.setText(setrank);
                        currentrank.setText(setrank);
                        // Integer.valueOf throws NumberFormatException on non-numeric text, which
                        // the outer catch prints, leaving the views as they were.
                        editor.putInt(caller.concat("_bestrank"), Integer.valueOf(setrank));
                        editor.apply();
                    } else if (whichrank.equals("currentrank"))
                        currentrank.setText(setrank);

                    // Being rank 1 means this user's best run is written as the module's rank-1
                    // record and shown directly, avoiding a fetch. The stored best holds the ranked
                    // time also when a queued reply arrives on the screen of a later, slower run.
                    if (Integer.valueOf(setrank) == 1) {
                        String besttime = String.valueOf(pref.getFloat(caller.concat("_besttime"), -1));
                        ServerDataUpdate.setBHRank1data(caller, besttime, UID, alias, String.valueOf(attempts));
                        rank1alias.setText(alias);
                        rank1attempts.setText("Attempts: " + String.valueOf(attempts));
                        rank1time.setText("Time: " + besttime + "s  ");
                        Log.d("rank1data", "u r the rank1");
                    } else {
                        // Not rank 1, so the current rank-1 record is fetched for the rank-1 row
                        // instead.
                        ServerDataUpdate.getBHRank1data(caller, table);
                    }
                } else {
                    // A reply for another module, e.g. one queued from an earlier run, only
                    // updates that module's stored best rank. At rank 1 it also writes that
                    // module's rank-1 record from its own stored best time and attempt count (1 if
                    // none is stored).
                    if (whichrank.equals("samerank")) {
                        editor.putInt(caller2.concat("_bestrank"), Integer.valueOf(setrank));
                        editor.apply();
                    }
                    if (Integer.valueOf(setrank) == 1)
                        ServerDataUpdate.setBHRank1data(caller2, String.valueOf(pref.getFloat(caller2.concat("_besttime"), -1)), UID, alias, String.valueOf(pref.getInt(caller2.concat("_attempts"), 1)));
                }
            } else {
                // Shown again so the user can replay the queue through Update Rank.
                update.setVisibility(View.VISIBLE);
                Message.message(context,"Please retry");
            }
        } catch (Exception e) {e.printStackTrace();}

    }

    /**
     * Fills the rank-1 row of the most recently created result screen through the static views.
     */
    public static void getrank1data(String alias ,String attempts, String time) {

        rank1alias.setText(alias);
        rank1attempts.setText("Attempts: " + attempts);
        rank1time.setText("Time: " + time + "s ");
        Log.d("test-rank1data" ,"new data is being set "+alias+" attempts: "+attempts+" time: "+time);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        switch (v.getId() ) {
            // Online, the rank-1 row is made visible again with "Fetching..." and the stored queue
            // is replayed with the application context. Offline, only a message is shown.
            case R.id.update : if(ConnectionUtil.isOnline(this)){
                Message.message(this, "Fetching...");
                update.setVisibility(View.GONE);
                rank1alias.setText("Fetching...");
                rank1attempts.setVisibility(View.VISIBLE);
                rank1time.setVisibility(View.VISIBLE);
                rank1heading.setVisibility(View.VISIBLE);
                ConnectionUtil.updateRankQueue(getApplicationContext());
            }
            else
                Message.message(this,"Please connect to the internet first");
                break;
            case R.id.retry :
                // onBackPressed may open a rate or share prompt instead of closing, but finish is
                // called afterwards either way.
                onBackPressed();
                finish();
                break;
            case R.id.nextlevel :
                checkExternalStoragePermissions ();
                break;
            // Only next, nextlevel, retry and update get this listener, so only next reaches the
            // default: it opens the main menu and closes this screen.
            default:
                intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
                finish();
        }
    }


    /**
     * With storage permission granted the result is shared at once. If it is not granted and no
     * rationale is due, both storage permissions are requested under STORAGE_PERMISSION, and the
     * answer arrives in onRequestPermissionsResult.
     */
    private void checkExternalStoragePermissions () {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            }
            else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        STORAGE_PERMISSION
                );
            }
        } else
            shareResult ();
    }
    /**
     * Captures the whole window from the content view's root. The millisecond timestamp in the
     * file name keeps each share in a distinct file.
     */
    private void shareResult () {
        View rootView = getWindow ().getDecorView ().findViewById (android.R.id.content);
        Bitmap bm = getScreenShot (rootView);
        String fileName = "MathsApp" + String.valueOf (new Date ().getTime ()) + ".png";
        String state = Environment.getExternalStorageState ();
        // A screenshot that could not be written is not offered.
        if (Environment.MEDIA_MOUNTED.equals (state) && store (bm, fileName)) {
            shareImage (fileName);
        }
        else
        Toast.makeText (this, "No storage available to Share Result!", Toast.LENGTH_SHORT).show ();
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, for WRITE_EXTERNAL_STORAGE (listed first in the request), decides
        // whether sharing goes ahead.
        switch (requestCode) {
            case STORAGE_PERMISSION:
                if (( grantResults.length > 0 ) && (grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )) {
                    shareResult ();
                    break;
                }
                Toast.makeText (this, "No privileges to Share Result!", Toast.LENGTH_SHORT).show ();
                break;

            default:
                break;
        }
    }
    /**
     * Turns on the root view's drawing cache, copies it into a new bitmap, then turns caching off
     * again.
     */
    public static Bitmap getScreenShot (View view) {
        View screenView = view.getRootView ();
        screenView.setDrawingCacheEnabled (true );
        Bitmap bitmap = Bitmap.createBitmap (screenView.getDrawingCache ());
        screenView.setDrawingCacheEnabled (false );
        return bitmap;
    }
    /**
     * Writes the bitmap into a "screenshots" folder under the public Pictures directory, creating
     * it when absent. PNG is lossless, so the quality value 85 has no effect. Returns false if any
     * step throws.
     */
    public boolean store (Bitmap bm, String fileName) {
        dirPath = Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES).toString () + "/screenshots";
        File dir = new File (dirPath );
        if (!dir.exists ()) {
            dir.mkdirs ();
        }
        File file = new File (dirPath, fileName);
        try {
            FileOutputStream fOutputStream = new FileOutputStream (file);
            bm.compress (Bitmap.CompressFormat.PNG , 85, fOutputStream);
            fOutputStream.flush ();
            fOutputStream.close ();
        } catch (Exception e) {
            e.printStackTrace ();
            return false;
        }
        return true;
    }
    /**
     * Rebuilds the same path that store wrote to and sends it as a file Uri through a chooser; a
     * toast appears if no app can take it.
     */
    private void shareImage (String fileName) {
        dirPath = Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES).toString () + "/screenshots";
        File file = new File (dirPath, fileName);
        Uri uri = Uri.fromFile (file);
        Intent intent = new Intent ();
        intent.setAction (Intent.ACTION_SEND);
        intent.setType ("image/*");
        intent.putExtra (Intent.EXTRA_SUBJECT,"Download MathsApp Now!");
        intent.putExtra (Intent.EXTRA_TEXT,"Hey!\nLook at my performance! Try beating this :)\nDownload MathsApp now!\ndownload.example/app");
        intent.putExtra (Intent.EXTRA_STREAM, uri);
        try {
            startActivity (Intent.createChooser(intent,"Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The prompt check runs only while "rateorshare_only_once" is 1, which is set to 2 on the
     * first pass, so later backs just close. "times" is only read here. At a multiple of 5 that is
     * not a multiple of 10 (e.g. 15) the rate prompt shows unless already clicked. At a multiple
     * of 10 the share prompt shows unless already clicked. When a prompt shows, the screen is not
     * closed here.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        int times = pref.getInt("times",1);
        int rateorshare_only_once=pref.getInt("rateorshare_only_once",1);
        boolean clickedrateus=pref.getBoolean("clickedrateus",false);
        boolean clickedshareus=pref.getBoolean("clickedshareus",false);
        Log.d("test-rateusoshareus", "times: "+times+"  rateorshare only once: "+rateorshare_only_once+"  clickedrateus: "+clickedrateus+"  clickedshareus: "+clickedshareus);



        if (rateorshare_only_once == 1) {
            editor.putInt("rateorshare_only_once", 2);
            editor.commit();
            if (!clickedrateus && times % 5 == 0 && times % 10 != 0)
                ShowSmiley.getRateUs("rateus", this);
            else if (!clickedshareus && times % 10 == 0)
                ShowSmiley.getRateUs("shareus", this);
            else {
                super.onBackPressed();
                finish();
            }
        }
        else {
            super.onBackPressed();
            finish();
        }
    }
}
