/*
 * Inverts the generator's number switch on each click of the bound view.
 */
package app.listeners;

import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_PasswordGenerator;

public class NumberToggleListener implements View.OnClickListener {
    public final Activity_PasswordGenerator generator;

    public NumberToggleListener(Activity_PasswordGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onClick(View v) {
        // setChecked also fires any change listener on the switch, since the state always flips
        // here.
        if (!generator.numberSwitch.isChecked()) {
            generator.numberSwitch.setChecked(true);
        } else {
            generator.numberSwitch.setChecked(false);
        }
    }
}
