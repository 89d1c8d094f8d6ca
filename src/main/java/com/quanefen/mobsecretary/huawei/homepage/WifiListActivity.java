/*
 * Builds the Wi-Fi list by merging three sources: the last scan (one result per SSID), the saved
 * configurations and the current connection. scanWifi and needLogin both run through
 * Single.fromCallable and hand their results to WifiListSubscriber and LoginPromptObserver. No
 * scheduler is set, so each runs on the subscribing main thread during onCreate.
 */
package com.quanefen.mobsecretary.huawei.homepage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.homepage.AccessPoint;
import app.homepage.LoginPromptObserver;
import app.homepage.WifiListAdapter;
import app.homepage.WifiListSubscriber;

import com.quanefen.mobsecretary.huawei.R;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the Wi-Fi networks of the last scan, and offers a sign-in when the connected network is a
 * captive portal.
 */
public class WifiListActivity extends AppCompatActivity {

    public List<AccessPoint> wifiList;
    /**
     * Created with the activity and set on the RecyclerView before any results arrive.
     */
    public WifiListAdapter wifiListAdapter = new WifiListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        RecyclerView recyclerView = findViewById(R.id.wifi_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(wifiListAdapter);

        // Subscribing runs the callable, and the resulting list goes to the subscriber, which is
        // given this activity.
        Single.fromCallable(this::scanWifi).subscribe(new WifiListSubscriber(this));
        Single.fromCallable(this::needLogin).subscribe(new LoginPromptObserver(this));
    }

    // 每个 SSID 一行，取最强的信号，并对应已保存的配置和当前连接
    private List<AccessPoint> scanWifi() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // LinkedHashMap keeps SSIDs in first-seen scan order while each stored result is replaced
        // by stronger ones.
        LinkedHashMap<String, ScanResult> strongest = new LinkedHashMap<>();
        for (ScanResult result : wifiManager.getScanResults()) {
            ScanResult old = strongest.get(result.SSID);
            // Empty SSIDs are dropped. For example, two "Home" results at -70 and -55 dBm keep the
            // -55 one, since a higher level is stronger.
            if (!TextUtils.isEmpty(result.SSID) && (old == null || result.level > old.level)) {
                strongest.put(result.SSID, result);
            }
        }
        // May be null, which the check below handles.
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        List<AccessPoint> list = new ArrayList<>();
        for (ScanResult result : strongest.values()) {
            AccessPoint accessPoint = new AccessPoint(this, result);
            // Saved configurations and WifiInfo report SSIDs inside double quotes, so the scan
            // name is quoted before comparing.
            String quoted = "\"" + result.SSID + "\"";
            if (configs != null) {
                for (WifiConfiguration config : configs) {
                    // There is no break, so with duplicate saved entries for one SSID the last one
                    // wins.
                    if (quoted.equals(config.SSID)) {
                        accessPoint.config = config;
                    }
                }
            }
            if (wifiInfo != null && quoted.equals(wifiInfo.getSSID())) {
                // The SSIDs in strongest are unique, so only the access point matching the
                // connection gets the network info and reports isActive.
                accessPoint.networkInfo = activeInfo;
            }
            list.add(accessPoint);
        }
        return list;
    }

    // 当前网络是否需要登录（强制门户）
    private Boolean needLogin() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A null capabilities object answers false, so no login is offered.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
    }
}
