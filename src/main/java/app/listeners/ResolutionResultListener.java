/*
 * Reads the status from a result and, when its code is 6 and c() is true, launches the status's
 * pending intent for a result.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.IntentSender;

import com.example.wifipasswordmaster.activity.Activity_Information_Wifi;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

public class ResolutionResultListener implements c.e.b.a.e.m.k {
    public final Activity_Information_Wifi activity;

    public ResolutionResultListener(Activity_Information_Wifi activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.b.a.e.m.j result) {
        Status status = ((c.e.b.a.i.c_2) result).l;
        // status code 6: the location settings need a resolution by the user
        if (status.m == 6) {
            try {
                if (status.c()) {
                    PendingIntent pendingIntent = status.o;
                    // A null pending intent throws NullPointerException here, which the catch
                    // below does not cover.
                    Objects.requireNonNull(pendingIntent);
                    // The outcome reaches the activity's onActivityResult with request code 1212.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1212, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
