/*
 * Inverts the generator's symbols switch on each click of the bound view.
 */
package app.listeners;

import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_PasswordGenerator;

public class SymbolToggleListener implements View.OnClickListener {
    public final Activity_PasswordGenerator generator;

    public SymbolToggleListener(Activity_PasswordGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onClick(View v) {
        // setChecked also fires any change listener on the switch, since the state always flips
        // here.
        if (!generator.symbolsSwitch.isChecked()) {
            generator.symbolsSwitch.setChecked(true);
        } else {
            generator.symbolsSwitch.setChecked(false);
        }
    }
}
