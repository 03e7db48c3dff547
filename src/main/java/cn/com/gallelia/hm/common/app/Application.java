/*
 * Keeps the running Application in a static field so code without a Context can reach resources
 * and preferences; the field is null until onCreate has run.
 */
package cn.com.gallelia.hm.common.app;

import android.location.Location;

public class Application extends android.app.Application {
    public static Application instance;

    // 最近一次定位，由定位模块设置
    public Location location;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
