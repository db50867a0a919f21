/*
 * Sets up process-wide services when the application starts. Multidex support is installed before
 * anything else loads. onCreate then sets up the shared context holder, the utility library, the
 * default notification channel, push messaging, a further SDK and WeChat registration.
 */
package com.braledor.traffic.jian.global;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.braledor.traffic.jian.common.config.AppContextHolder;
import com.garlavex.SdkInitializer;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import xuqk.github.zlibrary.LibraryConfig;

public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before createDefaultChannel, because NotificationHelper gets its context from
        // AppContextHolder.
        AppContextHolder.init(this);
        LibraryConfig.with(this)
                .setDebug(false)
                .init();

        NotificationHelper.createDefaultChannel();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        SdkInitializer.initialize(this);

        WXAPIFactory.createWXAPI(this, null).registerApp(GlobalConstants.WECHAT_APP_ID);
    }
}
