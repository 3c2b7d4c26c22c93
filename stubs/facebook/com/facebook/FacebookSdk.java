/*
 * Stand-in for the Facebook SDK's FacebookSdk, written for this project: there is nothing to set
 * up before the other stand-ins are used.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
