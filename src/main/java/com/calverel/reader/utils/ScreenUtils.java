/*
 * Gives the screen width and converts sp and dp to pixels. The converters read the application
 * context's display metrics, so they need no caller context.
 */
package com.calverel.reader.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.calverel.reader.CommonApplication;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getMetrics());
    }

    public static int dpToPx(int dp) {
        // The result is truncated, not rounded: 3 dp at density 1.5 gives 4, where DensityUtils
        // gives 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getMetrics());
    }

    private static DisplayMetrics getMetrics() {
        return CommonApplication.getContext().getResources().getDisplayMetrics();
    }
}
