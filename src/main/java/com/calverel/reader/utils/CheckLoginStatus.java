/*
 * Reports whether a user counts as logged in, based on a token and user id held in SharedPreUtils.
 */
package com.calverel.reader.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 检查登录状态的工具类
 */

public class CheckLoginStatus {
    private static final String TAG = "CheckLoginStatus";

    public static boolean checkLogin() {
        // Only log whether a token is present, never the token itself
        Log.e(TAG, "checkLogin: token present = " + !TextUtils.isEmpty(SharedPreUtils.getInstance()
                .getString("appToken"))
                + " uid = "+SharedPreUtils.getInstance()
                .getInt("uid",0));
        // Both must hold: a null or empty token, or a uid that is missing and so defaults to 0,
        // means not logged in.
        return !TextUtils.isEmpty(SharedPreUtils.getInstance()
                .getString("appToken"))
                && SharedPreUtils
                        .getInstance().getInt("uid",0) != 0;
    }
}
