package app.listeners;

import android.widget.CompoundButton;

import com.example.wifipasswordmaster.activity.Activity_Wifi_Block;

/**
 * Routes the switch state to the activity: checking it calls handleSwitchOn, unchecking calls
 * handleSwitchOff with the same activity.
 */
public class WifiBlockCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_Wifi_Block activity;

    public WifiBlockCheckedListener(Activity_Wifi_Block activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Activity_Wifi_Block.handleSwitchOn(activity);
        } else {
           Activity_Wifi_Block.handleSwitchOff(activity);
        }
    }
}
