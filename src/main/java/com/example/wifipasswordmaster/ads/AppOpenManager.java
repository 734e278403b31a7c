/*
 * Hands a held appOpenAd the current activity each time the whole process comes back to the
 * foreground. Activity lifecycle callbacks keep currentActivity pointing at the last started or
 * resumed activity, and the process-wide ON_START handler reads it, skipping Activity_Splash. The
 * constructor calls loadAd once, and onStart calls it again whenever no ad is held. The static
 * isLoadingAd and isShowingAd flags are shared by every instance and stop overlapping loads and
 * shows.
 */
package com.example.wifipasswordmaster.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdsManager;
import app.ads.AppOpenCallback;
import c.e.b.a.a.f_2;
import c.e.b.a.a.u.a_2;

import com.example.wifipasswordmaster.activity.Activity_Splash;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static boolean isShowingAd;
    /**
     * Set before a request is made and cleared by both load callbacks, so at most one request is
     * in flight.
     */
    public static boolean isLoadingAd;
    public a_2.a_3 loadCallback;
    public a_2 appOpenAd = null;
    public Activity currentActivity;
    public MyApplication application;

    public static boolean setLoadingAd(boolean loading) {
        isLoadingAd = loading;
        return loading;
    }

    /**
     * True only while a loaded ad is held.
     */
    public final boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // observe the whole process so onStart fires when the app comes to the foreground
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity was destroyed, so onStart does nothing until another activity
        // starts or resumes.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Activity activity = this.currentActivity;
        // Returning to Activity_Splash, or starting while isShowingAd is set, neither uses nor
        // loads an ad.
        if (activity != null && !activity.getComponentName().getClassName().equals(Activity_Splash.class.getName()) && !isShowingAd) {
            if (!isAdAvailable()) {
                // With nothing held, this only starts a load; the loaded ad is used on a later
                // ON_START.
                loadAd();
                return;
            }
            // The callback is attached and isShowingAd set before the activity is passed in.
            AppOpenCallback callback = new AppOpenCallback(this);
            appOpenAd.a(callback);
            isShowingAd = true;
            appOpenAd.a(this.currentActivity);
        }
    }

    public final void loadAd() {
        // For example, a unit id of "  " trims to length 0, so no request is made.
        if (AdsManager.config != null && AdsManager.config.appOpenUnitId.trim().length() > 0 && !isLoadingAd && !isAdAvailable()) {
            isLoadingAd = true;
            loadCallback = new a_2.a_3() {
                @Override
                public void a(c.e.b.a.a.l error) {
                    Log.e("AppOpenManager", "onAdFailedToLoad: ");
                    // appOpenAd stays null here, so the next foreground start retries the load.
                    isLoadingAd = false;
                }

                @Override
                public void a(a_2 ad) {
                    Log.e("AppOpenManager", "onAdLoaded: ");
                    // Stored before the flag clears, so a later loadAd sees isAdAvailable true and
                    // skips.
                    appOpenAd = ad;
                    setLoadingAd(false);
                }
            };
            a_2.a(this.application, AdsManager.config.appOpenUnitId, new f_2(new f_2.a_2()), 1, loadCallback);
        }
    }
}
