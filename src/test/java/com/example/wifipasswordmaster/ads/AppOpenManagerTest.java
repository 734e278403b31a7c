/*
 * Checks that AppOpenManager shows a held app-open ad when the app comes back to the foreground
 * and loads another one after it closes. The ad stubs answer loads and show callbacks on the main
 * looper, so each step is followed by idle(). setUp resets the static flags, gives a non-blank
 * unit id and opens Activity_Exit as the foreground screen; backToForeground stops and restarts it
 * so the process lifecycle sees the app leave and return.
 */
package com.example.wifipasswordmaster.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.ads.AdConfig;
import app.ads.AdsManager;
import c.e.b.a.a.u.a_2;

import com.example.wifipasswordmaster.activity.Activity_Exit;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    ActivityController<Activity_Exit> screen;

    @Before
    public void setUp() {
        // ProcessLifecycleOwner starts tracking the process only after this provider has been
        // created.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager.isShowingAd = false;
        AppOpenManager.isLoadingAd = false;
        AdsManager.config = new AdConfig();
        AdsManager.config.appOpenUnitId = "open-unit";
        screen = Robolectric.buildActivity(Activity_Exit.class).setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        idle(1);
        AdsManager.config = null;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.isLoadingAd = false;
    }

    void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void backToForeground() {
        screen.pause().stop();
        // ProcessLifecycleOwner reports the app stopped only after a delay of about 700 ms, so one
        // second lets it count as backgrounded.
        idle(1);
        screen.restart().resume();
    }

    @Test
    public void foregroundShowsHeldAdAndClosedAdLoadsNext() {
        AppOpenManager manager = new AppOpenManager(MyApplication.instance);
        // Runs the posted load so the manager holds its first ad.
        idle(0);
        a_2 held = manager.appOpenAd;
        assertNotNull(held);

        backToForeground();
        // The flag is raised as soon as the app returns; idling then runs the stub's shown and
        // dismissed callbacks, after which a fresh ad replaces the held one.
        assertTrue(AppOpenManager.isShowingAd);
        idle(0);
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(held, manager.appOpenAd);
    }

    @Test
    public void foregroundWithoutHeldAdLoadsOne() {
        // A blank unit id fails the stub's checkUnit, so no ad is held before the return to the
        // foreground.
        AdsManager.config.appOpenUnitId = " ";
        AppOpenManager manager = new AppOpenManager(MyApplication.instance);
        idle(0);
        assertNull(manager.appOpenAd);

        AdsManager.config.appOpenUnitId = "open-unit";
        backToForeground();
        // The load is flagged at once, while its result is delivered only by the following idle.
        assertTrue(AppOpenManager.isLoadingAd);
        assertFalse(AppOpenManager.isShowingAd);
        idle(0);
        assertNotNull(manager.appOpenAd);
    }
}
