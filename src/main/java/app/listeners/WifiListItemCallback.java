package app.listeners;

import com.example.wifipasswordmaster.activity.Activity_WifiList;
import app.wifi.adapter.WifiListAdapter;

/**
 * Adapter callback that keeps the list activity; it declares no methods of its own.
 */
public class WifiListItemCallback implements WifiListAdapter.WifiListCallback {
    public final Activity_WifiList list;

    public WifiListItemCallback(Activity_WifiList list) {
        this.list = list;
    }
}
