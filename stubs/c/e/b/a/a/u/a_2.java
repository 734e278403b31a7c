// Stand-in for the ads SDK's app-open ad.
package c.e.b.a.a.u;

import android.app.Activity;
import android.content.Context;

import c.e.b.a.a.FullScreenAd;
import c.e.b.a.a.f_2;
import c.e.b.a.a.k;
import c.e.b.a.a.l;

public class a_2 extends FullScreenAd {
    /** Loads an app-open ad; the result reaches the callback later on the main looper. */
    public static void a(Context context, final String unitId, f_2 request, int orientation, final a_3 callback) {
        post(new Runnable() {
            @Override
            public void run() {
                l error = checkUnit(unitId);
                if (error != null) {
                    callback.a(error);
                } else {
                    callback.a((Object) new a_2());
                }
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void a(k callback) {
        contentCallback = callback;
    }

    /** Shows the ad over the activity. */
    public void a(Activity activity) {
        show(activity);
    }

    /** Load callback; the loaded ad arrives through a(Object), which hands it to a(a_2). */
    public abstract static class a_3 {
        public void a(Object ad) {
            a((a_2) ad);
        }

        public void a(a_2 ad) {
        }

        public void a(l error) {
        }
    }
}
