/*
 * Builds a Retrofit client for RemoteService on the base_url resource, with Gson bodies and
 * callbacks posted to the main thread. It reads Application.instance, so it must run after the
 * Application's onCreate.
 */
package cn.com.gallelia.hm.common.net;

import android.os.Handler;
import android.os.Looper;

import cn.com.gallelia.account.R;
import cn.com.gallelia.hm.common.app.Application;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {
    public static RemoteService remote() {
        return new Retrofit.Builder()
                .baseUrl(Application.instance.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // 回调回到主线程
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(RemoteService.class);
    }
}
