/*
 * Receives the outcome of a query started by IapPresenter.queryOwnedPurchases. On success it
 * stores the result and its record list in IapPresenter's statics, passes the result to the
 * presenter's view, then checks productIds against the records. On failure it only logs and
 * answers false, leaving the cache as it was.
 */
package app.iap.sample.core.presenter;

import android.util.Log;

import app.iap.sample.core.contract.ResultCallback;
import app.iap.sample.core.util.PurchaseUtils;

import c.e.g.a.d_2;
import c.e.g.a.e_2;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import java.util.List;

/**
 * Fills the presenter's cache with the owned purchases and answers whether any of productIds is
 * purchased; a failed query answers false.
 */
public class OwnedPurchasesCallback implements e_2<OwnedPurchasesResult>, d_2 {
    public IapPresenter presenter;
    /**
     * Used only in the failure log; the request's own price type is passed to queryOwnedPurchases
     * separately.
     */
    public int priceType;
    public List<String> productIds;
    public ResultCallback callback;

    public OwnedPurchasesCallback(IapPresenter presenter, int priceType, List<String> productIds, ResultCallback callback) {
        this.presenter = presenter;
        this.priceType = priceType;
        this.productIds = productIds;
        this.callback = callback;
    }

    @Override
    public void onSuccess(OwnedPurchasesResult result) {
        // The statics are written before the view is told, so the view can already read them.
        IapPresenter.ownedPurchasesCache = result;
        IapPresenter.purchaseDataList = result.getInAppPurchaseDataList();
        presenter.view.onOwnedPurchasesResult(result);
        boolean isPurchased = false;
        // The loop stops at the first purchased id, and an empty productIds answers false. For
        // example, ids [vip_month, vip_year] with only a vip_year record in state 0 answer true on
        // the second pass.
        for (String productId : productIds) {
            if (PurchaseUtils.isProductPurchased(IapPresenter.purchaseDataList, productId)) {
                isPurchased = true;
                break;
            }
        }
        callback.onResult(isPurchased);
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("IapPresenter", "obtainOwnedPurchases failed, priceType " + priceType, e);
        callback.onResult(false);
    }
}
