/*
 * Shows a message string as a long-duration Toast in the given context.
 */
package com.cyveto.mathfun.datasync;

import android.content.Context;
import android.widget.Toast;

public class Message {
    public static void message(Context context, String msg){
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }
}
