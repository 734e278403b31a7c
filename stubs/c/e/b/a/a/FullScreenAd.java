// Stand-in for the ads SDK's full-screen ad base: loads and "shows" without any ad network.
package c.e.b.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    public k contentCallback;
    public boolean shown;

    /** Runs the task later on the main looper, as the SDK delivers its events. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Null when the unit id can be loaded, else the load error. */
    public static l checkUnit(String unitId) {
        return unitId == null || unitId.trim().isEmpty() ? new l(1, "Invalid ad unit id") : null;
    }

    /** Shows the ad once: shown then dismissed callbacks, later on the main looper. */
    public void show(final Activity activity) {
        post(new Runnable() {
            @Override
            public void run() {
                k callback = contentCallback;
                if (callback == null) {
                    return;
                }
                if (shown || activity == null || activity.isFinishing()) {
                    callback.a(new a_2(3, shown ? "The ad has already been shown" : "No activity to show in"));
                    return;
                }
                shown = true;
                callback.c();
                callback.a();
            }
        });
    }
}
