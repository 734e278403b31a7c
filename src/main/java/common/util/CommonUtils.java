/*
 * Static helpers that treat a null collection or a missing Wi-Fi manager as empty or off, plus a
 * logcat dump of an intent's action, data and every extra.
 */
package common.util;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Collection;

/**
 * Small shared checks: empty lists, Wi-Fi state, intent logging.
 */
public class CommonUtils {

    public static boolean isEmpty(Collection<?> list) {
        // Null and empty both count as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // No WifiManager yields false instead of a NullPointerException.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** True when the device has Wi-Fi at all. */
    public static boolean isWifiAvailable(Context context) {
        // Only checks that the system supplies a Wi-Fi service; it says nothing about whether
        // Wi-Fi is on.
        return context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) != null;
    }

    public static void logIntent(String tag, Intent intent) {
        if (intent == null) {
            Log.i(tag, "intent: null");
            return;
        }
        Log.i(tag, "action: " + intent.getAction() + ", data: " + intent.getData());
        // getExtras is null when no extras were put; each key then logs one line using its value's
        // toString.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.i(tag, "extra " + key + ": " + extras.get(key));
            }
        }
    }
}
