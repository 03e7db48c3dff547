/*
 * Reads and writes the private config preferences through Application.instance, so it needs the
 * Application created. Writes use apply and so return before they reach disk.
 */
package cn.com.gallelia.hm.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import cn.com.gallelia.hm.common.app.Application;

public class SPUtil {
    private static SharedPreferences sp() {
        return Application.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // Integers are stored as ints for getInt to read; any other value becomes its
        // String.valueOf text, so Boolean true is stored as the string true.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setObject(String key, Object object) {
        sp().edit().putString(key, new Gson().toJson(object)).apply();
    }
}
