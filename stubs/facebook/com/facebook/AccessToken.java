/*
 * Stand-in for the Facebook SDK's AccessToken, written for this project: stands for the signed-in
 * Facebook user and carries that user's id, name and e-mail for GraphRequest.
 */
package com.facebook;

public final class AccessToken {

    private static AccessToken current;

    /** The token of the user logged in on this device, or null once logged out. */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    private final String userId;
    private final String name;
    private final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    String getUserId() {
        return userId;
    }

    String getName() {
        return name;
    }

    String getEmail() {
        return email;
    }
}
