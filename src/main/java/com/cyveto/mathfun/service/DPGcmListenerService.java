package com.cyveto.mathfun.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.cyveto.mathfun.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link GcmListenerService} that handle messages received from Google Cloud Messaging.
 */
public class DPGcmListenerService extends GcmListenerService {
    /**
     * Expects the payload keys heading, subject, url1 and url2 and forwards them to the
     * notification and its tap intent.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String notifTitle = "";
        String notifBody = "";
        String imgUrl1 = "";
        String imgUrl2 = "";
        // The payload is a JSON object under the "message" key, beside whatever other keys the
        // push carries.
        String message = data.getString("message", "");
        Log.d("test-data", message);
        try {
            // Any missing key throws here and leaves the remaining fields as empty strings, so a
            // notification is still posted with partial data.
            JSONObject myObj = new JSONObject(message);
            notifTitle = myObj.getString("heading");
            notifBody = myObj.getString("subject");
            imgUrl1 = myObj.getString("url1");
            imgUrl2 = myObj.getString("url2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNotification(notifTitle,notifBody,imgUrl1,imgUrl2);
    }


    @Override
    public void onDeletedMessages() {
        // The placeholder "NA" values fill the subject and image fields that these status
        // callbacks have no data for.
        sendNotification("Deleted messages on server", "NA","NA","NA");
    }


    @Override
    public void onMessageSent(String msgId) {
        sendNotification("Upstream message sent. Id=" + msgId, "NA","NA","NA");
    }


    @Override
    public void onSendError(String msgId, String error) {
        sendNotification("Upstream message send error. Id=" + msgId + ", error" + error, "NA","NA","NA");
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     */
    private void sendNotification(String notifTitle, String notifText, String imgUri1, String imgUri2) {
        // These extras carry the same four keys that NotificationView receives when the
        // notification is tapped.
        Bundle gcmPayload = new Bundle();
        Intent intent = new Intent(this, NotificationView.class);
        gcmPayload.putString("heading", notifTitle);
        gcmPayload.putString("subject", notifText);
        gcmPayload.putString("url1", imgUri1);
        gcmPayload.putString("url2", imgUri2);
        intent.putExtras(gcmPayload);
        try {
            Bitmap bmp=null,bigpicture=null;
            try{
                // Both image fetches run on the service's worker thread, the logo first; a failure
                // leaves the bitmaps not yet fetched null and the notification goes out without them.
                URL url = new URL("http://www.brand.example/img/logo.png");
                try (InputStream in = url.openConnection().getInputStream()) {
                    bmp = BitmapFactory.decodeStream(in);
                }
                // An empty or "NA" URL makes the URL constructor throw MalformedURLException,
                // which is an IOException, so the big picture is simply skipped.
                URL url_big = new URL(imgUri1);
                try (InputStream in = url_big.openConnection().getInputStream()) {
                    bigpicture = BitmapFactory.decodeStream(in);
                }
            }catch (IOException e) {
                e.printStackTrace();
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 and notification id 0 are shared by every message, so each new
            // notification replaces the previous one, and its one-shot intent takes the new extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Notification notif = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setLargeIcon(bmp)
                    .setContentTitle(notifTitle)
                    .setContentText(notifText)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setStyle(new Notification.BigPictureStyle().bigPicture(bigpicture))
                    .setContentIntent(pendingIntent)
                    .build();
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, notif);
        }catch(Throwable e) {
            e.printStackTrace();
        }
    }
}
