/*
 * Opens the promotion screen, checks that it lists four apps, and checks that the next button
 * opens Home and closes the screen.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Activity_AppPromotionTest {

    @Test
    public void listsFourAppsAndNextGoesHome() {
        // Closing the controller destroys the activity when the try block ends.
        try (ActivityController<Activity_AppPromotion> c = Robolectric.buildActivity(Activity_AppPromotion.class).setup()) {
            Activity_AppPromotion screen = c.get();
            assertEquals(4, screen.recyclerView.getAdapter().getItemCount());
            // The child count matching the adapter count shows that all four rows were laid out,
            // not just bound.
            assertEquals(4, screen.recyclerView.getChildCount());
            screen.findViewById(R.id.iv_next).performClick();
            assertEquals(Activity_Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // Next must also finish this screen, not only start Home.
            assertTrue(screen.isFinishing());
        }
    }
}
