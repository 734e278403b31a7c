package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Onboarding flags kept in one private preferences file: the privacy policy acceptance and the
 * first-launch flag written by the tips slider.
 */
public class PrivacyPreferences {

    public SharedPreferences preferences;
    /**
     * One editor is shared by callers. Its changes stay pending until apply or commit is called on
     * it.
     */
    public SharedPreferences.Editor editor;

    public PrivacyPreferences(Context context) {
        preferences = context.getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public boolean isPrivacyPolicyAccepted() {
        // Returns false until the flag has been written as true.
        return preferences.getBoolean("KEY_PREF_PRIVACEY_POLICY_ACCEPTANCE", false);
    }
}
