/*
 * Stand-in for Google Play services' Scopes, written for this project: the scope names the app
 * asks for.
 */
package com.google.android.gms.common;

public final class Scopes {

    public static final String PROFILE = "profile";
    public static final String EMAIL = "email";
}
