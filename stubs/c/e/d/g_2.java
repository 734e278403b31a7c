// Stand-in for FirebaseApp: the default app, set up from the app's string resources.
package c.e.d;

import android.content.Context;

public class g_2 {
    private static g_2 defaultApp;

    public final Options c_4;

    private g_2(Options options) {
        this.c_4 = options;
    }

    /** Default app, or null when none was initialised. */
    public static synchronized g_2 e() {
        return defaultApp;
    }

    /** Sets up the default app from the string resources firebase_database_url and project_id. */
    public static g_2 initializeApp(Context context) {
        return initializeApp(context, new Options(readString(context, "firebase_database_url"),
                readString(context, "project_id")));
    }

    /** Sets up (or replaces) the default app with the given options. */
    public static synchronized g_2 initializeApp(Context context, Options options) {
        // Replaces any default app; FirebaseApp throws when the default app already exists.
        defaultApp = new g_2(options);
        return defaultApp;
    }

    private static String readString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** Checks that the app is usable. */
    public void a() {
        if (c_4 == null) {
            throw new IllegalStateException("FirebaseApp has no options");
        }
    }
}
