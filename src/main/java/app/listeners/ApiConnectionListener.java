/*
 * Listens for two callbacks from the activity's API client: b(Bundle) ignores its argument, and
 * c(int) calls a() on the activity's googleApiClient.
 */
package app.listeners;

import android.os.Bundle;

import com.example.wifipasswordmaster.activity.Activity_Information_Wifi;

public class ApiConnectionListener implements c.e.b.a.e.m.e_2.b_2 {
    public final Activity_Information_Wifi activity;

    public ApiConnectionListener(Activity_Information_Wifi activity) {
        this.activity = activity;
    }

    @Override
    public void b(Bundle bundle) {
    }

    @Override
    public void c(int i) {
        activity.googleApiClient.a();
    }
}
