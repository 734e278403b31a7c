/*
 * Started service that does nothing on start, allows no binding and is not recreated after the
 * system kills it.
 */
package com.example.wifipasswordmaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plain started service; ActionButton_Receiver stops it on ACTION_STOP.
 */
public class Notification_Service extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY, a killed service stays stopped until started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
