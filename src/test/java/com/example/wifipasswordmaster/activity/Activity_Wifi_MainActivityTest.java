/*
 * Robolectric tests for the home screen's grid of tiles. Each tile click is judged by the intent
 * it starts, which name() reduces to a simple class name, or to the action for intents with no
 * component. Tests cover the tiles with Wi-Fi on, the enable-Wi-Fi dialog with Wi-Fi off, the
 * camera permission dialog before QR scanning, a single start of the connection service, back
 * press, and the hotspot fallback. The static serviceStarted flag is cleared before and after each
 * test because it outlives activities.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;

@RunWith(RobolectricTestRunner.class)
public class Activity_Wifi_MainActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<Activity_Wifi_MainActivity> controller;
    Activity_Wifi_MainActivity activity;

    @Before
    public void setUp() {
        // Cleared before setup so that this test's activity is the one that starts the service.
        Activity_Wifi_MainActivity.serviceStarted = false;
        controller = Robolectric.buildActivity(Activity_Wifi_MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.close();
        Activity_Wifi_MainActivity.serviceStarted = false;
    }

    void wifi(boolean on) {
        app.getSystemService(WifiManager.class).setWifiEnabled(on);
    }

    String click(int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent and returns null when nothing was started, so
        // each click is judged alone.
        return name(shadowOf(activity).getNextStartedActivity());
    }

    static String name(Intent i) {
        // The greedy pattern drops everything up to the last dot, so a class name ending in
        // .Activity_Setting becomes Activity_Setting.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName().replaceAll(".*\\.", "") : i.getAction();
    }

    @Test
    public void wifiOnTilesStartTheirScreens() {
        wifi(true);
        // With camera access granted, the QR tile opens the scanner directly instead of the
        // permission dialog.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // The array holds pairs of a tile id and the expected name; the hotspot tile expects the
        // TetherSettings class.
        Object[] tiles = {R.id.iv_setting, "Activity_Setting", R.id.iv_coonect_wifi, "Activity_WifiList",
                R.id.iv_show_password, "Activity_ShowPassword", R.id.iv_generate_password, "Activity_PasswordGenerator",
                R.id.iv_wifi_information, "Activity_Information_Wifi", R.id.iv_signal_strength, "Activity_Signals_Strength",
                R.id.iv_wifi_appblocker, "Activity_Wifi_Block", R.id.iv_qr_scanner, "Activity_BarCodeScan",
                R.id.iv_wifi_settings, Settings.ACTION_WIFI_SETTINGS, R.id.iv_bluetooth, Settings.ACTION_BLUETOOTH_SETTINGS,
                R.id.iv_modile_data, Settings.ACTION_DATA_ROAMING_SETTINGS, R.id.iv_wifi_hotspot, "TetherSettings"};
        // Steps by 2, reading each id and its expected name as a pair.
        for (int i = 0; i < tiles.length; i += 2) {
            assertEquals(tiles[i + 1], click((Integer) tiles[i]));
        }
    }

    @Test
    public void wifiOffTilesShowEnableDialog() {
        wifi(false);
        // These five tiles need Wi-Fi; each click must start nothing.
        for (int id : new int[]{R.id.iv_coonect_wifi, R.id.iv_wifi_information, R.id.iv_signal_strength,
                R.id.iv_wifi_appblocker, R.id.iv_qr_scanner}) {
            assertNull(click(id));
        }
        // Each click opened its own dialog, so five dialogs were shown.
        assertEquals(5, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The turn-on button dismisses the dialog and opens Wi-Fi settings.
        dialog.findViewById(R.id.tv_turn_on).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, name(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void qrTileAsksCameraPermissionFirst() {
        wifi(true);
        // Without camera permission, the tile starts no activity and shows a dialog instead.
        assertNull(click(R.id.iv_qr_scanner));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_allow).performClick();
        assertFalse(dialog.isShowing());
        // The allow path starts DexterActivity from the application context, so it is read from
        // the app's shadow, not the activity's.
        assertEquals("DexterActivity", name(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void startsConnectionServiceOnce() {
        // Starting the activity in setUp already started ConnectionState_Service.
        assertEquals("ConnectionState_Service", name(shadowOf(app).getNextStartedService()));
        // A second activity sees the static flag already set and starts no further service.
        Robolectric.buildActivity(Activity_Wifi_MainActivity.class).setup().close();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void backOpensExitScreen() {
        activity.onBackPressed();
        assertEquals("Activity_Exit", name(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void hotspotTileWithoutTetherSettingsOpensWirelessSettings() {
        // With checkActivities on, an intent that no activity resolves fails to start, so the
        // hotspot tile has to fall back to ACTION_WIRELESS_SETTINGS, the only intent registered
        // here.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_WIRELESS_SETTINGS),
                ShadowResolveInfo.newResolveInfo("Settings", "com.android.settings", "com.android.settings.Settings"));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, click(R.id.iv_wifi_hotspot));
    }
}
