// Stand-in for the ads SDK's query info (the signal string sent with a bid request).
package c.e.b.a.a.e0;

import android.content.Context;
import android.util.Base64;

import c.e.b.a.a.FullScreenAd;
import c.e.b.a.a.f_2;

import java.util.UUID;

public class b_2 {
    public final Query a;

    public b_2(Query query) {
        this.a = query;
    }

    /** Generates query info for the format and request; answers later on the main looper. */
    public static void a(final Context context, final c.e.b.a.a.b_2 format, final f_2 request, final c_2 callback) {
        FullScreenAd.post(new Runnable() {
            @Override
            public void run() {
                if (context == null || format == null || request == null) {
                    callback.a("Invalid query info request");
                    return;
                }
                String raw = format.name() + ":" + context.getPackageName() + ":" + request.id + ":" + UUID.randomUUID();
                callback.a(new b_2(new Query(Base64.encodeToString(raw.getBytes(), Base64.NO_WRAP))));
            }
        });
    }

    public static class Query {
        public final String a;

        public Query(String query) {
            this.a = query;
        }
    }
}
