/*
 * Stand-in for Google Play services' Api, written for this project: names a service that a
 * GoogleApiClient is built with (here only Plus.API).
 */
package com.google.android.gms.common.api;

public final class Api {
}
