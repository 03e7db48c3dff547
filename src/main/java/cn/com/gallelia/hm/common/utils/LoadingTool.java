/*
 * Tracks one loading dialog: StartLoading shows and stores it, and EndLoading dismisses and clears
 * it, or does nothing if none is stored.
 */
package cn.com.gallelia.hm.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingTool {
    private static ProgressDialog dialog;

    public static void StartLoading(Context context) {
        dialog = ProgressDialog.show(context, null, "加载中...");
    }

    public static void EndLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
