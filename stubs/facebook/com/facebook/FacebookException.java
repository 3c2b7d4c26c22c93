/*
 * Stand-in for the Facebook SDK's FacebookException, written for this project: reports a failed
 * Facebook call.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
