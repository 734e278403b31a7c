/*
 * Robolectric tests for the signal-strength screen's loading dialog and network list. The first
 * test grants the screen's permissions, sets scan results, and fires the scan-results broadcast;
 * it then checks that the dialog closes and each row shows a name and level. The second test
 * checks that the dialog is also closed when the permission request is denied, and when Wi-Fi is
 * off before the activity starts.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Activity_Signals_StrengthTest {
    @Test
    public void dropsLoadingOnScanResultsAndListsLevels() {
        Application app = RuntimeEnvironment.getApplication();
        // With REQUIRED_PERMISSIONS granted before setup, the activity starts with loadingDialog
        // showing, as the next assertion expects.
        shadowOf(app).grantPermissions(Activity_Signals_Strength.REQUIRED_PERMISSIONS);
        // The WifiManager shadow derives levels from this static fraction instead of from the
        // rssi, so -50 and -90 dBm both yield the 2/4 text asserted below; finally resets it
        // because it outlives the test.
        ShadowWifiManager.setSignalLevelInPercent(0.5f);
        try (ActivityController<Activity_Signals_Strength> controller = Robolectric.buildActivity(Activity_Signals_Strength.class).setup()) {
            Activity_Signals_Strength activity = controller.get();
            assertTrue(activity.loadingDialog.isShowing());
            // Results are set only after setup, so the list is filled by the broadcast handler
            // rather than at start.
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                    ShadowScanResult.newInstance("Near", "00:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -50, 2437),
                    ShadowScanResult.newInstance("Far", "00:00:00:00:00:01", "[ESS]", -90, 2412)));
            app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            // Idling delivers the broadcast to the receiver and runs its UI updates before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.loadingDialog.isShowing());
            RecyclerView list = activity.findViewById(R.id.recycler_wifilist);
            // Near is at position 0 and Far at 1, the order given in the scan list.
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            View second = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("Near", ((TextView) first.findViewById(R.id.tv_signal_name)).getText().toString());
            assertEquals("2/4", ((TextView) first.findViewById(R.id.tv_signal_level)).getText().toString());
            assertEquals("Far", ((TextView) second.findViewById(R.id.tv_signal_name)).getText().toString());
            assertEquals("2/4", ((TextView) second.findViewById(R.id.tv_signal_level)).getText().toString());
        } finally {
            // Puts back 1f so later tests in the same JVM do not inherit the half level.
            ShadowWifiManager.setSignalLevelInPercent(1f);
        }
    }

    @Test
    public void loadingClosesWhenNoScanCanStart() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        try (ActivityController<Activity_Signals_Strength> controller = Robolectric.buildActivity(Activity_Signals_Strength.class).setup()) {
            // permission asked for and denied
            controller.get().onRequestPermissionsResult(0, Activity_Signals_Strength.REQUIRED_PERMISSIONS, new int[]{-1, -1});
            // PERMISSION_DENIED (-1) for each requested permission must dismiss the dialog at
            // once.
            assertFalse(controller.get().loadingDialog.isShowing());
        }
        // Second case: Wi-Fi is off before a fresh activity is built, and the dialog must already
        // be closed when setup returns.
        wifi.setWifiEnabled(false);
        try (ActivityController<Activity_Signals_Strength> controller = Robolectric.buildActivity(Activity_Signals_Strength.class).setup()) {
            assertFalse(controller.get().loadingDialog.isShowing());
        }
    }
}
