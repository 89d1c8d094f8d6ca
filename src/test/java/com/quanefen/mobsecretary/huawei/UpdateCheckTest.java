/*
 * Checks the update prompt on launch. With no upgrade info offered, the update callback logs
 * status 0 and no dialog appears. After JosApps.offer, a second launch shows a dialog with the
 * offered version.
 */
package com.quanefen.mobsecretary.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Test
    public void dialogShowsOnlyWithUpgradeInfo() {
        Launch.main();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.startsWith("onUpdateInfo status: 0")));

        // The offer is made between the two launches, and only the second launch is expected to
        // receive it.
        JosApps.offer(new ApkUpgradeInfo("2.0"));
        Launch.main();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新版本：2.0", shadowOf(dialog).getMessage().toString());
    }
}
