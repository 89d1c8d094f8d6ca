/*
 * Checks PurchaseUtils.isProductPurchased on lists of raw purchase strings. A list counts as
 * purchased only when one of its entries is JSON with the asked productId and a purchaseState of
 * 0.
 */
package app.iap.sample.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PurchaseUtilsTest {
    @Test
    public void countsOnlyPurchasedRecordsOfTheProduct() {
        String month = "{\"productId\":\"vip_month\",\"purchaseState\":0}";
        // "oops" is not JSON. It is passed over instead of ending the check, so the valid entry
        // after it still matches.
        assertTrue(PurchaseUtils.isProductPurchased(Arrays.asList("oops", month), "vip_month"));
        assertFalse(PurchaseUtils.isProductPurchased(Arrays.asList(month), "vip_year"));
        // The right product with purchaseState 1 does not count, and neither does a bare product
        // id that is not JSON.
        assertFalse(PurchaseUtils.isProductPurchased(Arrays.asList("{\"productId\":\"vip_year\",\"purchaseState\":1}"), "vip_year"));
        assertFalse(PurchaseUtils.isProductPurchased(Arrays.asList("vip_year"), "vip_year"));
    }
}
