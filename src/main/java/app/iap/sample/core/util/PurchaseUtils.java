/*
 * Scans the store's purchase record strings for one product in the purchased state, parsing each
 * as JSON and skipping entries that don't parse.
 */
package app.iap.sample.core.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class PurchaseUtils {
    /**
     * True when an entry of purchaseDataList (the store's JSON purchase records) is for productId
     * and in the purchased state (purchaseState 0). An entry that is not JSON doesn't count.
     */
    public static boolean isProductPurchased(List<String> purchaseDataList, String productId) {
        // A null list, as before any successful query, answers false.
        if (purchaseDataList == null) {
            return false;
        }
        for (String purchaseData : purchaseDataList) {
            try {
                JSONObject json = new JSONObject(purchaseData);
                // optInt defaults to -1, so a record without purchaseState never counts. For
                // example, {"productId":"vip_month","purchaseState":0} matches vip_month.
                // productId must not be null.
                if (productId.equals(json.optString("productId")) && json.optInt("purchaseState", -1) == 0) {
                    return true;
                }
            } catch (JSONException e) {
                // A bad entry is logged, and the loop goes on to the next one.
                Log.e("PurchaseUtils", "not a purchase record: " + purchaseData);
            }
        }
        return false;
    }
}
