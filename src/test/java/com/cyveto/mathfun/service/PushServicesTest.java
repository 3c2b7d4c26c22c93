/*
 * Covers two push paths. Opening the menu starts RegistrationIntentService, which the test runs by
 * hand until the device token reaches the AppServer and "token_sent" is set; a second menu visit
 * then starts no service. A message delivered to DPGcmListenerService posts a notification, and
 * tapping it opens NotificationView with the message's heading and subject.
 */
package com.cyveto.mathfun.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.cyveto.mathfun.AppRun;
import com.cyveto.mathfun.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {

    AppServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
    }

    private Notification push(String heading, String subject) throws Exception {
        // Builds the intent the way a delivered message arrives: the "message" extra is a JSON
        // string with heading, subject and two url fields, plus sender, collapse key and message
        // id extras.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, DPGcmListenerService.class);
        intent.putExtra("message", new JSONObject().put("heading", heading).put("subject", subject)
                .put("url1", "NA").put("url2", "NA").toString());
        intent.putExtra("from", "/topics/global");
        intent.putExtra("collapse_key", "do_not_collapse");
        intent.putExtra("google.message_id", "0:1");
        Robolectric.buildService(DPGcmListenerService.class, intent).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both pushes are read at notification id 0, so waiting for this heading tells the second
        // notification apart from the first.
        AppRun.await(() -> shadowOf(nm).getNotification(0) != null
                && heading.equals(shadowOf(shadowOf(nm).getNotification(0)).getContentTitle()));
        return shadowOf(nm).getNotification(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void menuRegistersTheTokenWithTheServerUntilSent() throws Exception {
        SharedPreferences pref = AppRun.prefs();
        AppRun.guestMenu();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the started service, so it is built and run here to send the
        // token.
        Robolectric.buildService(RegistrationIntentService.class, service).create().startCommand(0, 1);
        String uid = pref.getString("UID", "");
        AppRun.await(() -> server.users.containsKey(uid) && server.users.get(uid).get("token") != null);
        assertEquals(pref.getString("token", ""), server.users.get(uid).get("token"));
        AppRun.await(() -> pref.getBoolean("token_sent", false));

        AppRun.guestMenu();
        // With "token_sent" already true, opening the menu again must not start the registration
        // service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void pushPostsANotificationThatOpensItsOwnMessage() throws Exception {
        push("Quiz day", "Tables 12");
        Notification second = push("New lesson", "Squares");
        assertEquals("Squares", shadowOf(second).getContentText());

        second.contentIntent.send();
        // Sending the content intent records an activity start, which AppRun.start then builds so
        // its views can be read.
        Activity view = AppRun.start(shadowOf(app).getNextStartedActivity());
        assertTrue(view instanceof NotificationView);
        assertEquals("New lesson", text(view, R.id.heading));
        assertEquals("Squares", text(view, R.id.subject));
    }
}
