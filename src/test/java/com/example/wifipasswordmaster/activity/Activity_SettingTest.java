/*
 * Tests the actions of the settings and about screens. Both share the update, rate and share
 * behaviour checked in updateRateShare. Screens are opened with start and clicked with to, both
 * from OnboardingTest. The assertions expect to to yield the opened store URL, the simple name of
 * the opened screen, or null when nothing opened.
 */
package com.example.wifipasswordmaster.activity;

import static com.example.wifipasswordmaster.activity.OnboardingTest.start;
import static com.example.wifipasswordmaster.activity.OnboardingTest.to;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import app.ads.AdConfig;
import app.ads.AdsManager;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_SettingTest {
    /**
     * The web store page expected for update, rate and share.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.addeveloper.wifipasswordmaster";
    static final String UPTODATE = "You have updated version,Enjoy it..!!";

    @After
    public void close() {
        // Cleanup comes from OnboardingTest, so both test classes reset shared state the same way.
        new OnboardingTest().close();
    }

    /** Check update (no config, newer, same version), rate us and share app, which both screens have. */
    static void updateRateShare(Activity s) {
        AdsManager.config = null;
        // Without a config, check update opens nothing and shows no toast.
        assertNull(to(s, R.id.iv_check_update));
        assertNull(ShadowToast.getLatestToast());
        AdsManager.config = new AdConfig();
        // Version 2 is newer than the installed code 1, so the store page opens.
        AdsManager.config.appVersionCode = 2;
        assertEquals(STORE, to(s, R.id.iv_check_update));
        AdsManager.config.appVersionCode = 1;
        // Same version: nothing opens and the up-to-date toast is shown.
        assertNull(to(s, R.id.iv_check_update));
        assertEquals(UPTODATE, ShadowToast.getTextOfLatestToast());
        assertEquals(STORE, to(s, R.id.ll_rateus));
        s.findViewById(R.id.ll_shareapp).performClick();
        // Share opens a chooser, and the real send intent is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsActions() {
        Activity_Setting s = start(Activity_Setting.class);
        updateRateShare(s);
        // More apps opens the developer page rather than a single app page.
        assertTrue(to(s, R.id.ll_more_apps).contains("store/apps/developer?id="));
        assertEquals("Activity_Privacy_Policy", to(s, R.id.ll_privacy_policy));
        assertEquals("Activity_Aboutus", to(s, R.id.ll_about_us));
        to(s, R.id.iv_back);
        // Back finishes the settings screen.
        assertTrue(s.isFinishing());
    }

    @Test
    public void aboutActions() {
        Activity_Aboutus a = start(Activity_Aboutus.class);
        // The about screen shows the version name, "1.0".
        assertEquals("1.0", ((TextView) a.findViewById(R.id.versionCode)).getText().toString());
        updateRateShare(a);
        // Thank you opens nothing and only shows a toast.
        assertNull(to(a, R.id.ll_thankyou));
        assertEquals("Thank you for using our app.", ShadowToast.getTextOfLatestToast());
        assertEquals("Activity_Privacy_Policy", to(a, R.id.iv_prvicypolicy));
        to(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateAndUpdateDialogsOpenStoreApp() {
        Activity_Setting s = start(Activity_Setting.class);
        // The market link the dialogs should open when a store app is present.
        String market = "market://details?id=" + s.getPackageName();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = s.getApplicationInfo();
        // Makes the market intent resolve, so the dialogs see a store app. The assertions then
        // expect the market link, not the web page.
        shadowOf(s.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), store);
        s.showRateDialog();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_rateus).performClick();
        assertEquals(market, shadowOf(s).getNextStartedActivity().getDataString());
        d.findViewById(R.id.btn_nothanks).performClick();
        // No thanks dismisses the rate dialog.
        assertFalse(d.isShowing());
        // The update dialog needs a config; a default AdConfig is enough here.
        AdsManager.config = new AdConfig();
        s.showUpdateDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        assertEquals(market, shadowOf(s).getNextStartedActivity().getDataString());
    }
}
