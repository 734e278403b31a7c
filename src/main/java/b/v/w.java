package b.v;

import android.content.Context;

/**
 * Helpers over the "myPref" preferences file, and not-null checks.
 */
public class w {

    public static String a(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("myPref", 0).getString(key, defaultValue);
    }

    /** Writes an int; null, as read for a missing config node, keeps the stored value. */
    public static void a(Context context, String key, Integer value) {
        if (value != null) {
            context.getSharedPreferences("myPref", 0).edit().putInt(key, value).apply();
        }
    }

    public static void b(Context context, String key, String value) {
        context.getSharedPreferences("myPref", 0).edit().putString(key, value).apply();
    }

    /** Returns obj; throws NullPointerException with the message when it is null. */
    public static <T> T a(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }

    public static <T> T a(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
