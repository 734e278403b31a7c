/*
 * Runs as a foreground service whose single notification is rebuilt from the live Wi-Fi state.
 * onStartCommand creates the channel where needed, posts the notification through startForeground
 * and registers one receiver for network broadcasts. Each broadcast calls buildNotification again,
 * which asks connectionState for fresh text and reposts under the same id. onDestroy unregisters
 * the receiver, so registration and unregistration bracket the service's life.
 */
package com.example.wifipasswordmaster.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.addeveloper.wifipasswordmaster.R;
import com.example.wifipasswordmaster.reciver.ActionButton_Receiver;

/**
 * Foreground service whose notification shows the current Wi-Fi connection state, kept up to date
 * on connectivity changes, with a Stop action handled by ActionButton_Receiver.
 */
public class ConnectionState_Service extends Service {
    /**
     * The same id is used for the channel and for every builder; they must match for the
     * notification to appear on API 26 and later.
     */
    public static final String CHANNEL_ID = "connection_state";
    /**
     * startForeground and every later notify share this id, so each update replaces the shown
     * notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 101;
    /**
     * Non-null exactly while registered; repeated start commands check it so only one receiver is
     * ever registered.
     */
    public BroadcastReceiver connectivityReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Channels exist only from API 26; creating a channel that already exists on a later start
        // does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.conn_state_channel), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Runs on every start command, so each start also refreshes the state text.
        startForeground(NOTIFICATION_ID, buildNotification());
        if (connectivityReceiver == null) {
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification());
                }
            };
            // The receiver ignores the incoming intent and only rebuilds, so any of these
            // broadcasts triggers a full refresh.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(connectivityReceiver, filter);
        }
        // After the system kills the service it is recreated with a null intent; the intent is
        // never read, so that restart behaves like a normal start.
        return START_STICKY;
    }

    public String connectionState() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as no Wi-Fi connection.
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null && info.isConnected()) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            // getSSID wraps UTF-8 names in double quotes; stripping them turns "HomeNet" in quotes
            // into HomeNet for display.
            String ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
            return getString(R.string.conn_state_connected, ssid);
        }
        return getString(R.string.conn_state_not_connected);
    }

    public Notification buildNotification() {
        Intent stop = new Intent(this, ActionButton_Receiver.class).setAction("ACTION_STOP_CONN_STATE_SERVICE");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across all rebuilds
        // instead of creating a new one each time.
        PendingIntent stopIntent = PendingIntent.getBroadcast(this, 0, stop, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.service_conn_state_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(connectionState())
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .addAction(0, getString(R.string.conn_state_stop), stopIntent)
                .build();
    }

    @Override
    public void onDestroy() {
        if (connectivityReceiver != null) {
            // Must be paired with the registration in onStartCommand, or the context leaks the
            // receiver when the service dies.
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
