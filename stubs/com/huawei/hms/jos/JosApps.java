// Stand-in for Huawei's app-update SDK (its app and update clients): no store here, so no update
// is offered unless a test gives one.
package com.huawei.hms.jos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class JosApps {
    private static ApkUpgradeInfo offered;

    public static JosApps getJosAppsClient(Activity activity, Object options) {
        return new JosApps();
    }

    public static JosApps getAppUpdateClient(Activity activity) {
        return new JosApps();
    }

    /** For tests only: the next update check answers with this upgrade. */
    public static void offer(ApkUpgradeInfo info) {
        offered = info;
    }

    public void init() {
    }

    /** Answers on the main thread; status 1 when an upgrade is offered, else 0. */
    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        final Intent intent = new Intent().putExtra("status", offered == null ? 0 : 1);
        if (offered != null) {
            intent.putExtra("updatesdk_update_info", offered);
        }
        offered = null;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forced) {
        new AlertDialog.Builder(context).setTitle("发现新版本")
                .setMessage("新版本：" + info.version).setPositiveButton("确定", null).show();
    }
}
