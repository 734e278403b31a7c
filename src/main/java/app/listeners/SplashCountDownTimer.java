/*
 * Sends the splash screen onward when the countdown ends; ticks are ignored.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.example.wifipasswordmaster.activity.Activity_Splash;

public class SplashCountDownTimer extends CountDownTimer {
    public final Activity_Splash splash;

    public SplashCountDownTimer(Activity_Splash splash, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splash = splash;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        splash.countDownTimer.cancel();
        // The branch runs only while adLoaded is false and sets it first, so this path opens the
        // next screen at most once.
        if (!splash.adLoaded) {
            splash.adLoaded = true;
            splash.openNextScreen();
        }
    }
}
