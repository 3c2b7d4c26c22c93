/*
 * Stand-in for the Android support library's ContextCompat, written for this project: the
 * permission check goes straight to the framework's own call on Context.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
