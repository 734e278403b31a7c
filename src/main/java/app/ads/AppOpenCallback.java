package app.ads;

import c.e.b.a.a.a_2;
import c.e.b.a.a.k;

import com.example.wifipasswordmaster.ads.AppOpenManager;

/**
 * Content callback of the app-open ad: a closed or failed ad is dropped and the next one loads.
 */
public class AppOpenCallback extends k {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(a_2 error) {
        // A failure is handled the same way as a close.
        a();
    }

    @Override
    public void a() {
        // Clears the shown ad and the showing flag before the next one loads.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
