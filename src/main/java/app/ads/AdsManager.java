/*
 * Decides when a full-screen ad appears before navigation and fills a screen's ad slot, using the
 * shared static config. showFullAd counts calls in the "myPref" preferences and shows an
 * interstitial only on every fullAdFrequency-th call. Every path through it ends in open, which
 * starts the intent and may finish the current screen. showBanner and showNativeAd pass a unit id
 * from config to load, which replaces the slot's content. While config is null, navigation goes
 * ahead without ads and slots stay empty.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import c.e.b.a.a.AdView;
import c.e.b.a.a.InterstitialAd;
import c.e.b.a.a.b_2;
import c.e.b.a.a.f_2;
import c.e.b.a.a.k;
import c.e.b.a.a.l;

import com.addeveloper.wifipasswordmaster.R;

public class AdsManager {
    public static AdConfig config;

    /**
     * Starts the intent; every fullAdFrequency-th call (counted in myPref "FullShowAdsPosition")
     * first shows an interstitial and starts the intent once it closes or fails.
     */
    public static void showFullAd(final Activity activity, final Intent intent) {
        // A null config or a frequency of zero or less skips counting; a zero frequency would
        // otherwise divide by zero in the modulo below.
        if (config == null || config.fullAdFrequency <= 0) {
            open(activity, intent);
            return;
        }
        SharedPreferences pref = activity.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // The counter is saved before the check, so it advances on every call, including ones that
        // show no ad. With frequency 3, calls 1 and 2 open directly, call 3 (3 % 3 == 0) loads an
        // ad, and call 4 opens directly again.
        int position = pref.getInt("FullShowAdsPosition", 0) + 1;
        pref.edit().putInt("FullShowAdsPosition", position).apply();
        if (position % config.fullAdFrequency != 0) {
            open(activity, intent);
            return;
        }
        // From here the intent starts only inside callbacks, so navigation waits for the ad; a
        // load failure still opens the intent.
        InterstitialAd.load(activity, config.interstitialUnitId, new f_2(new f_2.a_2()), new InterstitialAd.LoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Set before show so it is in place while the ad is displayed; both overrides open
                // the intent.
                ad.contentCallback = new k() {
                    @Override
                    public void a(c.e.b.a.a.a_2 error) {
                        open(activity, intent);
                    }

                    @Override
                    public void a() {
                        open(activity, intent);
                    }
                };
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(l error) {
                open(activity, intent);
            }
        });
    }

    public static void open(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // Callers that want the current screen closed put "finish_activity" true in the intent;
        // without the extra it stays on the back stack.
        if (intent.getBooleanExtra("finish_activity", false)) {
            activity.finish();
        }
    }

    public static void showBanner(Activity activity) {
        // A null config gives a null unit id, which load treats as nothing to show.
        load(activity, b_2.BANNER, config != null ? config.bannerUnitId : null);
    }

    public static void showNativeAd(Activity activity) {
        load(activity, b_2.NATIVE, config != null ? config.nativeUnitId : null);
    }

    /** Loads an ad of the format into the screen's ad slot (R.id.ad_container). */
    public static void load(Activity activity, b_2 format, String unitId) {
        FrameLayout container = activity.findViewById(R.id.ad_container);
        // Returns without changes when the screen has no R.id.ad_container or the unit id is null,
        // empty or whitespace, so any screen may call it.
        if (container == null || unitId == null || unitId.trim().isEmpty()) {
            return;
        }
        // Clears any earlier ad so repeated calls replace the ad instead of stacking them.
        container.removeAllViews();
        AdView adView = new AdView(activity, format, unitId);
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.loadAd(new f_2(new f_2.a_2()));
    }
}
