// Stand-in for the ads SDK's interstitial ad.
package c.e.b.a.a;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, final String unitId, f_2 request, final LoadCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                // Only a blank unit id fails here; the real SDK can fail otherwise.
                l error = checkUnit(unitId);
                if (error != null) {
                    callback.onAdFailedToLoad(error);
                } else {
                    callback.onAdLoaded(new InterstitialAd());
                }
            }
        });
    }

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(InterstitialAd ad);

        public abstract void onAdFailedToLoad(l error);
    }
}
