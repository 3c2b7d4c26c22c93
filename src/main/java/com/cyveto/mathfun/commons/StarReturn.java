/*
 * Maps a star count to the resource id of its star drawable, for callers that place the image
 * themselves.
 */
package com.cyveto.mathfun.commons;

import com.cyveto.mathfun.R;

public class StarReturn {

    public static int starimagesalign(int starsearnt) {
        // star0 is the fallback: only counts 1 to 5 replace it, so 0, negative numbers or 6 return
        // star0.
        int star_drawable=R.drawable.star0;

        switch (starsearnt) {
            case 1:
                star_drawable=R.drawable.star1;
                break;
            case 2:
                star_drawable=R.drawable.star2;
                break;
            case 3:
                star_drawable=R.drawable.star3;
                break;
            case 4:
                star_drawable=R.drawable.star4;
                break;
            case 5:
                star_drawable=R.drawable.star5;
                break;
        }
        return star_drawable;
    }
}
