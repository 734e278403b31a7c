/*
 * Closes the exit dialog and then finishes the splash activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_Splash;

public class SplashExitClickListener implements View.OnClickListener {

    public final Activity_Splash splash;
    public final Dialog dialog;

    public SplashExitClickListener(Activity_Splash splash, Dialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog's window from outliving the finishing activity.
        dialog.dismiss();
        splash.finish();
    }
}
