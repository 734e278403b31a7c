package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import app.ui.WifiBean;

import com.addeveloper.wifipasswordmaster.R;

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
    @Test
    public void showsCurrentConnection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setFrequency(2437);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        WifiBean bean = new WifiBean();
        bean.ssid = "Home";
        bean.security = "[WPA2-PSK-CCMP][ESS]";
        Intent intent = new Intent(app, Activity_WifiDetail.class).putExtra("wifi_bean", bean);
        try (ActivityController<Activity_WifiDetail> controller = Robolectric.buildActivity(Activity_WifiDetail.class, intent).setup()) {
            Activity_WifiDetail activity = controller.get();
            assertEquals("Home", text(activity, R.id.tv_wifi_name));
            assertEquals("192.168.1.5", text(activity, R.id.tv_ip));
            assertEquals(activity.getString(R.string.connected), text(activity, R.id.tv_connect_state));
            assertEquals("72Mbps", text(activity, R.id.tv_connnect_rate));
            assertEquals("2437MHz", text(activity, R.id.tv_frequency));
            assertEquals("[WPA2-PSK-CCMP][ESS]", text(activity, R.id.tv_safe));
        }
    }

    private static String text(Activity_WifiDetail activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
