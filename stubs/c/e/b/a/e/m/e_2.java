// Stand-in for the Play services GoogleApiClient: connecting succeeds locally, reported on the main looper.
package c.e.b.a.e.m;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e_2 {
    public final Context context;
    public final List<b_2> connectionCallbacks;
    public boolean connected;

    public e_2(a_2 builder) {
        this.context = builder.context;
        // Failure listeners in p are not kept, so, unlike the real client, a connection failure is
        // never reported.
        this.connectionCallbacks = builder.o;
    }

    /** Connects: every connection callback hears b(null) on the main looper. */
    public void a() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (b_2 callback : new ArrayList<>(connectionCallbacks)) {
                    callback.b(null);
                }
            }
        });
    }

    /** Disconnects. */
    public void b() {
        connected = false;
    }

    public interface b_2 {
        void b(Bundle bundle);

        void c(int cause);
    }

    public interface c_2 {
        void a(c.e.b.a.e.b_2 connectionResult);
    }

    public static class a_2 {
        public final Context context;
        public final Map<c.e.b.a.e.m.a_2, Object> j = new HashMap<>();
        public final List c_4 = new ArrayList();
        public final List b_4 = new ArrayList();
        public final List<b_2> o = new ArrayList<>();
        public final List<c_2> p = new ArrayList<>();

        public a_2(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}
