/*
 * Lowers the length shown in the generator's length field by one, stopping at 8.
 */
package app.listeners;

import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_PasswordGenerator;

public class PasswordLengthDecrementListener implements View.OnClickListener {
    public final Activity_PasswordGenerator generator;

    public PasswordLengthDecrementListener(Activity_PasswordGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onClick(View v) {
        int currentLength = Integer.parseInt(generator.passwordLengthText.getText().toString());
        // At 8 the click does nothing, while 9 becomes 8; a non-integer field makes parseInt
        // throw.
        if (currentLength > 8) {
            generator.passwordLengthText.setText("" + (currentLength - 1));
        }
    }
}
