/*
 * Robolectric tests for the Wi-Fi detail screen. setUp fakes the current connection in the
 * WifiManager shadow and starts the activity with a WifiBean extra for the same SSID. One test
 * checks the texts built from those values; the other adds a saved network and checks what the
 * forget row does with it.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import app.ui.WifiBean;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class Activity_WifiDetailTest {
    final Application app = RuntimeEnvironment.getApplication();
    final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    ActivityController<Activity_WifiDetail> controller;
    Activity_WifiDetail activity;

    @Before
    public void setUp() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        // getByName with a literal IP parses it without any DNS lookup.
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setFrequency(2437);
        shadowOf(wifiManager).setConnectionInfo(info);
        WifiBean bean = new WifiBean();
        // Same SSID as the connection info set above.
        bean.ssid = "Home";
        bean.security = "[WPA2-PSK-CCMP][ESS]";
        // The bean travels as an extra under the wifi_bean key, which the activity reads at
        // creation.
        Intent intent = new Intent(app, Activity_WifiDetail.class).putExtra("wifi_bean", bean);
        controller = Robolectric.buildActivity(Activity_WifiDetail.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.close();
    }

    @Test
    public void showsCurrentConnection() {
        assertEquals("Home", text(R.id.tv_wifi_name));
        assertEquals("192.168.1.5", text(R.id.tv_ip));
        assertEquals(activity.getString(R.string.connected), text(R.id.tv_connect_state));
        // Units are appended to the raw numbers: 72 becomes 72Mbps and 2437 becomes 2437MHz.
        assertEquals("72Mbps", text(R.id.tv_connnect_rate));
        assertEquals("2437MHz", text(R.id.tv_frequency));
        // The bean's security string is shown exactly as given.
        assertEquals("[WPA2-PSK-CCMP][ESS]", text(R.id.tv_safe));
    }

    @Test
    public void forgetRowEnablesTheSavedNetworkAndCloses() {
        WifiConfiguration saved = new WifiConfiguration();
        // WifiConfiguration SSIDs carry literal quotes, so this saved entry must be written as
        // "\"Home\"" to correspond to the Home connection.
        saved.SSID = "\"Home\"";
        int id = wifiManager.addNetwork(saved);
        activity.findViewById(R.id.ly_forget).performClick();
        // The first element of getLastEnabledNetwork is the id passed to enableNetwork, which must
        // be the id addNetwork returned.
        assertEquals(id, (int) shadowOf(wifiManager).getLastEnabledNetwork().first);
        assertTrue(activity.isFinishing());
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
