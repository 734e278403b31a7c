/*
 * Starts ConnectionState_Service for any broadcast it receives, without checking the intent's
 * action.
 */
package com.example.wifipasswordmaster.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.wifipasswordmaster.service.ConnectionState_Service;

public class Boot_Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Boolean.valueOf(true)) {
            Intent serviceIntent = new Intent(context, ConnectionState_Service.class);
            // From Android O on, a service started from the background must use
            // startForegroundService.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(serviceIntent);
            } else {
                context.startForegroundService(serviceIntent);
            }
        }
    }
}
