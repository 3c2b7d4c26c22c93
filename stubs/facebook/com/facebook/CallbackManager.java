/*
 * Stand-in for the Facebook SDK's CallbackManager, written for this project: logins here report
 * to their callback directly, so no activity result is ever one of this manager's.
 */
package com.facebook;

import android.content.Intent;

public final class CallbackManager {

    private CallbackManager() {
    }

    /**
     * Always false, unlike the SDK's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
