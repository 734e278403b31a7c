/*
 * Raises the generator's length field by one, with 24 as the largest value reached.
 */
package app.listeners;

import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_PasswordGenerator;

public class PasswordLengthIncrementListener implements View.OnClickListener {
    public final Activity_PasswordGenerator generator;

    public PasswordLengthIncrementListener(Activity_PasswordGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onClick(View v) {
        int currentLength = Integer.parseInt(generator.passwordLengthText.getText().toString());
        currentLength++;
        // The check runs on the already raised value: 23 becomes 24, but 24 would become 25 and is
        // dropped, leaving 24.
        if (currentLength < 25) {
            generator.passwordLengthText.setText(currentLength + "");
        }
    }
}
