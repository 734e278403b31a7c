/*
 * Closes the policy screen on click; finishing it returns the user to the activity below it in the
 * back stack.
 */
package app.listeners;

import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_Privacy_Policy;

public class PrivacyPolicyBackListener implements View.OnClickListener {
    public final Activity_Privacy_Policy activity;

    public PrivacyPolicyBackListener(Activity_Privacy_Policy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
