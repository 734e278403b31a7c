/*
 * Copies the generator's current password text to the system clipboard under the label "Password"
 * and confirms with a short toast.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.example.wifipasswordmaster.activity.Activity_PasswordGenerator;

public class PasswordCopyListener implements View.OnClickListener {
    public final Activity_PasswordGenerator generator;

    public PasswordCopyListener(Activity_PasswordGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onClick(View v) {
        String text = generator.passwordText.getText().toString();
        // With an empty field nothing is copied and no toast appears, so the clipboard keeps its
        // previous content.
        if (!text.isEmpty()) {
            ((ClipboardManager) generator.getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("Password", text));
            Toast.makeText(generator, "Password copied..!", Toast.LENGTH_SHORT).show();
        }
    }
}
