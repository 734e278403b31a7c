/*
 * Single-method contract taking a context, interstitial and rewarded string arrays, and a
 * SignalsHandler.
 */
package app.ads.base.signals;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

public interface SignalProvider {
    void collectSignals(Context context, String[] interstitial, String[] rewarded, SignalsHandler handler);
}
