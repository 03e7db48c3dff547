/*
 * Shows a message dialog with a confirm and a cancel button that both report to one listener. The
 * listener learns which button was pressed and gets that button's view.
 */
package cn.com.gallelia.hm.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtil {
    public interface OnDialogDoubleClickListener {
        void onConfirm(View v);

        void onClose(View v);
    }

    public static void showHintDialog(Context context, String msg, final OnDialogDoubleClickListener listener) {
        DialogInterface.OnClickListener onClick = (dialog, which) -> {
            View v = ((AlertDialog) dialog).getButton(which);
            // Any button other than the positive one goes to onClose; cancelling the dialog
            // without pressing a button calls neither method.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.onConfirm(v);
            } else {
                listener.onClose(v);
            }
        };
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", onClick)
                .setNegativeButton("取消", onClick)
                .show();
    }
}
