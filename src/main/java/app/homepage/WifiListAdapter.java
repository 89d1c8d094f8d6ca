/*
 * Binds a list of AccessPoint entries to RecyclerView rows showing the SSID, a status line and a
 * signal icon, and passes row taps to an optional listener. Only saved networks get a status line.
 * For the active network the text comes from its NetworkInfo detailed state, with a separate
 * no-internet text when the platform reports the connected network as not validated. For other
 * saved networks it comes from the configuration's network-selection status, read by reflection.
 * The items list is read on every bind and count, so a change to it shows only after the adapter
 * is notified.
 */
package app.homepage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanefen.mobsecretary.huawei.R;

import java.lang.reflect.Method;
import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter {

    /**
     * Rows to show. If null, getItemCount reports zero rows, so onBindViewHolder is never asked to
     * index it.
     */
    public List<AccessPoint> items;

    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    public OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a WifiViewHolder for every view type.
        WifiViewHolder viewHolder = (WifiViewHolder) holder;

        AccessPoint accessPoint = items.get(position);

        viewHolder.nameView.setText(accessPoint.ssid);


        // Unsaved networks hide the state line entirely through the GONE branch at the end, so
        // only saved ones get a status text.
        if (accessPoint.isSaved()) {
            viewHolder.stateView.setVisibility(View.VISIBLE);
            // Every branch below assigns this, so the shown text is always one of the status
            // string resources.
            String stateStr = "";
            // For the network the device is currently on, its live NetworkInfo decides the text.
            if (accessPoint.isActive()) {
                NetworkInfo networkInfo = accessPoint.networkInfo;

                /**
                 *根据当前连接网络获取网络的当前连接状态
                 */
                NetworkInfo.DetailedState userState = networkInfo != null ? networkInfo.getDetailedState() : null;
                // A missing NetworkInfo is shown as the idle text rather than left blank.
                if (userState == null) {

                    stateStr = accessPoint.context.getString(R.string.network_wifi_status_idle);
                } else if (userState == NetworkInfo.DetailedState.CONNECTED) {
                    // Both system services are looked up on each bind of a connected row, through
                    // the application context.
                    ConnectivityManager manager = (ConnectivityManager) accessPoint.context.getApplicationContext().
                            getSystemService(
                                    Context.CONNECTIVITY_SERVICE
                            );
                    WifiManager wifiManager = (WifiManager) accessPoint.context.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    Network network = null;
                    // getCurrentNetwork is found and called by reflection; if it is absent or
                    // throws, the exception is swallowed and network stays null.
                    try {
                        Method method = WifiManager.class.getMethod("getCurrentNetwork");
                        network = (Network) method.invoke(wifiManager);
                    } catch (Exception e) {

                    }
                    NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(network);
                    // Only a non-null capabilities object that lacks VALIDATED gives the
                    // no-internet text. For example, a network that is connected but not validated
                    // shows connected-no-internet, while null capabilities fall through to the
                    // state switch.
                    if (networkCapabilities != null && !networkCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {

                        stateStr = accessPoint.context.getString(R.string.network_wifi_status_connected_no_internet);
                    } else {
                        // userState is CONNECTED on this path, so this switch yields the connected
                        // text; its other cases mirror the switch below.
                        switch (userState) {
                            case IDLE:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_idle);
                                break;
                            case SCANNING:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_scanning);
                                break;
                            case CONNECTING:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_connecting);
                                break;
                            case AUTHENTICATING:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_authenticating);
                                break;
                            case OBTAINING_IPADDR:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_obtaining_ip_address);
                                break;
                            case CONNECTED:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_connected);
                                break;
                            case SUSPENDED:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_suspended);
                                break;
                            case DISCONNECTING:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_disconnecting);
                                break;
                            case DISCONNECTED:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_disconnected);
                                break;
                            case FAILED:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_failed);
                                break;
                            case BLOCKED:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_blocked);
                                break;
                            case VERIFYING_POOR_LINK:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_verifying_poor_link);
                                break;
                            default:
                                stateStr = accessPoint.context.getString(R.string.network_wifi_status_idle);
                                break;
                        }
                    }
                } else {
                    // Each listed detailed state maps to its own string; any state not listed
                    // falls back to the idle text.
                    switch (userState) {
                        case IDLE:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_idle);
                            break;
                        case SCANNING:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_scanning);
                            break;
                        case CONNECTING:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_connecting);
                            break;
                        case AUTHENTICATING:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_authenticating);
                            break;
                        case OBTAINING_IPADDR:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_obtaining_ip_address);
                            break;
                        case CONNECTED:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_connected);
                            break;
                        case SUSPENDED:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_suspended);
                            break;
                        case DISCONNECTING:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_disconnecting);
                            break;
                        case DISCONNECTED:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_disconnected);
                            break;
                        case FAILED:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_failed);
                            break;
                        case BLOCKED:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_blocked);
                            break;
                        case VERIFYING_POOR_LINK:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_verifying_poor_link);
                            break;
                        default:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_idle);
                            break;
                    }
                }
            } else {
                // not the active network: show the disabled or saved state of its configuration
                boolean enable = true;
                // Without a configuration the network counts as enabled, so the row falls through
                // to the saved text.
                if (accessPoint.config != null) {

                    // NetworkSelectionStatus is reached by reflection; any failure is printed and
                    // leaves enable true, so the row shows as saved.
                    try {
                        Class statusClass = Class.forName("android.net.wifi.WifiConfiguration$NetworkSelectionStatus");
                        Method method1 = WifiConfiguration.class.getMethod("getNetworkSelectionStatus");
                        Object networkSelectionStatus = method1.invoke(accessPoint.config);
                        Method method = statusClass.getMethod("isNetworkEnabled");
                        enable = (Boolean) method.invoke(networkSelectionStatus);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!enable) {
                    // Stays 0 when there is no configuration or the reflective read fails, which
                    // lands in the default branch below.
                    int disableReason = 0;
                    if (accessPoint.config != null) {
                        try {
                            Class statusClass = Class.forName("android.net.wifi.WifiConfiguration$NetworkSelectionStatus");
                            Method method1 = WifiConfiguration.class.getMethod("getNetworkSelectionStatus");
                            Object networkSelectionStatus = method1.invoke(accessPoint.config);
                            Method method = statusClass.getMethod("getNetworkSelectionDisableReason");
                            disableReason = (Integer) method.invoke(networkSelectionStatus);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // disable reason codes of WifiConfiguration.NetworkSelectionStatus
                    switch (disableReason) {
                        // Reason 3 gives the password-failure text, 4 and 5 the network-failure
                        // text, and 2 the disabled text. Any other value, including the fallback
                        // 0, gives the generic Wi-Fi failure text.
                        case 3:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_password_failure);
                            break;
                        case 4:
                        case 5:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_network_failure);
                            break;
                        case 2:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_disabled);
                            break;
                        default:
                            stateStr = accessPoint.context.getString(R.string.network_wifi_status_wifi_failure);
                    }
                } else {
                    if (accessPoint.isSaved()) {
                        stateStr = accessPoint.context.getString(R.string.network_wifi_status_saved);
                    } else {
                        stateStr = accessPoint.context.getString(R.string.network_wifi_status_idle);
                    }
                }
            }
            viewHolder.stateView.setText(stateStr);
        } else {
            viewHolder.stateView.setVisibility(View.GONE);
        }
        // Secured networks use the lock variant of the signal drawable; the level from getLevel
        // then picks the picture within whichever drawable is set.
        if (accessPoint.secured) {
            viewHolder.signalView.setImageResource(R.drawable.icon_wifi_signal_lock_level);
        } else {
            viewHolder.signalView.setImageResource(R.drawable.icon_wifi_signal_level);
        }

        viewHolder.signalView.setImageLevel(accessPoint.getLevel());
        // A new listener is set on every bind and captures this row's AccessPoint, so a recycled
        // view reports the item it currently shows.
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(accessPoint);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = inflater.inflate(R.layout.item_wifi,
                parent, false);

        WifiViewHolder viewHolder = new WifiViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not search the layout
     * again.
     */
    public static class WifiViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView stateView;
        public ImageView signalView;


        public WifiViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            stateView = itemView.findViewById(R.id.tvState);
            signalView = itemView.findViewById(R.id.ivSignal);
        }
    }

    /**
     * Receives the AccessPoint of the tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(AccessPoint accessPoint);
    }
}
