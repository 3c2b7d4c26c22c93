/*
 * Stand-in for the Facebook SDK's LoginManager, written for this project: a login succeeds with
 * the device's Facebook user, whose token becomes the current one, and fails when there is none.
 * There is no user by default; only setDeviceUser gives the device one, and it logs out the last.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private static AccessToken deviceUser;

    /**
     * Gives the device a Facebook user (id, name, e-mail); a null id removes it.
     */
    public static void setDeviceUser(String id, String name, String email) {
        deviceUser = id == null ? null : new AccessToken(id, name, email);
        AccessToken.setCurrentAccessToken(null);
    }

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Reports to the callback at once, unlike the SDK, which opens a login screen first.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        if (deviceUser == null) {
            callback.onError(new FacebookException("No Facebook user on this device"));
        } else {
            AccessToken.setCurrentAccessToken(deviceUser);
            callback.onSuccess(new LoginResult(deviceUser));
        }
    }
}
