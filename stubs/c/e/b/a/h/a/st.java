// Stand-in for the ads SDK's initialiser.
package c.e.b.a.h.a;

import android.content.Context;

import c.e.b.a.a.FullScreenAd;
import c.e.b.a.a.y.b_2;
import c.e.b.a.a.y.c_2;

public class st {
    private static st instance;

    public static synchronized st c() {
        if (instance == null) {
            instance = new st();
        }
        return instance;
    }

    /** Initialises the SDK; the status reaches the listener later on the main looper. */
    public void a(final Context context, String appId, final c_2 listener) {
        FullScreenAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(new b_2(context != null));
                }
            }
        });
    }
}
