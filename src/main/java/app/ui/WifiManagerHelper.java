package app.ui;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Thin wrapper over the system WifiManager used by the Wi-Fi screens.
 */
public class WifiManagerHelper {
    /** Number of signal levels: calculateSignalLevel gives 0 (weakest) to LEVELS - 1. */
    public static final int LEVELS = 5;
    public WifiManager wifiManager;
    /** Network (connection-info form, with quotes) that enableWifi reconnects to. */
    public String targetSsid;

    public WifiManagerHelper(Context context) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public List<ScanResult> getScanResults() {
        return wifiManager.getScanResults();
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public int calculateSignalLevel(int rssi) {
        // The result runs from 0 to LEVELS - 1, which is 0 to 4 here. Screens show it over a max
        // of 4.
        return WifiManager.calculateSignalLevel(rssi, LEVELS);
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public boolean startScan() {
        return wifiManager.startScan();
    }

    public void setTargetSsid(String ssid) {
        this.targetSsid = ssid;
    }

    /** Turns Wi-Fi on and enables the saved network of the target SSID, if there is one. */
    public void enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        // Without a target, no saved networks are read and nothing is enabled.
        List<WifiConfiguration> configs = targetSsid == null ? null : wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Compared as-is with config.SSID, which keeps its quotes, so the target must
                // include them.
                if (targetSsid.equals(config.SSID)) {
                    // Only the first saved match is enabled.
                    wifiManager.enableNetwork(config.networkId, true);
                    return;
                }
            }
        }
    }
}
