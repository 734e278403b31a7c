/*
 * Robolectric tests for ad gating around screen changes. Ad preferences are written before Home is
 * built, and buttons are clicked. The tests then check whether the next activity starts at once or
 * only after the main looper runs. tearDown destroys Home and clears the static AdsManager.config
 * so one test's config cannot leak into the next.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.addeveloper.wifipasswordmaster.R;
import com.example.wifipasswordmaster.activity.Activity_Exit;
import com.example.wifipasswordmaster.activity.Activity_Home;
import com.example.wifipasswordmaster.activity.Activity_Setting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    ActivityController<Activity_Home> home;

    ShadowActivity openHome(int frequency, String unit) {
        // Committed synchronously so the values are stored before Home is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit()
                .putInt("fullShowValue", frequency).putString("google_fullscreen_id", unit)
                .putInt("FullShowAdsPosition", 5).commit();
        home = Robolectric.buildActivity(Activity_Home.class).setup();
        return shadowOf(home.get());
    }

    String next(ShadowActivity screen) {
        // getNextStartedActivity consumes the recorded intent; if none was started, this throws a
        // NullPointerException.
        return screen.getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void tearDown() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        // config is static and outlives the test instance, so it is reset explicitly.
        AdsManager.config = null;
    }

    @Test
    public void everyNthCallShowsAdThenStartsAndFinishesWhenAsked() {
        // Frequency 2: the first click starts Settings at once, and the second is held for the ad.
        ShadowActivity screen = openHome(2, "full-unit");
        home.get().findViewById(R.id.iv_setting).performClick();
        assertEquals(Activity_Setting.class.getName(), next(screen));

        home.get().findViewById(R.id.iv_setting).performClick();
        // Nothing has started yet; the intent waits until the ad step finishes on the main looper.
        assertNull(screen.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity_Setting.class.getName(), next(screen));

        // The third click must both start an activity and mark Home as finishing.
        home.get().findViewById(R.id.iv_getstarted).performClick();
        assertTrue(screen.getNextStartedActivity() != null && home.get().isFinishing());
    }

    @Test
    public void failedAdLoadStillStartsIntent() {
        // Frequency 1 makes every call try an ad. The empty unit id makes the load fail, yet the
        // held intent must still go out after the looper runs.
        ShadowActivity screen = openHome(1, "");
        home.get().findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity_Setting.class.getName(), next(screen));
    }

    @Test
    public void nativeAdFillsScreenSlot() {
        // Set before Exit is built so its screen picks up the native unit.
        AdsManager.config = new AdConfig();
        AdsManager.config.nativeUnitId = "native-unit";
        ActivityController<Activity_Exit> exit = Robolectric.buildActivity(Activity_Exit.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup slot = exit.get().findViewById(R.id.ad_container);
        // After the looper runs, the slot's first child must be the visible ad view.
        assertEquals(View.VISIBLE, slot.getChildAt(0).getVisibility());
        exit.pause().stop().destroy();
    }
}
