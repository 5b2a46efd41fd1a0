/*
 * Application start-up: keeps the Application in a static field, registers it with AppManager's
 * holder, and starts Umeng analytics with automatic page collection.
 */
package com.jx.wallet;

import android.app.Application;
import android.content.Context;

import base.app.core.AppManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static Context instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppManager.Holder.INSTANCE.application = this;
        //init umeng
        UMConfigure.init(this, umengAppKey, "ZM2RD", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
