/*
 * Robolectric tests for the saved-password screen. Each test either seeds the app's
 * WifiPasswordDatabase or leaves it empty, starts the activity through open(), and checks what the
 * RecyclerView or the empty view shows. open() runs AsyncTask work inline and drains the main
 * looper, so the data is applied before any assertion. The shared controller is closed after each
 * test.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wifi.storage.WifiPasswordDatabase;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Activity_ShowPasswordTest {

    ActivityController<Activity_ShowPassword> controller = Robolectric.buildActivity(Activity_ShowPassword.class);

    @After
    public void close() {
        controller.close();
    }

    Activity_ShowPassword open() {
        // Runs AsyncTask bodies on the calling thread, so the load finishes inside setup instead
        // of on a background executor the test would have to wait for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller.setup();
        // Drains results posted to the main thread, such as onPostExecute, before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void listsSavedPasswords() {
        WifiPasswordDatabase db = new WifiPasswordDatabase(RuntimeEnvironment.getApplication());
        db.insertPassword("Home", "old", "WPA2", "2024-01-01");
        db.insertPassword("Office", "secret2", "WPA", "2024-01-02");
        // A second row for Home, inserted last; three inserts are expected to give two items, with
        // Home showing secret1 rather than old.
        db.insertPassword("Home", "secret1", "WPA2", "2024-01-03");
        Activity_ShowPassword activity = open();
        RecyclerView list = activity.findViewById(R.id.show_password);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // RecyclerView attaches child views only after measure and layout; a 1000x2000 box is
        // large enough for both rows to become children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String shown = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown += ((TextView) row.findViewById(R.id.tv_ssid)).getText() + ":"
                    + ((TextView) row.findViewById(R.id.tv_password)).getText() + ";";
        }
        // Office comes before Home, which matches the insert order of the two rows that are kept
        // (Office second, Home third).
        assertEquals("Office:secret2;Home:secret1;", shown);
    }

    @Test
    public void emptyDatabaseShowsEmptyView() {
        Activity_ShowPassword activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.show_password).getVisibility());
        // The empty case also opens a dialog; the test reaches it as the latest dialog and checks
        // that its rate-us button is on screen.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_rateus).isShown());
    }
}
