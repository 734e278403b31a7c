/*
 * Reads the stored google_app_open_id preference, falling back to an empty string, and passes it
 * with the splash activity to loadAd.
 */
package app.listeners;

import common.util.PreferenceUtils;

import com.example.wifipasswordmaster.activity.Activity_Splash;

public class SplashAdRunnable implements Runnable {
    public final Activity_Splash splash;

    public SplashAdRunnable(Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        String adId = PreferenceUtils.getString(splash, "google_app_open_id", "");
        Activity_Splash.loadAd(splash, adId);
    }
}
