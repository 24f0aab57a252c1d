/*
 * Logs errors under one tag; String.valueOf turns a null message into "null".
 */
package com.calverel.reader.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "Reader";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
