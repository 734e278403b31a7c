/*
 * Fakes a connection at 2437 MHz with GPS off, then opens the Wi-Fi information screen. It checks
 * the shown channel and its label, the location-setting request, the opened location settings, and
 * that the API client connects while the screen runs and disconnects when it is destroyed.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class Activity_Information_WifiTest {
    @Test
    public void showsChannelAndAsksToTurnOnGps() {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        // In the 2.4 GHz band the channel is (2437 - 2407) / 5 = 6, which the screen must show
        // with the label "Center".
        shadowOf(info).setFrequency(2437);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // GPS off makes the screen ask the user to enable location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        try (ActivityController<Activity_Information_Wifi> controller = Robolectric.buildActivity(Activity_Information_Wifi.class).setup()) {
            Activity_Information_Wifi activity = controller.get();
            // The looper runs so posted work, such as filling in the views and the location
            // request, completes before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Center", ((TextView) activity.findViewById(R.id.wifi_freq_level)).getText().toString());
            assertEquals("6", ((TextView) activity.findViewById(R.id.wifi_freq_num)).getText().toString());
            // 1212 is the request code the screen uses for its location-resolution request.
            assertEquals(1212, shadowOf(activity).getLastIntentSenderRequest().requestCode);
            // The settings intent is recorded on the application, not on the activity.
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
            assertTrue(activity.googleApiClient.connected);
            controller.pause().stop().destroy();
            // Destroying the screen must disconnect the client.
            assertFalse(activity.googleApiClient.connected);
        }
    }
}
