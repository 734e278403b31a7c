/*
 * Shows a short Switch On or Switch Off toast for each change of the switch, with no other effect.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.wifipasswordmaster.activity.Activity_WifiDetail;

public class WifiDetailSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_WifiDetail activity;

    public WifiDetailSwitchListener(Activity_WifiDetail activity) {
        this.activity = activity;
    }

    /**
     * Suppresses lint's check for values passed where a specific constant is expected.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Toast.makeText(activity, "Switch On", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Switch Off", Toast.LENGTH_SHORT).show();
        }
    }
}
