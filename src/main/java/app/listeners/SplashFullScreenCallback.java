/*
 * Moves the splash screen on for both the a_2 overload and the no-argument a(); c() does nothing,
 * and the parent is kept only to reach its splash.
 */
package app.listeners;

import com.example.wifipasswordmaster.activity.Activity_Splash;

public class SplashFullScreenCallback extends c.e.b.a.a.k {
    public final SplashAdLoadCallback parent;

    public SplashFullScreenCallback(SplashAdLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void a(c.e.b.a.a.a_2 adError) {
        Activity_Splash.goToNextScreen(parent.splash);
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
        Activity_Splash.goToNextScreen(parent.splash);
    }
}
