/*
 * Inverts the generator's lower-case switch on each click of the bound view.
 */
package app.listeners;

import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_PasswordGenerator;

public class LowerCaseToggleListener implements View.OnClickListener {
    public final Activity_PasswordGenerator generator;

    public LowerCaseToggleListener(Activity_PasswordGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onClick(View v) {
        // setChecked also fires any change listener on the switch, because the state always flips
        // here.
        if (!generator.lowerCaseSwitch.isChecked()) {
            generator.lowerCaseSwitch.setChecked(true);
        } else {
            generator.lowerCaseSwitch.setChecked(false);
        }
    }
}
