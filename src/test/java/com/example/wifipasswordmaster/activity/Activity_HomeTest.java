/*
 * Checks Home's update dialog against the stored appVersionCode and updateApp values. Each launch
 * writes the preferences, builds Home, and returns the latest dialog shown.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import app.ads.AdsManager;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_HomeTest {
    @After
    public void tearDown() {
        AdsManager.config = null; // set by Home's onCreate
    }

    /** Update dialog of Home for the stored appVersionCode / updateApp (installed versionCode is 1). */
    Dialog updateDialog(int appVersionCode, int updateApp) {
        // Clears dialogs from earlier calls, so null means no dialog was shown this time.
        ShadowDialog.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit()
                .putInt("appVersionCode", appVersionCode).putInt("updateApp", updateApp).commit();
        // The activity is destroyed when the block ends, but the returned dialog's views can still
        // be queried.
        try (ActivityController<Activity_Home> c = Robolectric.buildActivity(Activity_Home.class).setup()) {
            return ShadowDialog.getLatestDialog();
        }
    }

    @Test
    public void updateDialogOnlyForNewerVersionDismissibleOnlyWhenUpdateAppIs1() {
        // Same version as installed: no dialog.
        assertNull(updateDialog(1, 1));
        // Newer version with updateApp 1: the dismiss option is shown.
        assertEquals(View.VISIBLE, updateDialog(2, 1).findViewById(R.id.tv_dismiss).getVisibility());
        // Newer version with updateApp 0: dismiss is hidden, so the user has no way to skip the
        // update.
        assertEquals(View.GONE, updateDialog(2, 0).findViewById(R.id.tv_dismiss).getVisibility());
    }
}
