/*
 * Main menu screen that greets the user by alias, opens the app's other screens, and keeps its
 * settings in the private "MyPrefs" preferences. On creation it starts the registration service
 * while "token_sent" is not true, and requests a rank-queue update while "userdetailsAdded" is not
 * true. The options menu toggles the sound and vibration flags, opens the alias dialog, and
 * launches the about page, store page, sharing and feedback. A saved alias goes straight to the
 * server when online; otherwise a setAlias entry is appended to the JSON queue stored under
 * "RankQueue". Each back press increments a "times" counter before the normal back handling.
 */
package com.cyveto.mathfun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyveto.mathfun.byheart.ByHeartMenuActivity;
import com.cyveto.mathfun.challenge.ChallengeBHMenuActivity;
import com.cyveto.mathfun.challenge.ChallengeSSMenuActivity;
import com.cyveto.mathfun.challenge.OwnTestMenuActivity;
import com.cyveto.mathfun.datasync.ConnectionUtil;
import com.cyveto.mathfun.datasync.Message;
import com.cyveto.mathfun.datasync.RankQueue;
import com.cyveto.mathfun.datasync.RankVariablesQueue;
import com.cyveto.mathfun.datasync.ServerDataUpdate;
import com.cyveto.mathfun.learn.LearnMenu;
import com.cyveto.mathfun.learn.OnVideos;
import com.cyveto.mathfun.performance.PerformanceActivity;
import com.cyveto.mathfun.service.RegistrationIntentService;

import java.util.List;
import java.util.Queue;

public class MenuActivity extends Activity implements View.OnClickListener {

