package com.syvitix.makemeslim.share;

import android.content.res.Resources;

/**
 * Display metrics of the system, for code that has no Context at hand.
 */
public class ScreenUtils {

    public static int getDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
