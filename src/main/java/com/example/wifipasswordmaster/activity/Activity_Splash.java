/*
 * Shows the splash screen, stores configuration values in preferences and then opens the next
 * activity. The constructor builds databaseRef and keeps the result of databaseRef.a for each key
 * name in its own field. onCreate then passes this activity, which implements o, to a on each of
 * those fields. The a(b_2) callback writes the value it receives under the matching key, and
 * a(c_2) writes fallback values for every key. With a network connection SplashAdRunnable is
 * posted after 2 seconds; without one a no-internet dialog stays up.
 */
package com.example.wifipasswordmaster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import app.ads.NetworkUtil;
import app.listeners.SplashAdLoadCallback;
import app.listeners.SplashAdRunnable;
import app.listeners.SplashCountDownTimer;
import app.listeners.SplashExitClickListener;

import common.util.PreferenceUtils;

import c.e.b.a.a.f_2;
import c.e.d.n.d_2;
import c.e.d.n.e_2;
import c.e.d.n.g_2;
import c.e.d.n.o;
import c.e.d.n.s.j;

import com.addeveloper.wifipasswordmaster.R;

public class Activity_Splash extends BaseActivity implements o {

    public e_2 fullShowSequence;
    public e_2 fullShowValue;
    public e_2 videoShowSequence;
    public e_2 videoShowValue;
    public e_2 nativeShowValue;
    public e_2 appVersionCode;
    public e_2 updateApp;
    public CountDownTimer countDownTimer;
    public e_2 qurekaLink;
    public e_2 isTipsShow;
    public e_2 showFirstScreen;
    public e_2 splashAppOpen;
    public e_2 databaseRef;
    public g_2 firebaseDatabase;
    public e_2 googleRewardedId;
    public e_2 googleFullscreenId;
    public e_2 googleBannerId;
    public e_2 googleNativeAdvancedId;
    public e_2 googleAppOpenId;
    public boolean adLoaded;

    /**
     * Runs when the activity object is created, before onCreate, so every reference field exists
     * when onCreate uses it. A null from c.e.d.g_2.e() throws d_2 with the message shown.
     */
    public Activity_Splash() {
        c.e.d.g_2 firebaseApp = c.e.d.g_2.e();
        if (firebaseApp == null) {
            throw new d_2("You must call FirebaseApp.initialize() first.");
        }
        firebaseApp.a();
        // When c_4.c_4 is null the URL is built from c_4.g instead. If that is null too, d_2 is
        // thrown, so construction never continues without a URL.
        String databaseUrl = firebaseApp.c_4.c_4;
        if (databaseUrl == null) {
            firebaseApp.a();
            if (firebaseApp.c_4.g != null) {
                StringBuilder urlBuilder = new StringBuilder().append("https://");
                firebaseApp.a();
                urlBuilder.append(firebaseApp.c_4.g);
                urlBuilder.append("-default-rtdb.firebaseio.com");
                databaseUrl = urlBuilder.toString();
            } else {
                throw new d_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
        }
        this.firebaseDatabase = g_2.a(firebaseApp, databaseUrl);
        this.firebaseDatabase.a();
        this.databaseRef = new e_2(this.firebaseDatabase.c_4, j.o);
        // Each key name here matches a key tested in a(b_2) and a preference key written there and
        // in a(c_2).
        this.fullShowSequence = this.databaseRef.a("fullShowSequence");
        this.fullShowValue = this.databaseRef.a("fullShowValue");
        this.videoShowSequence = this.databaseRef.a("videoShowSequence");
        this.videoShowValue = this.databaseRef.a("videoShowValue");
        this.nativeShowValue = this.databaseRef.a("nativeShowValue");
        this.appVersionCode = this.databaseRef.a("appVersionCode");
        this.updateApp = this.databaseRef.a("updateApp");
        this.qurekaLink = this.databaseRef.a("qureka_link");
        this.isTipsShow = this.databaseRef.a("isTipsShow");
        this.showFirstScreen = this.databaseRef.a("show_first_screen");
        this.splashAppOpen = this.databaseRef.a("splash_app_open");
        this.googleRewardedId = this.databaseRef.a("google_rewarded_id");
        this.googleFullscreenId = this.databaseRef.a("google_fullscreen_id");
        this.googleBannerId = this.databaseRef.a("google_banner_id");
        this.googleNativeAdvancedId = this.databaseRef.a("google_native_advanced_id");
        this.googleAppOpenId = this.databaseRef.a("google_app_open_id");
        this.adLoaded = false;
    }

    /**
     * Starts the splash ad load only when the myPref value splash_app_open is 1 and
     * splashAppOpenId is not blank; otherwise it calls openNextScreen at once. Example: a stored 0
     * skips the ad, and 0 is also the default when the key is missing. An id made only of spaces
     * trims to length 0 and also skips it.
     */
    public static void loadAd(Activity_Splash activity_Splash, String splashAppOpenId) {
        SharedPreferences myPref = activity_Splash.getSharedPreferences("myPref", MODE_PRIVATE);
        String splashAppOpenValue = myPref.getString("splash_app_open", "0");
        if (splashAppOpenValue.equals("1")) {
            if (splashAppOpenId.trim().length() > 0) {
                // adLoaded is reset before the load, and any earlier countdown is cancelled so
                // only one timer runs.
                activity_Splash.adLoaded = false;
                activity_Splash.cancelCountdown();
                // A countdown of 15000 ms with 1000 ms ticks starts alongside the load.
                // SplashCountDownTimer receives this activity.
                activity_Splash.countDownTimer = new SplashCountDownTimer(activity_Splash, 15000L, 1000L).start();
                SplashAdLoadCallback splashAdLoadCallback = new SplashAdLoadCallback(activity_Splash);
                f_2.a_2 requestBuilder = new f_2.a_2();
                // The load is started with splashAppOpenId, a request built from a new f_2.a_2,
                // and a SplashAdLoadCallback that holds this activity.
                c.e.b.a.a.u.a_2.a(activity_Splash, splashAppOpenId, new f_2(requestBuilder), 1, splashAdLoadCallback);
                return;
            }
            activity_Splash.openNextScreen();
            return;
        }
        activity_Splash.openNextScreen();
    }

    /**
     * Static entry that only calls openNextScreen.
     */
    public static void goToNextScreen(Activity_Splash activity_Splash) {
        activity_Splash.openNextScreen();
    }

    /**
     * Static counterpart of cancelCountdown: cancels the timer if one is present and clears the
     * field, so a later call does nothing.
     */
    public static void stopCountdown(Activity_Splash activity_Splash) {
        CountDownTimer countDownTimer = activity_Splash.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            activity_Splash.countDownTimer = null;
        }
    }

