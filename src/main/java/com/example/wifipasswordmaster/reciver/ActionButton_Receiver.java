/*
 * Stops background services from broadcast actions and clears
 * Activity_Wifi_MainActivity.serviceStarted so the activity sees them as stopped.
 */
package com.example.wifipasswordmaster.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.wifipasswordmaster.activity.Activity_Wifi_MainActivity;
import com.example.wifipasswordmaster.service.ConnectionState_Service;
import com.example.wifipasswordmaster.service.Notification_Service;

public class ActionButton_Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_STOP stops both the notification and connection-state services.
        if (intent.getAction() != null && intent.getAction().equals("ACTION_STOP")) {
            context.stopService(new Intent(context, Notification_Service.class));
            context.stopService(new Intent(context, ConnectionState_Service.class));
            Activity_Wifi_MainActivity.serviceStarted = false;
        }
        // This action stops only the connection-state service, but it still clears the same
        // serviceStarted flag.
        if (intent.getAction() != null && intent.getAction().equals("ACTION_STOP_CONN_STATE_SERVICE")) {
            context.stopService(new Intent(context, ConnectionState_Service.class));
            Activity_Wifi_MainActivity.serviceStarted = false;
        }
    }
}
