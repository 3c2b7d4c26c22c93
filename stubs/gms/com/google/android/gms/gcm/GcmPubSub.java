/*
 * Stand-in for Google Play services' GcmPubSub, written for this project: takes topic
 * subscriptions; there is no push server here to send them to.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GcmPubSub {

    private GcmPubSub() {
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub();
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        // Nothing to send the subscription to.
    }
}
