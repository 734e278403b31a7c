/*
 * Points a new WifiManagerHelper at the detail screen's SSID, enables Wi-Fi through it and then
 * closes the screen.
 */
package app.listeners;

import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_WifiDetail;
import app.ui.WifiManagerHelper;

public class WifiDetailSaveClickListener implements View.OnClickListener {
    public final Activity_WifiDetail detail;

    public WifiDetailSaveClickListener(Activity_WifiDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // An exception from any step, such as a null wifiInfo, is printed and skips finish,
        // leaving the screen open.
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
