// Stand-in for Alibaba's feedback SDK: no service here, so the page can't be opened.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

public class FeedbackAPI {
    public static Application application;

    public static void init(Application app, String appKey, String appSecret) {
        application = app;
    }

    /**
     * Only writes a log line here, whereas the feedback SDK opens its feedback page.
     */
    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "feedback isn't available here");
    }
}
