/*
 * Both overloads stop the splash countdown first; the l overload then moves to the next screen,
 * while the Object overload uses the object as an a_2.
 */
package app.listeners;

import android.util.Log;

import com.example.wifipasswordmaster.activity.Activity_Splash;

public class SplashAdLoadCallback extends c.e.b.a.a.u.a_2.a_3 {
    public final Activity_Splash splash;

    public SplashAdLoadCallback(Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(c.e.b.a.a.l adError) {
        Activity_Splash.stopCountdown(splash);
        Activity_Splash.goToNextScreen(splash);
        Log.e("SplashActivity", "onAdFailedToLoad: ");
    }

    @Override
    public void a(Object ad) {
        c.e.b.a.a.u.a_2 appOpenAd = (c.e.b.a.a.u.a_2) ad;
        Activity_Splash.stopCountdown(splash);
        Log.e("SplashActivity", "onAdLoaded: ");
        // a(splash) is only called while isAdLoaded reports false; the full-screen callback is
        // attached in either case.
        if (!Activity_Splash.isAdLoaded(splash)) {
            appOpenAd.a(splash);
        }
        appOpenAd.a(new SplashFullScreenCallback(this));
    }
}
