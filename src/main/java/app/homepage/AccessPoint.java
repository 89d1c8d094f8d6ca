/*
 * Wraps one scan result with the fields the list needs. WifiListActivity fills config and
 * networkInfo after construction, so isSaved and isActive stay false until it does.
 */
package app.homepage;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * One Wi-Fi network of the scan, as shown by WifiListAdapter.
 */
public class AccessPoint {

    public final Context context;
    public final String ssid;
    public final boolean secured;
    private final int rssi;
    // 已保存的配置，未保存时为 null
    public WifiConfiguration config;
    // 当前连接的网络信息，未连接时为 null
    public NetworkInfo networkInfo;

    public AccessPoint(Context context, ScanResult result) {
        this.context = context;
        this.ssid = result.SSID;
        // A null capabilities string counts as an open network.
        String caps = result.capabilities == null ? "" : result.capabilities;
        // For example, "[WPA2-PSK-CCMP][ESS]" is secured and "[ESS]" is open.
        this.secured = caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP");
        this.rssi = result.level;
    }

    public boolean isSaved() {
        return config != null;
    }

    public boolean isActive() {
        return networkInfo != null;
    }

    // 信号强度 0 到 4
    public int getLevel() {
        // Buckets the dBm reading into five levels; a stronger (less negative) reading gives a
        // higher level.
        return WifiManager.calculateSignalLevel(rssi, 5);
    }
}
