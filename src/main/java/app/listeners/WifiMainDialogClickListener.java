/*
 * Runs the main activity's camera permission check from a dialog button, then dismisses that
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_Wifi_MainActivity;

public class WifiMainDialogClickListener implements View.OnClickListener {
    public final Activity_Wifi_MainActivity activity;
    public final Dialog dialog;

    public WifiMainDialogClickListener(Activity_Wifi_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The check is called before dismiss, so it starts while the dialog is still showing.
        Activity_Wifi_MainActivity.checkCameraPermission(activity);
        dialog.dismiss();
    }
}
