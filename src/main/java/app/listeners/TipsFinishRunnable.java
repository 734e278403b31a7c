/*
 * Picks the next screen after the tips slider and hands it to AdsManager.showFullAd together with
 * the tips activity.
 */
package app.listeners;

import android.content.Intent;

import app.ads.AdsManager;
import com.example.wifipasswordmaster.activity.Activity_Privacy_Checkit;
import com.example.wifipasswordmaster.activity.Activity_Wifi_MainActivity;
import com.example.wifipasswordmaster.activity.TipsSliderActivity;

public class TipsFinishRunnable implements Runnable {
    public final TipsSliderActivity activity;

    public TipsFinishRunnable(TipsSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent;
        // An accepted privacy policy leads straight to the main Wi-Fi screen; otherwise the
        // privacy check screen comes first.
        if (activity.tipsHelper.isPrivacyPolicyAccepted()) {
            intent = new Intent(activity.context, Activity_Wifi_MainActivity.class);
        } else {
            intent = new Intent(activity.context, Activity_Privacy_Checkit.class);
        }

        // finish_activity is set to true on either intent.
        intent.putExtra("finish_activity", true);
        AdsManager.showFullAd(activity, intent);
    }
}
