/*
 * Enables Wi-Fi through a new WifiManagerHelper aimed at the detail screen's SSID, then closes the
 * screen.
 */
package app.listeners;

import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_WifiDetail;
import app.ui.WifiManagerHelper;

public class WifiDetailConfirmClickListener implements View.OnClickListener {
    public final Activity_WifiDetail detail;

    public WifiDetailConfirmClickListener(Activity_WifiDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Any exception, including one from a null wifiInfo, is only printed and skips finish, so
        // the screen stays open.
        try {
            WifiManagerHelper wifiManagerHelper = new WifiManagerHelper(detail);
            wifiManagerHelper.setTargetSsid(detail.wifiInfo.getSSID());
            wifiManagerHelper.enableWifi();
            detail.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
