/*
 * Builds a random password from the character groups whose switches are on and puts it in the
 * generator's password field, or shows a toast instead.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.addeveloper.wifipasswordmaster.R;
import com.example.wifipasswordmaster.activity.Activity_PasswordGenerator;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class PasswordGenerateListener implements View.OnClickListener {
    public final Activity_PasswordGenerator generator;

    public PasswordGenerateListener(Activity_PasswordGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onClick(View v) {
        // Throws NumberFormatException if the length field does not hold a plain integer.
        int currentLength = Integer.parseInt(generator.passwordLengthText.getText().toString());
        StringBuilder sb = new StringBuilder(currentLength);
        Random rnd = new SecureRandom();

        ArrayList<String> passwordGroups = new ArrayList<>(4);
        if (generator.lowerCaseSwitch.isChecked()) {
            passwordGroups.add("abcdefghijklmnopqrstuvwxyz");
        }
        if (generator.upperCaseSwitch.isChecked()) {
            passwordGroups.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
        if (generator.numberSwitch.isChecked()) {
            passwordGroups.add("0123456789");
        }
        if (generator.symbolsSwitch.isChecked()) {
            passwordGroups.add("!@#$%&*()_+-=[]|,./?><");
        }

        // No switch on means the group list is empty, and nextInt(0) below would throw, so this
        // case only shows the select_group message.
        if (!generator.lowerCaseSwitch.isChecked() && !generator.upperCaseSwitch.isChecked()
                && !generator.numberSwitch.isChecked() && !generator.symbolsSwitch.isChecked()) {
            Toast.makeText(generator.context, generator.context.getResources().getString(R.string.select_group), Toast.LENGTH_SHORT).show();
        } else {
            // Lengths of 50 or more show password_length_msg and leave the field unchanged; 49
            // still generates.
            if (currentLength < 50) {
                for (int i = 0; i < currentLength; i++) {
                    // Group first, then character: with lower case and numbers on, each character
                    // is a digit half the time, so a given digit has chance 1/20.
                    String group = passwordGroups.get(rnd.nextInt(passwordGroups.size()));
                    sb.append(group.charAt(rnd.nextInt(group.length())));
                }
                generator.passwordText.setText(sb);
            } else {
                Toast.makeText(generator.context, generator.context.getResources().getString(R.string.password_length_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
