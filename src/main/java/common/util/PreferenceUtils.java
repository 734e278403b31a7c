package common.util;

import android.content.Context;

/**
 * Reads and writes the "myPref" preferences file.
 */
public class PreferenceUtils {

    public static String getString(Context context, String key, String defaultValue) {
        // All helpers use the private file "myPref", and the tests seed and read that same file by
        // name.
        return context.getSharedPreferences("myPref", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /** Writes an int; null, as read for a missing config node, keeps the stored value. */
    public static void putInt(Context context, String key, Integer value) {
        if (value != null) {
            context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
    }

    public static void putString(Context context, String key, String value) {
        // Unlike putInt, null is passed on here, and SharedPreferences treats a null string as
        // removing the key.
        context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
