/*
 * Stand-in for Google Play services' GoogleApiClient, written for this project: connecting
 * succeeds when the device has a Google account and fails (with no resolution) when it has none.
 * There is no account by default; only setDeviceAccount gives the device one.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private static String deviceAccountId;
    private static String deviceAccountDisplayName;
    private static String deviceAccountEmail;

    /**
     * Gives the device a Google account (id, display name, e-mail); a null id removes it.
     */
    public static void setDeviceAccount(String id, String displayName, String email) {
        deviceAccountId = id;
        deviceAccountDisplayName = id == null ? null : displayName;
        deviceAccountEmail = id == null ? null : email;
    }

    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> connectionFailedListeners;
    private String accountId;
    private String accountDisplayName;
    private String accountEmail;

    private GoogleApiClient(Builder builder) {
        connectionCallbacks = new ArrayList<ConnectionCallbacks>(builder.connectionCallbacks);
        connectionFailedListeners = new ArrayList<OnConnectionFailedListener>(builder.connectionFailedListeners);
    }

    public void connect() {
        if (deviceAccountId != null) {
            accountId = deviceAccountId;
            accountDisplayName = deviceAccountDisplayName;
            accountEmail = deviceAccountEmail;
            for (ConnectionCallbacks callbacks : connectionCallbacks) {
                callbacks.onConnected(null);
            }
        } else {
            disconnect();
            for (OnConnectionFailedListener listener : connectionFailedListeners) {
                listener.onConnectionFailed(new ConnectionResult());
            }
        }
    }

    public void disconnect() {
        accountId = null;
        accountDisplayName = null;
        accountEmail = null;
    }

    public boolean isConnected() {
        return accountId != null;
    }

    /** The connected account's id, read by Plus; null when not connected. */
    public String getAccountId() {
        return accountId;
    }

    /** The connected account's display name, read by Plus; null when not connected. */
    public String getAccountDisplayName() {
        return accountDisplayName;
    }

    /** The connected account's e-mail, read by Plus; null when not connected. */
    public String getAccountEmail() {
        return accountEmail;
    }

    public static final class Builder {

        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> connectionFailedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            connectionFailedListeners.add(listener);
            return this;
        }

        // There is no server here, so the services and scopes asked for change nothing.
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
