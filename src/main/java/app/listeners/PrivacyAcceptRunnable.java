/*
 * Opens the main Wi-Fi activity from the privacy check screen.
 */
package app.listeners;

import android.content.Intent;

import com.example.wifipasswordmaster.activity.Activity_Privacy_Checkit;
import com.example.wifipasswordmaster.activity.Activity_Wifi_MainActivity;

public class PrivacyAcceptRunnable implements Runnable {

    public final Activity_Privacy_Checkit activity;

    public PrivacyAcceptRunnable(Activity_Privacy_Checkit activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity.context, Activity_Wifi_MainActivity.class));
        // Finishing the privacy screen removes it from the back stack, so Back from the main
        // screen does not return to it.
        activity.finish();
    }
}
