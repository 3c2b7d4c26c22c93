/*
 * Shows a star rating on a TextView by placing the matching star drawable at the right end of the
 * text.
 */
package com.cyveto.mathfun.commons;

import android.widget.TextView;

import com.cyveto.mathfun.R;

public class StarConsts {
    public static void starimagesalign(TextView tv, int starsearnt)
    {
        // Counts 1 to 5 pick star1 to star5, while 0, -1 and any other value, such as 6 or -2,
        // show star0. The four arguments are left, top, right and bottom, and 0 means no drawable
        // on that side.
        switch (starsearnt) {
            case 0:
            case -1: tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star0, 0);
                break;
            case 1: tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star1, 0);
                break;
            case 2: tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star2, 0);
                break;
            case 3:tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star3, 0);
                break;
            case 4:tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star4, 0);
                break;
            case 5:tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star5, 0);
                break;
            default:tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star0, 0);
                break;
        }
    }
}
