/*
 * Shows short toasts from the application context, so callers need no activity. The resource-id
 * form resolves the text and then calls the string form.
 */
package com.calverel.reader.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.calverel.reader.CommonApplication;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(CommonApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int msgId) {
        show(CommonApplication.getContext().getString(msgId));
    }
}
