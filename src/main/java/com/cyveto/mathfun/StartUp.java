/*
 * Serves as the entry screen. On first run it creates a random UID and a stored RankQueue in the
 * "MyPrefs" preferences, then lets the user go on as a guest or sign in through Facebook or the
 * Google Plus API. The guest and sign-in paths pass user details to saveUserDetails, which picks
 * an alias and either sends the details through ServerDataUpdate when online or appends a pending
 * entry to the RankQueue JSON for a later sync. A finished Facebook or Google sign-in sets the
 * isSignedIn flag and opens MenuActivity; later, onCreate sends the user straight to the menu and
 * onResume closes this screen. Google sign-in runs as a chain: click, connect, an optional
 * resolution returning through onActivityResult, then onConnected, the GET_ACCOUNTS check and
 * saveDetails.
 */
package com.cyveto.mathfun;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.gson.Gson;
import com.cyveto.mathfun.datasync.ConnectionUtil;
import com.cyveto.mathfun.datasync.Message;
import com.cyveto.mathfun.datasync.RankQueue;
import com.cyveto.mathfun.datasync.RankVariablesQueue;
import com.cyveto.mathfun.datasync.ServerDataUpdate;

import java.util.Arrays;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class StartUp extends Activity implements GoogleApiClient.OnConnectionFailedListener,GoogleApiClient.ConnectionCallbacks,
        View.OnClickListener
{

    /**
     * Request code for the Google connection-resolution activity; onActivityResult matches on it
     * to reconnect.
     */
    private static final int RC_SIGN_IN = 0;
    /**
     * Built in onCreate and connected or disconnected in onStart and onStop; each connect ends in
     * onConnected or onConnectionFailed.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while a resolution activity is open, so onConnectionFailed does not launch a second one
     * before onActivityResult clears it.
     */
    private boolean mIsResolving = false;
    /**
     * Set only when the user taps the Google button, so failures from the automatic connect in
     * onStart show the signed-out UI instead of a resolution screen.
     */
    private boolean mShouldResolve = false;
    /**
     * Request code for the GET_ACCOUNTS prompt, matched in onRequestPermissionsResult.
     */
    private final int ACCOUNT_PERMISSIONS=11;
    /**
     * onActivityResult passes every result to this manager so the Facebook login callback
     * registered in onCreate can fire.
     */
    CallbackManager facebookCallbackManager;
    Button facebookLoginButton;
    ImageView imageView;

    /**
     * Set by the first Back press and cleared 2000 ms later; a second press inside that window
     * closes the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Every method here reads and writes this same private "MyPrefs" file, which holds the
        // sign-in flags, UID, alias and the RankQueue JSON.
        SharedPreferences prefStart = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefStart.edit();



        // A recorded sign-in opens the menu at once; the setup below still runs, and onResume then
        // finishes this activity because the flag is set.
        if (prefStart.getBoolean("isSignedIn", false) == true)
        {
            Log.d("StartSigned In Status:", String.valueOf(prefStart.getBoolean("isSignedIn", false)));
            showMenu();
        }
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_start_up);
        //google
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API).addScope(new Scope(Scopes.PROFILE)).addScope(new Scope(Scopes.EMAIL)).build();
        findViewById(R.id.sign_in_button).setOnClickListener(this);

        // These options only supply the sign-in button's scope array; the client built above
        // carries its own PROFILE and EMAIL scopes.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(new Scope("https://www.googleapis.com/auth/plus.login")).
                requestScopes(new Scope("https://www.googleapis.com/auth/plus.me")).requestEmail().build();



        // Find the Google+ sign in button.
        SignInButton mPlusSignInButton = (SignInButton) findViewById(R.id.sign_in_button);
        mPlusSignInButton.setSize(SignInButton.SIZE_WIDE);
        mPlusSignInButton.setScopes(gso.getScopeArray());
        setGooglePlusButtonText(mPlusSignInButton);

        //google end

        imageView =(ImageView)findViewById(R.id.ImageView);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zooming);
        imageView.startAnimation(animation);


        // First-run block: runs while isAppInstalled is false, sets the flags to their starting
        // values, and creates the UID and stored queue only where none exist yet.
        if (prefStart.getBoolean("isAppInstalled", false) == false) {
            editor.putBoolean("isAppInstalled", true);
            editor.putBoolean("isSignedIn", false);
            editor.putBoolean("isLoggedInAsGuest", false);

            UUID UID = UUID.randomUUID();
            // An existing UID is kept; the new random one is stored only when none is saved, so a
            // user keeps one id across runs.
            if (prefStart.getString("UID", null) == null) {
                editor.putString("UID", UID.toString());

                // Seeds the stored queue with the JSON of a new RankQueue so later offline steps
                // have something to parse and append to.
                if (prefStart.getString("RankQueue", null) == null) {

                    Gson gson = new Gson();
                    RankQueue rquser = new RankQueue();
                    String jsonStringUSER = gson.toJson(rquser);

                    editor.putString("RankQueue", jsonStringUSER);
                }

                // Committing first matters: the getString("UID") call below reads the committed
                // value, and without it insertrow would get the "" default.
                editor.commit();

                // Online, the server row for this UID is created now; offline, an "insertrow"
                // entry with "NA" placeholders is queued instead.
                if (ConnectionUtil.isOnline(getApplicationContext()) == true) {
                    ServerDataUpdate.insertrow(this, prefStart.getString("UID", ""));
                    Log.d("test - sending uid", "insertrows.php called from startup" + UID);
                }
                else {
                    // Offline: queue the row insertion for a later sync
                    String queueStr = prefStart.getString("RankQueue", null);
                    Gson gson = new Gson();
                    RankQueue rq = gson.fromJson(queueStr, RankQueue.class);
                    Queue<RankVariablesQueue> rankVariablesQueue = rq.getRankVariablesQueue();
                    rankVariablesQueue.add(new RankVariablesQueue("NA", "NA", "insertrow", "NA", "NA"));
                    queueStr = gson.toJson(rankVariablesQueue);
                    // The queue is re-wrapped by hand so the stored string keeps the same
                    // {"rankVariablesQueue": [...]} shape that RankQueue is parsed from;
                    // storing the bare array would make the next fromJson fail.
                    queueStr = "{\"rankVariablesQueue\":" + queueStr + "}";
                    editor.putString("RankQueue", queueStr);
                    Log.d("test111-queuestr", queueStr);
                    editor.commit();
                }
            }

        }
        // Each setting is written back with its current value, defaulting to true, so VIBRATION
        // and SOUND are stored explicitly after the first start.
        if (prefStart.getBoolean("VIBRATION", true)) {
            editor.putBoolean("VIBRATION", true);
        } else {
            editor.putBoolean("VIBRATION", false);
        }
        if (prefStart.getBoolean("SOUND", true)) {
            editor.putBoolean("SOUND", true);
        } else {
            editor.putBoolean("SOUND", false);
        }


        // This commit also saves the first-run flags when a UID already existed and the block
        // above skipped its own commit.
        editor.commit();

        //login button
        facebookLoginButton = (Button) findViewById(R.id.login_button);
        facebookCallbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(facebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // The callback below reads email, name and id with optString, which gives
                        // an empty string for a field the response lacks.
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        // A failed profile request answers with no object.
                                        if (object == null) {
                                            Message.message(getApplicationContext(),"Facebook Sign In Failed");
                                            updateUI(false, false);
                                            return;
                                        }
                                        String emailId = object.optString("email");
                                        String name = object.optString("name");
                                        String id = object.optString("id");
                                        Log.d("emailId",emailId);
                                        Log.d("facebook-name", name);
                                        Log.d("facebook-id", id);

                                        // nameChange 1 replaces any stored alias with one built
                                        // from the Facebook name, e.g. "Ada Lovelace" gives "Ada".
                                        saveUserDetails(id, name, emailId, 1);
                                        showSignedInUI();
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id, name, first_name, last_name, email," +
                                "gender, birthday, location");
                        request.setParameters(parameters);
                        SharedPreferences prefFBLoginButton = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);

                        // The profile request is only sent while no sign-in is recorded, so a late
                        // login result saves nothing twice.
                        if(prefFBLoginButton.getBoolean("isSignedIn",false) == false) {
                            request.executeAsync();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // The message is followed by updateUI(false, false), which shows the
                        // Facebook login button again.
                        Message.message(getApplicationContext(),"Facebook Sign In Failed");
                        updateUI(false, false);
                    }
                });
        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome returns through onActivityResult to the callback registered above.
                LoginManager.getInstance().logInWithReadPermissions(StartUp.this,
                        Arrays.asList("email", "user_friends"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        // A result other than RESULT_OK stops further automatic resolutions; the client reconnects
        // either way, so onConnected or onConnectionFailed runs next.
        if (requestCode == RC_SIGN_IN) {
            if (responseCode != RESULT_OK) {
                mShouldResolve = false;
            }
            mIsResolving = false;
            mGoogleApiClient.connect();
        }
        facebookCallbackManager.onActivityResult(requestCode, responseCode, intent);
    }

    /**
     * nameChange 1 always rebuilds the alias from name; 0 keeps a stored alias and only makes one
     * when the read gives the "NA" default.
     */
    private void saveUserDetails(String userid,String name,String emailId,int nameChange)

    {
        SharedPreferences prefSaveDetails = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefSaveDetails.edit();


        if(prefSaveDetails.getString("alias","NA").equals("NA") || nameChange==1) {

            editor.putString("alias", alias(name));
            editor.commit();
        }
        // Online, the details go straight to the server with the UID and alias; offline, a
        // "userdata" entry is queued in the stored RankQueue JSON, wrapped the same way as in
        // onCreate.
        if(ConnectionUtil.isOnline(getApplicationContext())==true)
        {
        ServerDataUpdate.userdata(this, prefSaveDetails.getString("UID", ""), userid, name, emailId, prefSaveDetails.getString("alias", "GuestUser"));
        Log.d("test123-UID", prefSaveDetails.getString("UID", ""));
        Log.d("test123-userId", userid);
        Log.d("test123-name", name);
        Log.d("test123-emailId", emailId);
        Log.d("test123-alias",prefSaveDetails.getString("alias","Guestuser"));
    }
    else
        {
        // Offline: queue the user data for a later sync
        String queueStr = prefSaveDetails.getString("RankQueue", null);
        Gson gson = new Gson();
        RankQueue rq = RankQueue.fromJson(queueStr);
        Queue<RankVariablesQueue> rankVariablesQueue = rq.getRankVariablesQueue();
        rankVariablesQueue.add(new RankVariablesQueue(userid, name,"userdata",emailId,null));
        queueStr = gson.toJson(rankVariablesQueue);
        queueStr = "{\"rankVariablesQueue\":" + queueStr + "}";
        editor.putString("RankQueue", queueStr);
        editor.commit();

}



    }

   /**
    * Builds a display alias from name, which must not be null.
    */
   public String alias(String name) {

       if("guest".equals(name))

       {
           Random r = new Random();
           // nextInt(89999) returns 0 to 89998, so the suffix runs from 10000 to 99998, always
           // five digits, e.g. "GuestUser_42017".
           String username="GuestUser"+"_"+ Integer.toString(r.nextInt(89999) + 10000);
           return(username);
       }
       else if(name.contains(" ")) {
           // Keeps the text before the first space: "Ada Lovelace" becomes "Ada", and " Ada"
           // becomes "".
           return(name.substring(0, name.indexOf(" ")));   //getusername

       }
       else
       {
           return(name);
       }

   }

    public void showMenu()
    {
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
    }

    /**
     * Guest path: saves "guest" details only while userdetailsAdded is false, then opens the menu
     * without setting isSignedIn.
     */
    public void guestLogin(View view)
    {
        SharedPreferences prefGuestLogin = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);

        if(prefGuestLogin.getBoolean("userdetailsAdded",false) == false)
        {
            // nameChange 0 keeps an alias that already exists, so a returning guest keeps the same
            // GuestUser_ number.
            saveUserDetails("guest", "guest", "guest", 0);

        }


        showMenu();
    }

    protected void onStart() {
        super.onStart();
        // Connecting here lets an already authorised Google account reach onConnected without a
        // click; a failure without a click only shows the signed-out UI.
        mGoogleApiClient.connect();
    }

    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }
    @Override
    protected void onResume() {
        SharedPreferences prefStart = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // With a sign-in recorded, resuming finishes this screen instead of showing the login
        // buttons again; the menu itself is opened by onCreate or showSignedInUI.
        if(prefStart.getBoolean("isSignedIn",false) == true)
        {
            super.onResume();
            finish();
        }
        else {
            super.onResume();
            AppEventsLogger.activateApp(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    public void onConnected(Bundle bundle)
    {
        // Clearing the flag ends the click-started attempt; the permission check then leads to
        // saveDetails.
        mShouldResolve = false;

        checkAccountPermissions();
    }

    /**
     * accountsGranted says whether GET_ACCOUNTS was granted; without it the e-mail stays empty.
     * Nothing is saved or shown when a sign-in is already recorded.
     */
    private void saveDetails(boolean accountsGranted)
    {
        SharedPreferences prefGoogleSignIn = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The whole step is skipped once isSignedIn is set, so repeated connects save and open the
        // menu only once.
        boolean STATUS = prefGoogleSignIn.getBoolean("isSignedIn", false);
        try {
            if (!STATUS) {
                Person currentPerson = null;
                if (mGoogleApiClient.isConnected()) {
                    currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);

                    if (currentPerson!=null) {
                        Log.d("test-gms", "person is not null");
                        String id = currentPerson.getId();
                        String name = currentPerson.getDisplayName();
                        String emailId = "";
                        // Without the permission the e-mail stays "" and is still saved; only a
                        // null account name skips saveUserDetails.
                        if (accountsGranted)   emailId = Plus.AccountApi.getAccountName(mGoogleApiClient);
                        if(emailId!=null){
                            saveUserDetails(id, name, emailId, 1);
                        }

                    }
                    else
                    {
                        Log.d("test-gms", "person is NULL: problem");

                    }

                }

                // Reached whenever no sign-in was recorded and nothing threw, whether or not a
                // person was read, so the signed-in flag and the menu follow any completed Google
                // connect.
                showSignedInUI();
            }
        }
        catch (Exception e)
        {
            Log.d("test-gms", "Login failed, exception : "+ e.getMessage());
            // Any exception from the Plus calls falls back to guest details, keeping an existing
            // alias through nameChange 0, and does not mark the user signed in.
            saveUserDetails("guest", "guest", "gmail-failed", 0);

        }

    }

    private void checkAccountPermissions()
    {
        // Once the user has denied it, the permission is asked for again; either answer reaches
        // saveDetails through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.GET_ACCOUNTS) !=
                PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.GET_ACCOUNTS)) {

                ActivityCompat.requestPermissions(StartUp.this,
                        new String[]{Manifest.permission.GET_ACCOUNTS},
                        ACCOUNT_PERMISSIONS);
            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(StartUp.this,
                        new String[]{Manifest.permission.GET_ACCOUNTS},
                        ACCOUNT_PERMISSIONS);
            }

        } else {
            // Already granted: the account e-mail can be read at once.
            saveDetails(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Any other request code passes through the switch with no effect.
            case ACCOUNT_PERMISSIONS: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    saveDetails(true);

                } else { saveDetails(false);

                    // Permission denied: continue without the account e-mail.
                }
                return;
            }
        }
    }



    private void showSignedInUI()
    {
        // The flag is committed before the menu starts so onResume and a later onCreate treat the
        // user as signed in.
        SharedPreferences prefShowSignInUI = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefShowSignInUI.edit();
        editor.putBoolean("isSignedIn", true);
        editor.commit();


        showMenu();
    }

    /**
     * With both arguments false only the Facebook login button is made visible; any other pair
     * hides both buttons. Every call in this class passes false, false.
     */
    private void updateUI(boolean b, boolean b1)
    {
        if (!b && !b1)
        {
            if (!b) {
                // Show sign-in button
                findViewById(R.id.login_button).setVisibility(View.VISIBLE);
            } else if (!b1) {
                findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.login_button).setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        // Acts only on a failure after a tap on the Google button with no resolution running; the
        // automatic connect from onStart failing leads to showSignedOutUI.
        if (!mIsResolving && mShouldResolve)
        {
            if (connectionResult.hasResolution())
            {
                try
                {
                    // The resolution screen's result returns to onActivityResult under RC_SIGN_IN,
                    // which reconnects.
                    connectionResult.startResolutionForResult(this, RC_SIGN_IN);
                    mIsResolving = true;
                } catch (IntentSender.SendIntentException e)
                {
                    // If the resolution cannot start, reconnecting retries and ends again in
                    // onConnected or onConnectionFailed.
                    mIsResolving = false;
                    mGoogleApiClient.connect();
                }
            } else {
                showErrorDialog(connectionResult);
            }
        } else {
            //action on entering app after deny
            showSignedOutUI();
        }
    }


    @Override
    public void onClick(View view)
    {
        // Only the Google button uses this listener; the Facebook button has its own listener set
        // in onCreate.
        if (view.getId() == R.id.sign_in_button)
        {
            onSignInClicked();
        }
    }
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        }
        else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The Handler posts to the main thread's looper here, so the flag is cleared on the UI
            // thread after 2000 ms.
            new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                doubleBackToExitPressedOnce=false;
                            }
                        }, 2000);
        }
    }
    /**
     * The ConnectionResult is not read; every unresolvable failure gets the same message.
     */
    private void showErrorDialog(ConnectionResult connectionResult)
    {
        Message.message(this,"Google Sign In Failed");
        updateUI(false, false);
    }

    private void onSignInClicked()
    {
        // User clicked the sign-in button, so begin the sign-in process and automatically
        // attempt to resolve any errors that occur.
        mShouldResolve = true;
        // Connects with resolution enabled; the outcome arrives in onConnected or
        // onConnectionFailed.
        mGoogleApiClient.connect();
    }

    /**
     * A suspended connection is ignored; nothing is retried here.
     */
    @Override
    public void onConnectionSuspended(int arg0)
    {
    }


    private void showSignedOutUI()
    {

        updateUI(false, false);



    }

    /**
     * Relabels only the first TextView child and returns; a button without a TextView child is
     * left unchanged.
     */
    protected void setGooglePlusButtonText(SignInButton signInButton) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTextSize(20);
                tv.setTypeface(null,Typeface.NORMAL);
                tv.setText("Google login\t\t");
                return;
            }

        }
    }
}
