// Stand-in for the Unity ads signals handler (receives collected ad signals).
package com.unity3d.services.ads.gmascar.handlers;

import android.util.Log;

public class SignalsHandler {
    public void onSignalsCollected(String signals) {
        Log.d("SignalsHandler", "signals collected: " + signals);
    }

    public void onSignalsCollectionFailed(String error) {
        Log.e("SignalsHandler", "signals collection failed: " + error);
    }
}