    /**
     * Waits 600 ms on a Handler. It then starts Activity_Home when show_first_screen is 0, the
     * default passed for a missing key, and Activity_AppPromotion for any other value. Example:
     * after a(c_2) has stored 0, the home activity opens. finish in both branches removes the
     * splash from the back stack.
     */
    public final void openNextScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PreferenceUtils.getString(Activity_Splash.this, "show_first_screen", "0").equals("0")) {
                    Intent intent = new Intent(Activity_Splash.this, Activity_Home.class);
                    Activity_Splash.this.startActivity(intent);
                    Activity_Splash.this.finish();
                    return;
                }
                Activity_Splash activity_Splash = Activity_Splash.this;
                activity_Splash.startActivity(new Intent(activity_Splash, Activity_AppPromotion.class));
                Activity_Splash.this.finish();
            }
        }, 600);
    }

    /**
     * Cancels and clears countDownTimer; with no timer it does nothing.
     */
    public final void cancelCountdown() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Each reference receives this activity, which implements o through the two a methods
        // below.
        this.fullShowSequence.a(this);
        this.fullShowValue.a(this);
        this.videoShowSequence.a(this);
        this.videoShowValue.a(this);
        this.nativeShowValue.a(this);
        this.isTipsShow.a(this);
        this.qurekaLink.a(this);
        this.showFirstScreen.a(this);
        this.splashAppOpen.a(this);
        this.appVersionCode.a(this);
        this.updateApp.a(this);
        this.googleRewardedId.a(this);
        this.googleFullscreenId.a(this);
        this.googleBannerId.a(this);
        this.googleNativeAdvancedId.a(this);
        this.googleAppOpenId.a(this);
        // With a network, SplashAdRunnable runs after 2000 ms, and the return skips the dialog.
        if (NetworkUtil.isNetworkAvailable(this)) {
            new Handler().postDelayed(new SplashAdRunnable(this), 2000);
            return;
        }
        // Without a network a dialog is shown that ignores back presses and outside touches. The
        // listener on iv_close receives both this activity and the dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.findViewById(R.id.iv_close).setOnClickListener(new SplashExitClickListener(this, dialog));
    }

    /**
     * Static read of adLoaded, which loadAd resets to false before each load.
     */
    public static boolean isAdLoaded(Activity_Splash splash) {
        return splash.adLoaded;
    }

    /**
     * Writes a fallback for every key and overwrites any value already stored, so every preference
     * has a value after a failure. The ad ids fall back to the app's string resources.
     */
    @Override
    public void a(c.e.d.n.c_2 error) {
        Log.e("SplashActivity", "onDataChange: failed");
        PreferenceUtils.putString(this, "fullShowSequence", "g-u");
        PreferenceUtils.putInt(this, "fullShowValue", 1);
        PreferenceUtils.putString(this, "videoShowSequence", "g-u");
        PreferenceUtils.putInt(this, "videoShowValue", 1);
        PreferenceUtils.putInt(this, "nativeShowValue", 1);
        PreferenceUtils.putInt(this, "updateApp", 0);
        PreferenceUtils.putInt(this, "appVersionCode", 0);
        PreferenceUtils.putInt(this, "isTipsShow", 0);
        PreferenceUtils.putString(this, "qureka_link", "");
        PreferenceUtils.putString(this, "show_first_screen", "0");
        PreferenceUtils.putString(this, "splash_app_open", "0");
        PreferenceUtils.putString(this, "google_rewarded_id", getResources().getString(R.string.google_rewarded_id));
        PreferenceUtils.putString(this, "google_fullscreen_id", getResources().getString(R.string.google_fullscreen_id));
        PreferenceUtils.putString(this, "google_banner_id", getResources().getString(R.string.google_banner_id));
        PreferenceUtils.putString(this, "google_native_advanced_id", getResources().getString(R.string.google_native_advanced_id));
        PreferenceUtils.putString(this, "google_app_open_id", getResources().getString(R.string.google_app_open_id));
    }

    @Override
    public void a(c.e.d.n.b_2 snapshot) {
        // The key comes from snapshot.b.a(). A null key writes nothing and skips the log.
        String key = snapshot.b.a();
        if (key != null) {
            if (key.equals("fullShowSequence")) {
                // Each branch stores the value from snapshot.a.l.getValue(), passed through
                // c.e.d.n.s.w0.n.a_2.a with String.class or Integer.class to match putString or
                // putInt. The keys are distinct, so at most one branch writes.
                PreferenceUtils.putString(this, "fullShowSequence", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), String.class));
            }
            if (key.equals("fullShowValue")) {
                PreferenceUtils.putInt(this, "fullShowValue", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), Integer.class));
            }
            if (key.equals("videoShowSequence")) {
                PreferenceUtils.putString(this, "videoShowSequence", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), String.class));
            }
            if (key.equals("videoShowValue")) {
                PreferenceUtils.putInt(this, "videoShowValue", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), Integer.class));
            }
            if (key.equals("nativeShowValue")) {
                PreferenceUtils.putInt(this, "nativeShowValue", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), Integer.class));
            }
            if (key.equals("appVersionCode")) {
                PreferenceUtils.putInt(this, "appVersionCode", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), Integer.class));
            }
            if (key.equals("updateApp")) {
                PreferenceUtils.putInt(this, "updateApp", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), Integer.class));
            }
            if (key.equals("isTipsShow")) {
                PreferenceUtils.putInt(this, "isTipsShow", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), Integer.class));
            }
            if (key.equals("qureka_link")) {
                PreferenceUtils.putString(this, "qureka_link", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), String.class));
            }
            if (key.equals("show_first_screen")) {
                PreferenceUtils.putString(this, "show_first_screen", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), String.class));
            }
            if (key.equals("splash_app_open")) {
                PreferenceUtils.putString(this, "splash_app_open", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), String.class));
            }
            if (key.equals("google_rewarded_id")) {
                PreferenceUtils.putString(this, "google_rewarded_id", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), String.class));
            }
            if (key.equals("google_fullscreen_id")) {
                PreferenceUtils.putString(this, "google_fullscreen_id", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), String.class));
            }
            if (key.equals("google_banner_id")) {
                PreferenceUtils.putString(this, "google_banner_id", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), String.class));
            }
            if (key.equals("google_native_advanced_id")) {
                PreferenceUtils.putString(this, "google_native_advanced_id", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), String.class));
            }
            if (key.equals("google_app_open_id")) {
                PreferenceUtils.putString(this, "google_app_open_id", c.e.d.n.s.w0.n.a_2.a(snapshot.a.l.getValue(), String.class));
            }
            // Logged for every non-null key, including one that matched none of the branches.
            Log.e("SplashActivity", "onDataChange: success");
        }
    }
}
