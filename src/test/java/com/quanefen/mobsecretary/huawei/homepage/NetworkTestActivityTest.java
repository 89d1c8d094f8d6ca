/*
 * Robolectric tests that reach NetworkTestActivity the way a user does, from MainActivity's
 * network-test row, and then check its four outcomes: a toast when there is no network, the
 * purchase page for a user who is not VIP, the speed gauge for a VIP user, and closing on back.
 * The purchase check runs through IapPresenter and the IapClient stub, whose answers arrive on a
 * background executor, so those tests wait with Launch.await before they assert. IapPresenter's
 * cache and list and IapClient's owned purchases are static and outlive a test, so reset() clears
 * them after each one.
 */
package com.quanefen.mobsecretary.huawei.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Looper;
import android.widget.TextView;

import app.iap.sample.core.presenter.IapPresenter;

import com.example.huaweipurchaseintegration.activity.PurchaseActivity;
import com.huawei.hms.iap.IapClient;
import com.quanefen.mobsecretary.huawei.Launch;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetworkTestActivityTest {
    /** The bytes this app has received, as the test sets them. */
    @Implements(TrafficStats.class)
    public static class Received extends ShadowTrafficStats {
        /**
         * Static, so it keeps its value between tests; the gauge test sets it to 0 before starting
         * the measurement.
         */
        static long bytes;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return bytes;
        }
    }

    /**
     * Opens MainActivity through Launch, taps the network-test row and takes the activity that was
     * started. Clearing MainActivity's queue of started intents afterwards means nothing from this
     * launch is left there.
     */
    static NetworkTestActivity open() {
        MainActivity main = Launch.main().get();
        main.findViewById(R.id.rlNetworkTest).performClick();
        NetworkTestActivity a = Launch.next(main);
        shadowOf(main).clearNextStartedActivities();
        return a;
    }

    /**
     * Without this, a purchase cached or an owned record set by one test would make a later test
     * see a VIP user or skip the store query. setOwnedPurchases with no arguments leaves the store
     * with no records.
     */
    @After
    public void reset() {
        IapPresenter.ownedPurchasesCache = null;
        IapPresenter.purchaseDataList = null;
        IapClient.setOwnedPurchases();
    }

    @Test
    public void noNetworkToasts() {
        NetworkTestActivity a = open();
        // With no active network info, the start button must toast instead of starting a test; the
        // expected text is compared exactly.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.tvNetStart).performClick();
        assertEquals("请检测网络是否可用！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notVipOpensPurchaseThenAnswersFromCache() throws Exception {
        NetworkTestActivity a = open();
        a.findViewById(R.id.tvNetStart).performClick();
        // Nothing has started yet, because the owned-purchase query is answered on a background
        // executor rather than during the click.
        assertNull(shadowOf(a).peekNextStartedActivity());
        // Waits until the store's empty answer has led the activity to start the purchase page.
        Launch.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(IapPresenter.ownedPurchasesCache);
        // The second tap is checked with no wait, so the purchase page must be started from the
        // cached answer, not from a new background query.
        a.findViewById(R.id.tvNetStart).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = Received.class, instrumentedPackages = "com.quanefen.mobsecretary.huawei.homepage")
    public void vipRunsGaugeUntilDownloadCompletes() throws Exception {
        // A single owned record for vip_year with purchaseState 0 is what makes this user VIP, so
        // the gauge runs instead of the purchase page.
        IapClient.setOwnedPurchases("{\"productId\":\"vip_year\",\"purchaseState\":0}");
        NetworkTestActivity a = open();
        Received.bytes = 0;
        a.findViewById(R.id.tvNetStart).performClick();
        // The measurement starts only once a download has been queued with the DownloadManager.
        Launch.await(() -> shadowOf(a.downloadManager).getRequestCount() == 1);
        TextView value = a.findViewById(R.id.tvNetValue);
        Received.bytes = 1024 * 1024;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // One MiB received over (endTime - startTime) ms gives 1000 / ms MB/s; for example, 500 ms
        // gives 2 MB/s.
        float mbPerSecond = 1000f / (a.endTime - a.startTime);
        assertEquals(mbPerSecond, Float.parseFloat(value.getText().toString().replace("MB/s", "")), 0.01f);
        // The needle turns 180 degrees for 300 MB/s, so 2 MB/s gives 180 * 2 / 300 = 1.2 degrees.
        assertEquals(180 * mbPerSecond / 300, a.pointerView.getRotation(), 0.01f);
        // The request is marked successful before the completion broadcast, so the activity sees a
        // finished download.
        shadowOf(shadowOf(a.downloadManager).getRequest(a.downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Launch.idle();
        // The text is blanked and two seconds are run; if it is still blank, the gauge stopped
        // updating when the download completed.
        value.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", value.getText().toString());
        // A VIP user is never sent to the purchase page.
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void backCloses() {
        NetworkTestActivity a = open();
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }
}
