/*
 * Stand-in for Google Play services' ConnectionResult, written for this project: the result of a
 * failed connection. There is no sign-in screen here, so a failure never has a resolution.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {

    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // No resolution to start.
    }
}
