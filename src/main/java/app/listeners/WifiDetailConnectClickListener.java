/*
 * Checks in turn that Wi-Fi is on and the camera permission is granted, prompting for whichever is
 * missing, and only then hands a scanner intent to AdsManager.showFullAd.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdsManager;
import common.util.CommonUtils;
import com.example.wifipasswordmaster.activity.Activity_BarCodeScan;
import com.example.wifipasswordmaster.activity.Activity_WifiDetail;

public class WifiDetailConnectClickListener implements View.OnClickListener {
    public final Activity_WifiDetail detail;

    public WifiDetailConnectClickListener(Activity_WifiDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Wi-Fi is checked first, so with Wi-Fi off the camera permission is not examined.
        if (!CommonUtils.isWifiEnabled(detail.context)) {
            detail.showWifiEnableDialog();
        } else if (!detail.hasCameraPermission()) {
            detail.permissionState = 3;
            detail.showCameraPermissionDialog();
        } else {
            Intent intent = new Intent(detail, Activity_BarCodeScan.class);
            AdsManager.showFullAd(detail, intent);
        }
    }
}
