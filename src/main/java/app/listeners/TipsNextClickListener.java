/*
 * Advances the tips pager one page per click; on page index 2 it records the first-launch flags
 * and hands off to TipsFinishRunnable.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.wifipasswordmaster.activity.TipsSliderActivity;
import app.ui.PrivacyPreferences;

public class TipsNextClickListener implements View.OnClickListener {
    public final TipsSliderActivity activity;

    public TipsNextClickListener(TipsSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 2 is the third page, so clicks on pages 0 and 1 step forward and a click on page 2
        // ends the slider.
        if (activity.viewPager.getCurrentItem() == 2) {
            activity.getSharedPreferences("myPref", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("OnlyFirstTime", true)
                    .commit();
            PrivacyPreferences preferences = activity.tipsHelper;
            preferences.editor.putBoolean("IsFirstTimeLaunch", true);
            preferences.editor.commit();
            // Both commit calls write synchronously before this, and the main executor runs the
            // runnable after this click handler returns.
            ContextCompat.getMainExecutor(activity.context)
                    .execute(new TipsFinishRunnable(activity));
        } else {
            ViewPager pager = activity.viewPager;
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
