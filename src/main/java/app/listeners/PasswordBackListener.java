/*
 * Routes a click to the generator's onBackPressed, so the bound view behaves like the system Back
 * key, including any override the activity defines.
 */
package app.listeners;

import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_PasswordGenerator;

public class PasswordBackListener implements View.OnClickListener {
    public final Activity_PasswordGenerator generator;

    public PasswordBackListener(Activity_PasswordGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onClick(View v) {
        generator.onBackPressed();
    }
}
