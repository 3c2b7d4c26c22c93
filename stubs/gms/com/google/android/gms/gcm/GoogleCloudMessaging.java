/*
 * Stand-in for Google Play services' GoogleCloudMessaging, written for this project: the scope
 * under which a push registration token is asked for.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
