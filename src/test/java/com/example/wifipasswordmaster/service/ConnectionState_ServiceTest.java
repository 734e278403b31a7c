/*
 * Checks the connection-state service's foreground notification and the receivers that start and
 * stop the services. wifiConnected() installs a Wi-Fi NetworkInfo that is connected or
 * disconnected, which the service reads when it builds its text.
 * Activity_Wifi_MainActivity.serviceStarted is static: tests set it true so a stop can be seen
 * clearing it, and tearDown resets it.
 */
package com.example.wifipasswordmaster.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.example.wifipasswordmaster.activity.Activity_Wifi_MainActivity;
import com.example.wifipasswordmaster.reciver.ActionButton_Receiver;
import com.example.wifipasswordmaster.reciver.Boot_Receiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectionState_ServiceTest {
    Application app = RuntimeEnvironment.getApplication();

    void wifiConnected(boolean on) {
        // The arguments are state, type, subtype, available and connected; the network is always
        // available and is connected only when on is true.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                on ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on));
    }

    @After
    public void tearDown() {
        Activity_Wifi_MainActivity.serviceStarted = false;
    }

    static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void notificationFollowsStateAndStopActionStopsService() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        wifiConnected(true);
        // Set true so that clearing it by the stop action can be observed.
        Activity_Wifi_MainActivity.serviceStarted = true;
        // startCommand(0, 1) passes flags 0 and start id 1; the service must have gone foreground
        // with its notification by then.
        ServiceController<ConnectionState_Service> controller = Robolectric.buildService(ConnectionState_Service.class).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("Connected to HomeNet", text(notification));

        wifiConnected(false);
        // The broadcast reaches the service's receiver only when the main looper runs, after which
        // the notification is reposted under NOTIFICATION_ID.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals("Not connected to Wi-Fi", text(shadowOf(nm).getNotification(ConnectionState_Service.NOTIFICATION_ID)));

        // The first action's PendingIntent is not sent; its saved intent is handed to
        // ActionButton_Receiver directly.
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(ActionButton_Receiver.class.getName(), stop.getComponent().getClassName());
        new ActionButton_Receiver().onReceive(app, stop);
        // getNextStoppedService removes what it returns, so each stop is checked once.
        assertEquals(ConnectionState_Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(Activity_Wifi_MainActivity.serviceStarted);
        controller.destroy();
    }

    @Test
    public void bootStartsAndActionStopStopsBothServices() {
        // Boot completion starts the connection-state service.
        new Boot_Receiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(ConnectionState_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Activity_Wifi_MainActivity.serviceStarted = true;
        // A bare "ACTION_STOP" intent stops Notification_Service first and ConnectionState_Service
        // second, the order read back below.
        new ActionButton_Receiver().onReceive(app, new Intent("ACTION_STOP"));
        assertEquals(Notification_Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(ConnectionState_Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(Activity_Wifi_MainActivity.serviceStarted);
    }
}
