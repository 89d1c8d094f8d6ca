// Stand-in for Umeng analytics: no server here, so each event is written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    /**
     * Writes the event to the log here instead of recording it for upload.
     */
    public static void onEventObject(Context context, String id, Map<String, Object> values) {
        Log.i("MobclickAgent", "event " + id + " " + values);
    }
}
