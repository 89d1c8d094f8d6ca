// Stands in for Huawei IAP's billing client. No store is reachable here, so it answers unpaid: no
// owned purchases unless a test's own call adds them, and every purchase request fails. Each answer
// is a task completed on a background executor, as the HMS client does.
package com.huawei.hms.iap;

import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;

import app.tasks.CallableRunnable;
import app.tasks.TaskExecutors;
import app.tasks.TaskUtils;
import c.e.g.a.f;
import c.e.g.a.g;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class IapClient {
    static volatile List<String> ownedPurchases = Collections.emptyList();

    /** For tests only: the store's JSON purchase records that obtainOwnedPurchases answers with. */
    public static void setOwnedPurchases(String... records) {
        ownedPurchases = Arrays.asList(records);
    }

    public f<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        final List<String> records = new ArrayList<>(ownedPurchases);
        return answer(() -> new OwnedPurchasesResult(records));
    }

    /**
     * Every purchase request fails here with an exception, whereas the HMS client asks the store
     * for a purchase intent.
     */
    public f<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return answer(() -> {
            throw new Exception("no store to buy from");
        });
    }

    static <T> f<T> answer(Callable<T> callable) {
        g<T> source = new g<>();
        TaskExecutors.newBackgroundExecutor().execute(new CallableRunnable(new TaskUtils(), source, callable));
        return source.a;
    }
}
