/*
 * Fetches a GCM registration token in the background, stores it under "token" in the "MyPrefs"
 * preferences, then sends it to the server or appends it to the offline "RankQueue", and finally
 * subscribes it to each topic in TOPICS. onHandleIntent fixes that order. The "token_sent" flag
 * records the outcome: true once the token is sent or queued, false if any step throws.
 */
package com.cyveto.mathfun.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.Gson;
import com.cyveto.mathfun.R;
import com.cyveto.mathfun.datasync.ConnectionUtil;
import com.cyveto.mathfun.datasync.RankQueue;
import com.cyveto.mathfun.datasync.RankVariablesQueue;
import com.cyveto.mathfun.datasync.ServerDataUpdate;

import java.io.IOException;
import java.util.Queue;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * Each name is subscribed as "/topics/<name>"; only "global" is listed.
     */
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // IntentService runs onHandleIntent on a worker thread, so this blocking network call
            // does not stall the UI.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Log.d("test-gcm","trying to get token");
            Log.d("test-gcm",token);
            sendRegistrationToServer(token);
            subscribeTopics(token);
        } catch (Exception e) {
            e.printStackTrace();
            pref.edit().putBoolean("token_sent", false).apply();
        }
    }


    private void sendRegistrationToServer(String token) {
        Log.d("test-gcm","Send this to server - token = "+token);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("token", token);
        editor.apply();


        pref.edit().putString("token",token).apply();
        Log.d("test-editor","token commited or not "+token);
        Log.d("test-editor2","token commited or not "+pref.getString("token", "NA"));
        // send token to server, or queue it while offline
        if(ConnectionUtil.isOnline(getApplicationContext())){
            // Pairs the token with the stored "UID", or an empty string if none is stored.
            ServerDataUpdate.usertoken(this,pref.getString("UID", ""),token);
        }
        else{
            String queueStr =pref.getString("RankQueue",null);
            Gson gson = new Gson();
            RankQueue queue= RankQueue.fromJson(queueStr);
            Queue<RankVariablesQueue> rankVariablesQueue=queue.getRankVariablesQueue();
            // The queued entry carries the token and the "usertoken" action name, the same name as
            // the online call above.
            RankVariablesQueue rvObj= new RankVariablesQueue(token,"NA","usertoken","NA",null);
            rankVariablesQueue.add(rvObj);
            queueStr= gson.toJson(rankVariablesQueue);
            // Wraps the serialized list under a "rankVariablesQueue" key, matching the getter used
            // to read the queue back.
            queueStr="{\"rankVariablesQueue\":"+queueStr+"}";
            editor.putString("RankQueue",queueStr);
            Log.d("test111-queuestr",queueStr);
            editor.commit();
        }

        // Remember that the generated token has been handed over (sent or queued).
        pref.edit().putBoolean("token_sent", true).apply();
    }


    /**
     * An IOException from any subscription stops the loop and reaches the catch in onHandleIntent.
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
