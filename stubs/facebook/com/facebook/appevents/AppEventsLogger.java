/*
 * Stand-in for the Facebook SDK's AppEventsLogger, written for this project: app events are not
 * logged anywhere, so activating and deactivating do nothing.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
