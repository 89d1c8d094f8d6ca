/*
 * Runs a download speed test gated by a purchase check. Tapping start confirms a network is
 * available, then asks the in-app purchase presenter whether any listed product is owned. If one
 * is, a repeating Runnable samples the app's received-byte counter every 500 ms and shows the rate
 * in MB/s on a dial and a label while DownloadManager fetches a test file; if none is, the
 * purchase screen opens. A download-completion receiver stops sampling when the download succeeds
 * or fails. onCreate must run first because it builds the download request and manager that the
 * purchase callback uses.
 */
package com.quanefen.mobsecretary.huawei.homepage;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.iap.sample.core.contract.IapView;
import app.iap.sample.core.util.PurchaseUtils;
import app.iap.sample.core.presenter.IapPresenter;
import app.iap.sample.core.presenter.OwnedPurchasesCallback;

import com.example.huaweipurchaseintegration.activity.PurchaseActivity;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.quanefen.mobsecretary.huawei.R;

import java.util.Arrays;
import java.util.List;

public class NetworkTestActivity extends AppCompatActivity implements View.OnClickListener, IapView {

    public ImageView pointerView;
    public TextView speedView;
    public Handler handler = new Handler();



    /**
     * startTime and startBytes are captured together when a test begins and form the baseline for
     * every sample.
     */
    public long startTime,endTime;
    public long startBytes;
    public DownloadManager downloadManager;
    public DownloadManager.Request downloadRequest;
    /**
     * The id from the latest enqueue; the completion check looks up only this download.
     */
    public long downloadId;


    /**
     * The user counts as purchased if any one of these products is owned.
     */
    public String[] productIds = new String[] {"vip_month", "vip_year"};

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvNetStart) {


            // The test needs an active network that reports itself available. With no manager or
            // no active network, a toast is shown instead.
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Activity.CONNECTIVITY_SERVICE);
            boolean isNetConnected = false;
            if (connectivityManager != null) {
                NetworkInfo n = connectivityManager.getActiveNetworkInfo();
                if (n != null) {
                    isNetConnected = n.isAvailable();
                }
            }
            if (isNetConnected){
                IapPresenter iapPresenter = new IapPresenter(this);

                List<String> productList = Arrays.asList(productIds);

                app.iap.sample.core.contract.ResultCallback resultCallback = new app.iap.sample.core.contract.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        // The result is a boolean purchase flag, produced either by the cache loop
                        // below or by the owned-purchase query.
                        boolean isPurchase = (boolean) result;
                        if (isPurchase) {
                            // Removing any pending sampler first stops a repeated tap from running
                            // two loops. The sampler is posted before the download is enqueued, so
                            // the baseline is taken before the transfer starts.
                            handler.removeCallbacks(speedUpdater);
                            startTime = System.currentTimeMillis();
                            //获取app 的当前已接收的网络流量（单位：byte）
                            startBytes = TrafficStats.getUidRxBytes(getApplicationInfo().uid);
                            //主线程的Handler 通过handler.post()方法将Runnable 放入主线程消息队列中
                            handler.post(speedUpdater);
                            downloadId = downloadManager.enqueue(downloadRequest);
                        }else {
                            startActivity(new Intent(NetworkTestActivity.this, PurchaseActivity.class));
                        }
                    }
                };
                if (productList.size() == 0) {
                    Log.e("IapPresenter", "ResultCallback is null or productId is empty");
                } else if (iapPresenter.ownedPurchasesCache != null) {
                    Log.i("IapPresenter", "using cache data");
                    // 只要有一个商品已购买即视为已购买
                    boolean isPurchased = false;
                    for (String productId : productList) {
                        isPurchased = PurchaseUtils.isProductPurchased(iapPresenter.purchaseDataList, productId);
                        if (isPurchased) {
                            break;
                        }
                    }
                    resultCallback.onResult(isPurchased);
                } else {
                    iapPresenter.queryOwnedPurchases(new OwnedPurchasesCallback(iapPresenter, 2, productList, resultCallback), 2);
                }

            }else {
                Toast.makeText(this,"请检测网络是否可用！",Toast.LENGTH_LONG).show();
            }




            Log.e("NetworkTestActivity", "onClick: ");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_test);

        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvNetStart).setOnClickListener(this);

        pointerView = findViewById(R.id.ivPoint);
        speedView = findViewById(R.id.tvNetValue);


        // The request is built once, and each started test enqueues it again, receiving a new
        // download id.
        downloadRequest = new DownloadManager.Request(Uri.parse("https://speedtest.example/1313.png"));

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // The receiver stays registered for the activity's whole lifetime and is unregistered in
        // onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public Runnable speedUpdater = new Runnable() {
        @Override
        public void run() {
            //记录结束时间
            endTime = System.currentTimeMillis();
            //获取app 的现在已接收的网络流量（byte）
            long endBytes = TrafficStats.getUidRxBytes(getApplicationInfo().uid);
            //网络数据传输速度：流量差（byte）按时间差（ms，至少 1）换算为每秒的 MB
            float bSpeed = (endBytes - startBytes) * 1000f / 1024 / 1024 / Math.max(1, endTime - startTime);
            // The dial spans 180 degrees for 0 to 300 MB/s, so 2.5 MB/s turns the pointer 1.5
            // degrees; higher speeds are not clamped.
            float angle = 180 * bSpeed / 300;//将网络速度值转换为角度，满量程为300
            pointerView.setRotation(angle);
            // Rounded to two decimals: 2.3456 becomes Math.round(234.56)/100 = 2.35MB/s.
            speedView.setText(Math.round(bSpeed * 100f) / 100f + "MB/s");
            Log.e("NetworkTestActivity", "run: "+bSpeed+"   "+TrafficStats.getUidRxBytes(getApplicationInfo().uid));
            // Reposts itself, so sampling continues until the completion check, the next start or
            // onDestroy removes it.
            handler.postDelayed(speedUpdater, 500);
        }
    };


    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus(NetworkTestActivity.this);
        }
    };

    /**
     * Only a successful or failed download stops the sampler. A running download only logs, other
     * states do nothing, and a missing row leaves sampling running.
     */
    public static void checkDownloadStatus(NetworkTestActivity activity){
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(activity.downloadId);
        Cursor c = activity.downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_RUNNING:
                    Log.e("NetworkTestActivity", ">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.e("NetworkTestActivity", ">>>下载完成");
                    activity.handler.removeCallbacks(activity.speedUpdater);
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.e("NetworkTestActivity", ">>>下载失败");
                    activity.handler.removeCallbacks(activity.speedUpdater);
                    break;
            }
        }
        c.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate; removing the sampler stops
        // it from touching views after destruction.
        unregisterReceiver(downloadReceiver);
        handler.removeCallbacks(speedUpdater);
    }


    @Override
    public void onProductInfoResult(List<ProductInfo> productInfos) {

    }

    @Override
    public void onOwnedPurchasesResult(OwnedPurchasesResult ownedPurchasesResult) {

    }


    @Override
    public Activity getActivity() {
        return this;
    }
}
