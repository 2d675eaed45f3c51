package com.gallavo;

import android.content.Context;

/**
 * Converts unscaled sizes to pixels for this screen.
 */
public class ScreenSize {

    /**
     * An unscaled (dp) size in pixels, rounded to the nearest pixel.
     */
    public static int getDimen(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
