/*
 * Writes error-level log lines under one fixed tag.
 */
package cn.com.gallelia.hm.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
