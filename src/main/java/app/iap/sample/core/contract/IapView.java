/*
 * Lets IapPresenter reach the screen. getActivity supplies the Activity for the store client, and
 * the no-op default results let a screen override only what it uses.
 */
package app.iap.sample.core.contract;

import android.app.Activity;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.util.List;

/**
 * A screen that asks the store through IapPresenter and gets its answers back.
 */
public interface IapView {
    default void onProductInfoResult(List<ProductInfo> productInfos) {
    }

    default void onOwnedPurchasesResult(OwnedPurchasesResult ownedPurchasesResult) {
    }

    Activity getActivity();
}
