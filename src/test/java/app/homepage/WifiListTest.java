/*
 * Drives the Wi-Fi list screen through the home tile and checks each row's name, status text and
 * signal icon. The rows are built from scan results, saved configurations and connectivity state
 * that setUp seeds on the shadow WifiManager and ConnectivityManager. Each test changes that state
 * before calling open, because the screen reads it when it starts. row flattens one list child
 * into a "name|state|icon+level" string, so a whole row is checked with one assertion.
 */
package app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanefen.mobsecretary.huawei.Launch;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;
import com.quanefen.mobsecretary.huawei.homepage.WifiListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WifiListTest {
    /**
     * The system services come from the Robolectric application, so the shadow state set on them
     * here is the state the launched screens see.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    private final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Office is built in setUp but not saved there, so a test can change its selection status
     * first and then add it with addNetwork.
     */
    private WifiConfiguration office;

    @Before
    public void setUp() {
        // The five scans are two Home entries of different strength, an open Cafe, an EAP Office
        // and an entry with an empty SSID. listShowsNetworksFromHomeTile expects three rows from
        // them, so the repeated Home and the blank SSID add no rows.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home", "b1", "[WPA2-PSK-CCMP]", -50, 2412),
                ShadowScanResult.newInstance("Home", "b2", "[WPA2-PSK-CCMP]", -90, 2412),
                ShadowScanResult.newInstance("Cafe", "b3", "[ESS]", -70, 2412),
                ShadowScanResult.newInstance("Office", "b4", "[WPA2-EAP-CCMP]", -85, 2412),
                ShadowScanResult.newInstance("", "b5", "[ESS]", -40, 2412)));
        WifiConfiguration home = new WifiConfiguration();
        // The saved SSID is wrapped in quotes, which is the form WifiConfiguration uses for a text
        // SSID. The scan result names carry no quotes.
        home.SSID = "\"Home\"";
        wifi.addNetwork(home);
        office = new WifiConfiguration();
        office.SSID = "\"Office\"";
        // The current connection reports Home, and the active network is connected Wi-Fi. With
        // both, Home's row shows the connected text in the first position.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The click only records the intent that MainActivity sends. idle runs what is still pending
     * after the click, and Launch.next then starts the Wi-Fi screen from that recorded intent.
     */
    private WifiListActivity open() {
        MainActivity main = Launch.main().get();
        main.findViewById(R.id.tvNet).performClick();
        Launch.idle();
        return Launch.next(main);
    }

    /**
     * getChildAt counts laid-out children only, so i must be a row that is on screen. A hidden
     * state view becomes "-". The icon is "lock" only when the drawable was inflated from
     * icon_wifi_signal_lock_level, and its drawable level is appended. For example, Cafe gives
     * "Cafe|-|open4".
     */
    private static String row(WifiListActivity activity, int i) {
        View row = ((RecyclerView) activity.findViewById(R.id.wifi_recycler)).getChildAt(i);
        TextView state = row.findViewById(R.id.tvState);
        ImageView signal = row.findViewById(R.id.ivSignal);
        return ((TextView) row.findViewById(R.id.tvName)).getText() + "|"
                + (state.getVisibility() == View.VISIBLE ? state.getText() : "-") + "|"
                + (shadowOf(signal.getDrawable()).getCreatedFromResId() == R.drawable.icon_wifi_signal_lock_level
                ? "lock" : "open") + signal.getDrawable().getLevel();
    }

    @Test
    public void listShowsNetworksFromHomeTile() {
        // Office is saved before the screen opens, so its row shows the saved text instead of
        // none.
        wifi.addNetwork(office);
        WifiListActivity activity = open();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.wifi_recycler)).getChildCount());
        assertEquals("Home|已连接|lock4", row(activity, 0));
        assertEquals("Cafe|-|open4", row(activity, 1));
        assertEquals("Office|已保存|lock4", row(activity, 2));
    }

    @Test
    public void loginPromptOnlyForCaptivePortal() {
        open();
        assertNull(ShadowDialog.getLatestDialog());
        // The first open runs without the captive-portal capability and must show no dialog. The
        // second open launches a fresh MainActivity after the capability has been set on the
        // active network, and that launch shows the login dialog.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("需要登录", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void noInternetAndAuthenticationFailureTexts() {
        // the adapter reads capabilities of WifiManager.getCurrentNetwork(), which is null here
        shadowOf(cm).setNetworkCapabilities(null, ShadowNetworkCapabilities.newInstance());
        // A permanently disabled selection status together with disable reason 3 is what turns
        // Office's row into the authentication-failure text. The empty capabilities set carries no
        // capabilities, and with it Home's row becomes the connected-but-no-internet text.
        office.getNetworkSelectionStatus().setNetworkSelectionStatus(
                WifiConfiguration.NetworkSelectionStatus.NETWORK_SELECTION_PERMANENTLY_DISABLED);
        // 3: the authentication-failure code the adapter maps
        office.getNetworkSelectionStatus().setNetworkSelectionDisableReason(3);
        wifi.addNetwork(office);
        WifiListActivity activity = open();
        assertEquals("Home|已连接，但无法访问互联网|lock4", row(activity, 0));
        assertEquals("Office|身份验证出现问题|lock4", row(activity, 2));
    }
}
