// Stand-in for the Play services LocationServices: the settings check answers from the device's GPS provider.
package c.e.b.a.i;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;

public class a_2 {
    /** The location Api. */
    public static final c.e.b.a.e.m.a_2 a = new c.e.b.a.e.m.a_2(new c.e.b.a.e.m.a_2.e_2());
    /** The settings Api. */
    public static final SettingsApi b = new SettingsApi();

    public static class SettingsApi {
        /** Checks the request's settings against the device; the result comes on the main looper. */
        public PendingResult a(c.e.b.a.e.m.e_2 client, b_2 request) {
            return new PendingResult(client.context);
        }
    }

    public static class PendingResult {
        public final Context context;

        public PendingResult(Context context) {
            this.context = context;
        }

        public void a(final c.e.b.a.e.m.k callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.a(check());
                }
            });
        }

        /** Success (0) when GPS is on, else resolution required (6) with the location settings screen. */
        public c_2 check() {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return new c_2(new Status(0, null));
            }
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            return new c_2(new Status(6, pi));
        }
    }
}
