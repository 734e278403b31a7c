/*
 * Drives the onboarding screens under Robolectric and checks where each button leads. start()
 * builds and fully sets up an activity and records its controller in the static open list, so the
 * @After method can close every screen and clear AdsManager.config before the next test. to() is
 * the shared probe: each test sets preferences, permissions or config, clicks a view and compares
 * the reported destination. Acceptance is kept under the preference key OK, and the tips state
 * under "myPref".
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import app.ads.AdsManager;

import com.addeveloper.wifipasswordmaster.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Both location permissions, in the order the permission screen is expected to request them;
     * the home test grants exactly these.
     */
    static final String[] LOC = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Key spelled as the app stores it; once it is true, the routing below skips the consent
     * screen and opens the main Wi-Fi screen.
     */
    static final String OK = "KEY_PREF_PRIVACEY_POLICY_ACCEPTANCE";
    /**
     * Static so close() reaches every controller that start() created during one test; it is
     * emptied after each test.
     */
    static final List<ActivityController<?>> open = new ArrayList<>();

    static <T extends Activity> T start(Class<T> k) {
        ActivityController<T> c = Robolectric.buildActivity(k).setup();
        open.add(c);
        return c.get();
    }

    @After
    public void close() {
        for (ActivityController<?> c : open) c.close();
        open.clear();
        // AdsManager.config is static and non-null after Activity_Home starts (the home test edits
        // it), so without this reset a changed isTipsShow would carry into later tests.
        AdsManager.config = null;
    }

    /** Clicks the view; gives the simple class name, else the data, of the screen it started. */
    static String to(Activity a, int id) {
        a.findViewById(id).performClick();
        // The click may post its work; draining the main looper first makes sure any startActivity
        // call has happened before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        // Example: a component named com.example.wifipasswordmaster.activity.TipsSliderActivity
        // loses everything up to its last dot and gives "TipsSliderActivity"; an intent without a
        // component gives its data string; no started intent gives null.
        return i == null ? null : i.getComponent() == null ? i.getDataString() : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void homeGetStartedRoutes() {
        Activity_Home h = start(Activity_Home.class);
        // Without location permission, Get Started opens the permission screen first.
        assertEquals("Activity_Permission", to(h, R.id.iv_getstarted));
        shadowOf(h.getApplication()).grantPermissions(LOC);
        assertEquals("TipsSliderActivity", to(h, R.id.iv_getstarted));
        h.getSharedPreferences("myPref", 0).edit().putBoolean("OnlyFirstTime", true).commit();
        // Setting OnlyFirstTime alone still leads to the tips while the config allows them.
        assertEquals("TipsSliderActivity", to(h, R.id.iv_getstarted));
        AdsManager.config.isTipsShow = 0;
        // Turning the tips off in the config sends the user to consent.
        assertEquals("Activity_Privacy_Checkit", to(h, R.id.iv_getstarted));
        h.privacyChecker.editor.putBoolean(OK, true).commit();
        assertEquals("Activity_Wifi_MainActivity", to(h, R.id.iv_getstarted));
    }

    @Test
    public void permissionDenialStaysGrantOpensTips() {
        Activity_Permission p = start(Activity_Permission.class);
        assertNull(to(p, R.id.tv_allow));
        assertArrayEquals(LOC, shadowOf(p).getLastRequestedPermission().requestedPermissions);
        // -1 is PERMISSION_DENIED: the screen starts nothing and stays open.
        p.onRequestPermissionsResult(1, LOC, new int[]{-1, -1});
        assertNull(shadowOf(p).getNextStartedActivity());
        assertFalse(p.isFinishing());
        shadowOf(p.getApplication()).grantPermissions(LOC);
        // 0 is PERMISSION_GRANTED; with both granted the screen opens the tips and finishes
        // itself.
        p.onRequestPermissionsResult(1, LOC, new int[]{0, 0});
        assertEquals(TipsSliderActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());
    }

    @Test
    public void tipsNextAdvancesThenStoresFlagsAndGoesOn() {
        TipsSliderActivity t = start(TipsSliderActivity.class);
        assertEquals(3, t.viewPager.getAdapter().getCount());
        // The first two Next clicks only move the pager from page 0 to 1 and then 2, starting
        // nothing.
        assertNull(to(t, R.id.iv_next));
        assertNull(to(t, R.id.iv_next));
        assertEquals(2, t.viewPager.getCurrentItem());
        // On the last page Next stores both first-launch flags, opens consent because OK is unset,
        // and finishes.
        assertEquals("Activity_Privacy_Checkit", to(t, R.id.iv_next));
        assertTrue(t.getSharedPreferences("myPref", 0).getBoolean("OnlyFirstTime", false));
        assertTrue(t.tipsHelper.preferences.getBoolean("IsFirstTimeLaunch", false));
        assertTrue(t.isFinishing());
        t.tipsHelper.editor.putBoolean(OK, true).commit();
        assertEquals("Activity_Wifi_MainActivity", to(t, R.id.iv_next));
    }

    @Test
    public void consentAcceptNeedsAllThreeBoxes() {
        Activity_Privacy_Checkit p = start(Activity_Privacy_Checkit.class);
        // Accept stays disabled before each of the three clicks and becomes enabled only after the
        // third box is checked.
        for (CheckBox b : new CheckBox[]{p.termsCheckBox1, p.termsCheckBox2, p.termsCheckBox3}) {
            assertFalse(p.acceptButton.isEnabled());
            b.performClick();
        }
        assertTrue(p.acceptButton.isEnabled());
        assertEquals("Activity_Wifi_MainActivity", to(p, R.id.acPP_btnAccept));
        assertTrue(p.policyPreferences.isPrivacyPolicyAccepted());
        assertTrue(p.isFinishing());
    }

    @Test
    public void consentLearnMoreAndDecline() {
        Activity_Privacy_Checkit p = start(Activity_Privacy_Checkit.class);
        assertEquals("Activity_Privacy_Policy", to(p, R.id.txtLearnMore));
        p.policyPreferences.editor.putBoolean(OK, true).commit();
        // Decline starts nothing and clears an acceptance that was stored before.
        assertNull(to(p, R.id.acPP_btnDecline));
        assertFalse(p.policyPreferences.isPrivacyPolicyAccepted());
        assertTrue(p.isFinishing());
    }

    @Test
    public void policyShowsAssetAndBackFinishes() throws Exception {
        Activity_Privacy_Policy p = start(Activity_Privacy_Policy.class);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(p.webView).getLastLoadedUrl());
        assertTrue(p.getAssets().open("privacy_policy.html").available() > 0);
        // The destination is ignored; only the finish triggered by the back click is checked.
        to(p, R.id.iv_back);
        assertTrue(p.isFinishing());
    }
}
