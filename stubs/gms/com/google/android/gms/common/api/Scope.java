/*
 * Stand-in for Google Play services' Scope, written for this project: an access scope given by
 * its URI or short name.
 */
package com.google.android.gms.common.api;

public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
