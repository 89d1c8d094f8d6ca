/*
 * Walks the in-app purchase screens starting from the main screen. The network test leads to the
 * purchase list, and a failed purchase shows a toast while the list stays open. The read screen
 * shows the VIP text that matches the owned purchases fed to IapClient. Results arrive from other
 * threads, so the tests wait with Launch.await instead of a single idle.
 */
package com.example.huaweipurchaseintegration.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import app.iap.sample.core.presenter.IapPresenter;

import com.huawei.hms.iap.IapClient;
import com.quanefen.mobsecretary.huawei.Launch;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class IapScreensTest {
    /**
     * The presenter caches and the owned purchases are static fields that outlive a single test.
     * Each test ends by clearing them, so the next test starts with no purchases.
     */
    @After
    public void reset() {
        IapPresenter.ownedPurchasesCache = null;
        IapPresenter.purchaseDataList = null;
        IapClient.setOwnedPurchases();
    }

    @Test
    public void purchaseListsBothProductsAndSaysWhenBuyingFailed() throws Exception {
        MainActivity main = Launch.main().get();
        main.findViewById(R.id.rlNetworkTest).performClick();
        android.app.Activity net = Launch.next(main);
        net.findViewById(R.id.tvNetStart).performClick();
        // The purchase screen is started only after the owned-purchases cache is filled, so the
        // test waits for that before reading the recorded intent.
        Launch.await(() -> IapPresenter.ownedPurchasesCache != null);
        PurchaseActivity buy = Launch.next(net);
        ListView list = buy.findViewById(R.id.iap_products);
        assertEquals(2, list.getCount());
        assertEquals("VIP月度会员", list.getItemAtPosition(0));
        assertEquals("VIP年度会员", list.getItemAtPosition(1));
        // Position 1 is the yearly product. The buy attempt fails, and after the toast the screen
        // must still not be finishing.
        list.performItemClick(null, 1, 1);
        Launch.await(() -> "购买未成功，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buy.isFinishing());
    }

    @Test
    public void readShowsVipOnlyAfterOwnedRecord() throws Exception {
        MainActivity main = Launch.main().get();
        main.findViewById(R.id.rbMe).performClick();
        Launch.idle();
        // The first pass runs with no owned purchases. Then a purchased vip_month record is fed
        // in, and the second pass opens a new ReadAc that must show the VIP text.
        for (String expected : new String[] {"您还不是VIP会员", "您已是VIP会员"}) {
            main.findViewById(R.id.ivCenter).performClick();
            TextView state = Launch.<ReadAc>next(main).findViewById(R.id.iap_vip_state);
            Launch.await(() -> expected.equals(state.getText().toString()));
            IapClient.setOwnedPurchases("{\"productId\":\"vip_month\",\"purchaseState\":0}");
        }
    }
}
