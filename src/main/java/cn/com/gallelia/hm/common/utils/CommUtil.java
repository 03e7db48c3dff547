/*
 * Shows a message as a short toast in the given Context.
 */
package cn.com.gallelia.hm.common.utils;

import android.content.Context;
import android.widget.Toast;

public class CommUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
