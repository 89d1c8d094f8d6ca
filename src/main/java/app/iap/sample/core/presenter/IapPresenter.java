/*
 * Turns a screen's requests into store calls through Iap.getIapClient on the view's activity.
 * queryOwnedPurchases hands one OwnedPurchasesCallback to the task, and that callback stores the
 * answer in the static cache. buy clears that cache when a purchase request goes through, so
 * readers know to query again.
 */
package app.iap.sample.core.presenter;

import android.util.Log;

import app.iap.sample.core.contract.IapView;
import app.iap.sample.core.contract.ResultCallback;

import c.e.g.a.d_2;
import c.e.g.a.e_2;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;

import java.util.List;

/**
 * Asks the store for the view. The last owned-purchases answer is static, so every presenter
 * shares it.
 */
public class IapPresenter {
    /**
     * Set by OwnedPurchasesCallback.onSuccess and nulled by buy; it is shared by all presenters
     * and screens.
     */
    public static OwnedPurchasesResult ownedPurchasesCache;
    /**
     * Holds the record strings from the last successful query, which PurchaseUtils reads.
     */
    public static List<String> purchaseDataList;
    public IapView view;

    public IapPresenter(IapView view) {
        this.view = view;
    }

    // priceType 2: subscriptions
    public void queryOwnedPurchases(OwnedPurchasesCallback callback, int priceType) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        // The same callback object goes to both a calls, once as e_2 and once as d_2, so its
        // onSuccess or onFailure answers the query.
        Iap.getIapClient(view.getActivity()).obtainOwnedPurchases(req)
                .a((e_2<OwnedPurchasesResult>) callback).a((d_2) callback);
    }

    // Answers true when the store took the purchase request (the cache is then stale), else false.
    public void buy(final String productId, int priceType, final ResultCallback callback) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        Iap.getIapClient(view.getActivity()).createPurchaseIntent(req)
                .a((PurchaseIntentResult result) -> {
                    // The cache is cleared before answering, so a caller reacting to true finds no
                    // stale cache.
                    ownedPurchasesCache = null;
                    callback.onResult(true);
                })
                .a((Exception e) -> {
                    // The log names the product, while the callback only gets false.
                    Log.e("IapPresenter", "buy " + productId + " failed", e);
                    callback.onResult(false);
                });
    }
}
