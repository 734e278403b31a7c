/*
 * Checks that both the exit button and the cancel icon finish the exit screen.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.assertTrue;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Activity_ExitTest {

    @Test
    public void exitAndCancelClose() {
        for (int id : new int[]{R.id.tv_exit_app, R.id.iv_cancel}) {
            // A new activity is built for each button because finishing cannot be undone.
            ActivityController<Activity_Exit> controller = Robolectric.buildActivity(Activity_Exit.class).setup();
            controller.get().findViewById(id).performClick();
            assertTrue(controller.get().isFinishing());
            // Destroyed before the next iteration so two screens are never alive at once.
            controller.pause().stop().destroy();
        }
    }
}