    /**
     * Welcome label; the alias dialog rewrites it on save, so the new alias shows without
     * recreating the screen.
     */
    TextView aliasView;
    View logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);


        // commit() writes synchronously, so this flag is stored before the rest of setup runs. It
        // is set to 1 every time this screen is created.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("rateorshare_only_once", 1);
        editor.commit();
        aliasView = (TextView) findViewById(R.id.alias);
        logo = findViewById(R.id.logo);
        // Falls back to "GuestUser_12345" when no alias has been saved.
        aliasView.setText("    Welcome " + pref.getString("alias", "GuestUser_12345") + "!");

        // Runs on every creation while "token_sent" is absent or false.
        if (!pref.getBoolean("token_sent", false)) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

        // Likewise, the rank-queue update runs on every creation while "userdetailsAdded" is
        // absent or false.
        if (!pref.getBoolean("userdetailsAdded", false)) {
            ConnectionUtil.updateRankQueue(getApplicationContext());

        }

    }


    //OnClick for By Heart

    public void onByHeart(View view) {
        // Each button handler here only starts its target activity; the View argument is not read.
        Intent intent = new Intent(this, ByHeartMenuActivity.class);
        startActivity(intent);
    }

    //OnClick for Learn


    public void onLearn(View view) {
        Intent intent = new Intent(this, LearnMenu.class);
        startActivity(intent);

    }

    //OnClick for Challenge by heart

    public void onChallenge2(View view) {
        Intent intent2 = new Intent(this, ChallengeBHMenuActivity.class);
        startActivity(intent2);
    }

    //OnClick for sensible stratergy

    public void onChallenge(View view) {
        Intent intent = new Intent(this, ChallengeSSMenuActivity.class);
        startActivity(intent);
    }

    //OnClick for Performance

    public void onPerformance(View view) {
        // Performance opens only when "isSignedIn" is true. Otherwise a message is shown and
        // onBackPressed runs, which also increments the "times" counter and leaves this screen.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Boolean isSignedIn = pref.getBoolean("isSignedIn", false);
        if (isSignedIn) {
            Intent intent = new Intent(this, PerformanceActivity.class);
            startActivity(intent);
        } else {
            Message.message(getApplicationContext(), "Please Sign In to see your Performance");
            onBackPressed();
        }

    }

    //OnClick for Create

    public void onOwnTest(View view) {
        Intent intent = new Intent(this, OwnTestMenuActivity.class);
        startActivity(intent);
    }

    // Videos

    public void onVideos(View view) {
        Intent intent = new Intent(this, OnVideos.class);
        startActivity(intent);
    }

    /**
     * Button entry point that delegates to the no-argument changeAlias, which the options menu
     * also uses.
     */
    public void changeAlias(View view) {
        changeAlias();
    }




    @Override
    public void onClick(View v) {

    }

    /**
     * The check marks mirror the stored flags, which default to true when unset. The alias item
     * shows the stored alias, or "GuestUser" if there is none.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_menu_activity, menu);
        menu.findItem(R.id.vibration).setChecked(pref.getBoolean("VIBRATION", true));
        menu.findItem(R.id.sound).setChecked(pref.getBoolean("SOUND", true));
        menu.findItem(R.id.alias).setTitle("Change alias - " + pref.getString("alias", "GuestUser"));
        return true;
    }

    /**
     * Handled items return true, and unhandled ids go to the superclass. Each toggle commits
     * before returning.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.vibration) {
            // Toggle rule: the stored flag becomes the opposite of the current check state. For
            // example, a checked item stores VIBRATION false and is unchecked, which keeps the
            // preference and the check mark in step.
            if (item.isChecked()) {
                editor.putBoolean("VIBRATION", false);
                editor.commit();
                item.setChecked(false);
            } else {
                editor.putBoolean("VIBRATION", true);
                editor.commit();
                item.setChecked(true);
            }
            return true;
        } else if (id == R.id.sound) {
            if (item.isChecked()) {
                editor.putBoolean("SOUND", false);
                editor.commit();
                item.setChecked(false);
            } else {
                editor.putBoolean("SOUND", true);
                editor.commit();
                item.setChecked(true);
            }
            return true;
        } else if (id == R.id.alias) {
            changeAlias();
            return true;
        } else if (id == R.id.about_us) {

            // Opens the about page in whichever app handles ACTION_VIEW for a web link.
            Uri  uri = Uri.parse("http://www.company.example/free-resources/app/index.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        } else if (id == R.id.rate) {
            // Tries the store app's market: link first. If no app resolves it, the
            // ActivityNotFoundException leads to the web store page for the same package name.
            Uri uri = Uri.parse("market://details?id=" + this.getApplicationContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())));
            }
            return true;

        } else if (id == R.id.share) {
            // Any failure while building or starting the chooser is only logged. This branch does
            // not return, so control reaches the feedback test, which fails, and the method
            // returns the superclass result.
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "MathsApp");
                String sAux = "\nHi, I am using this app regularly to help me with my Maths. Why don't you check it out on your Android phone.\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.cyveto.mathfun\n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);

                startActivity(Intent.createChooser(i, "choose one"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (id == R.id.feedback) {

            // myIntent stays a bare ACTION_SEND unless the loop below finds a matching package.
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            PackageManager pm = getPackageManager();
            Intent tempIntent = new Intent(Intent.ACTION_SEND);
            tempIntent.setType("*/*");
            // Lists every activity that accepts ACTION_SEND with any MIME type, so the mail app
            // can be found by package name.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(tempIntent, 0);
            for (int i = 0; i < resInfo.size(); i++) {
                // Target the Gmail app when it is installed
                ResolveInfo ri = resInfo.get(i);
                // Each match overwrites the component and extras, so when several packages match,
                // the last one in the list wins.
                if (ri.activityInfo.packageName.contains("android.gm")) {
                    myIntent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                    myIntent.setAction(Intent.ACTION_SEND);
                    myIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@company.example"});
                    myIntent.setType("message/rfc822");
                    myIntent.putExtra(Intent.EXTRA_TEXT, "");
                    myIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                }
            }

            // When no package matches, a bare ACTION_SEND with no type, recipient or extras is
            // started; with no app to handle it, the user is told so.
            try {
                startActivity(myIntent);
            } catch (ActivityNotFoundException e) {
                Message.message(getApplicationContext(), "No email app found");
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dialog with one text field. Only the SAVE button has a handler, so dismissing the
     * dialog changes nothing.
     */
    public void changeAlias() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(R.string.alias);
        // Field size is set in pixels (100 high, 340 wide) with 20 pixels of top padding.
        // IME_ACTION_DONE gives the keyboard a Done action.
        final EditText input = new EditText(getApplicationContext());
        input.setHeight(100);
        input.setWidth(340);
        input.setGravity(Gravity.LEFT);
        input.setPadding(0, 20, 0, 0);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        alertDialog.setView(input);

        alertDialog.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // Empty input is ignored, so the alias is never saved as an empty string.
                // Whitespace-only input still passes this check.
                if(!input.getText().toString().isEmpty()){
                    String uid = pref.getString("UID","");
                    String queueStr = pref.getString("RankQueue", null);
                    editor.putString("alias", input.getText().toString());
                    aliasView.setText("    Welcome " + input.getText().toString() + "!");
                    // When online, the alias is sent to the server with the stored UID. When
                    // offline, the stored queue JSON is parsed, a setAlias entry with "NA" in its
                    // other four fields is appended, and the queue is serialized back under the
                    // same key.
                    if(ConnectionUtil.isOnline(getApplicationContext())){
                        ServerDataUpdate.setAlias(uid,input.getText().toString());
                    } else {
                        Gson gson = new Gson();
                        RankQueue queue = RankQueue.fromJson(queueStr);
                        Queue <RankVariablesQueue> rankVariablesQueue = queue.getRankVariablesQueue();
                        rankVariablesQueue.add(new RankVariablesQueue("NA","NA","setAlias","NA","NA"));
                        queue.setRankVariablesQueue(rankVariablesQueue);
                        editor.putString("RankQueue", gson.toJson(queue));
                    }
                    // One commit writes the alias and, when offline, the updated queue together.
                    editor.commit();
                }
            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The counter uses a default of 1, so the first back press stores 2, the next 3, and so
        // on. It is committed before the superclass handles the back press.
        editor.putInt("times", pref.getInt("times", 1) + 1);
        editor.commit();

        super.onBackPressed();
    }
}
