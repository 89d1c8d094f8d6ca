/*
 * Takes a scanned Wi-Fi list from an RxJava Single, stores it on the WifiListActivity and gives
 * the same list to that activity's adapter before telling the adapter to redraw.
 */
package app.homepage;

import com.quanefen.mobsecretary.huawei.homepage.WifiListActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class WifiListSubscriber implements SingleObserver {

    public final WifiListActivity activity;

    /**
     * 扫描结果回调，用于更新 wifi 列表
     *
     * @param activity 显示 wifi 列表的 activity
     */
    public WifiListSubscriber(WifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object o) {
        List wiFiList = (List) o;
        // The activity field and the adapter's items now refer to the same list object, so a
        // change made through one is seen through the other.
        this.activity.wifiList = wiFiList;
        WifiListAdapter adapter = this.activity.wifiListAdapter;
        adapter.items = wiFiList;
        // 通知列表刷新
        adapter.notifyDataSetChanged();
    }

    /**
     * Errors are ignored, so the list keeps its previous contents.
     */
    @Override
    public void onError(Throwable e) {

    }
}
