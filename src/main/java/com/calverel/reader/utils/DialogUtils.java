/*
 * Shows an update prompt whose confirm button opens an app download page in a viewer; when the
 * update is forced, either button then ends the process.
 */
package com.calverel.reader.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

/**
 * 显示Dialog
 */
public class DialogUtils {

    /**
     * 更新版本号
     */
    public static void showDialog(final Context context,@StringRes int id, final boolean isCoerceUpdate){
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        // Not cancelable, so back presses and outside taps cannot dismiss it, and the user must
        // pick a button.
        build.setCancelable(false);
        build.setTitle("更新新版本");
        build.setMessage(id);
        build.setPositiveButton("更新", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri
                        .parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.calverel.reader");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Needed because the given context may not be an Activity, and starting an
                // activity from a non-Activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if(isCoerceUpdate){
                    System.exit(0);
                }
            }
        });
        build.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // For a forced update, declining exits the app just as accepting does.
                if(isCoerceUpdate){
                    System.exit(0);
                }
            }
        });
        build.show();
    }
}
