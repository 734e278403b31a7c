/*
 * Opens the policy screen on top of the privacy check screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_Privacy_Checkit;
import com.example.wifipasswordmaster.activity.Activity_Privacy_Policy;

public class PrivacyPolicyClickListener implements View.OnClickListener {

    public final Activity_Privacy_Checkit activity;

    public PrivacyPolicyClickListener(Activity_Privacy_Checkit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Activity_Privacy_Policy.class);
        // The check screen is not finished here, so closing the policy screen brings the user back
        // to it.
        activity.startActivity(intent);
    }
}
