/*
 * Runs once per process start, before any activity is created: it sets up the feedback SDK with
 * its key and secret, then the Umeng SDK for phone devices with log output switched on, and
 * finally sets Umeng page collection to automatic mode.
 */
package com.quanefen.mobsecretary.huawei;

import android.app.Application;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");

        //初始化SDK
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY"
                ,"Umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
        //开启日志模式
        UMConfigure.setLogEnabled(true);

        //设置统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }
}
