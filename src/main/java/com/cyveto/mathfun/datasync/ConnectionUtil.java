/*
 * Checks network state and replays server calls that were queued in the "MyPrefs" preferences
 * under "RankQueue" as JSON. When a connection is up, the queued items are taken off in order,
 * each is dispatched by its datafn to a ServerDataUpdate method, and the drained queue is written
 * back.
 */
package com.cyveto.mathfun.datasync;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Queue;

public class ConnectionUtil {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, so the null check must come
        // before isConnected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static void updateRankQueue(Context context){

            SharedPreferences pref = context.getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // When nothing has been stored yet the string is null, and RankQueue.fromJson turns
            // that into an empty queue, so rankqueue is never null here.
            String queueStr = pref.getString("RankQueue",null);
            Gson gson = new Gson();
            RankQueue rankqueue = RankQueue.fromJson(queueStr);
            Queue<RankVariablesQueue> rankVariablesQueue = rankqueue.getRankVariablesQueue();
            // When offline, the method ends without touching the stored queue, so the items wait
            // for a later call.
            if(isOnline(context)) {
                while (!(rankVariablesQueue.isEmpty())) {
                    // Each item is removed before its call is made, so the loop drains the queue
                    // front to back, in the order the items were added.
                    RankVariablesQueue item = rankVariablesQueue.remove();
                    String caller = item.getCaller();
                    String time = item.getTime();
                    String datafn = item.getDatafn();
                    String whichrank = item.getWhichrank();
                    String table = item.getTable();
                    // UID and alias are read from preferences at replay time rather than kept in
                    // the item, and a missing UID is passed on as null.
                    String UID = pref.getString("UID", null);

                    Log.d("testinloop",caller+"  "+time+" "+datafn+" "+whichrank+" "+UID+" "+table);

                    // An item whose datafn matches no case is dropped without any call.
                    switch (datafn) {
                        case "userdata":
                            ServerDataUpdate.userdata(context, UID, caller, time, whichrank, pref.getString("alias","guest"));
                            break;
                        case "usertoken":
                            ServerDataUpdate.usertoken(context, UID, caller);
                            break;
                        case "insertrow":
                            ServerDataUpdate.insertrow(context, UID);
                            break;
                        case "uploadBHData":
                            ServerDataUpdate.uploadBHData(context, caller, time, UID, table);
                            break;
                        case "addBHRanknum":
                            ServerDataUpdate.addBHRanknum(caller, time, table);
                            break;
                        case "getBHRank":
                            ServerDataUpdate.getBHRank(caller, time, whichrank, table);
                            break;
                        case "getBHcurrentrank":
                            ServerDataUpdate.getBHcurrentrank(caller, time, "currentrank", table);
                            break;
                        case "uploadCHData":
                            ServerDataUpdate.uploadCHData(caller, time, whichrank, UID);
                            break;
                        case "getCHRank1data":
                            ServerDataUpdate.getCHRank1data(caller);
                            break;
                        case "setAlias":
                            ServerDataUpdate.setAlias(UID, pref.getString("alias", "guest"));
                            break;
                    }
                }
                // Saving the drained queue stores it empty, so items replayed here are not sent
                // again on the next run.
                rankqueue.setRankVariablesQueue(rankVariablesQueue);
                queueStr = gson.toJson(rankqueue);
                editor.putString("RankQueue", queueStr);
                editor.commit();
            }
    }
}
