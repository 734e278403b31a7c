/*
 * Shows the details of the network the device is connected to right now. The values come from
 * WifiManager's connection info, and the security string comes from a WifiBean passed in the
 * launching intent under "wifi_bean". onCreate fills the text views once, then hands the three
 * action rows and the switch to separate listener classes, each of which receives this activity.
 * The dialog and permission methods are public so those listeners can call them. The camera
 * request opens the barcode scanner only when every permission is granted and permissionState
 * equals 3; this class starts permissionState at 0 and never assigns it.
 */
package com.example.wifipasswordmaster.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdsManager;
import app.listeners.WifiDetailConfirmClickListener;
import app.listeners.WifiDetailConnectClickListener;
import app.listeners.WifiDetailSaveClickListener;
import app.listeners.WifiDetailSwitchListener;
import app.ui.WifiBean;

import common.util.CommonUtils;

import com.addeveloper.wifipasswordmaster.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class Activity_WifiDetail extends BaseActivity {
    public Context context;
    /**
     * The camera callback reads this and opens the scanner only when it equals 3. Since nothing
     * here assigns it, it must be set from outside before requestCameraPermission for the scanner
     * to open.
     */
    public int permissionState = 0;
    public LinearLayout forgetLayout;
    public LinearLayout disconnectLayout;
    public LinearLayout scanShareLayout;
    public SwitchCompat wifiSwitch;
    public TextView wifiNameView;
    public TextView ipView;
    public TextView connectStateView;
    public TextView linkSpeedView;
    public TextView frequencyView;
    public TextView safeView;
    /**
     * A connection snapshot taken once in onCreate; it is not refreshed when the connection
     * changes later.
     */
    public WifiInfo wifiInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen window flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wifi_details);
        AdsManager.showBanner(this);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_WifiDetail.this.onBackPressed();
            }
        });

        context = this;
        wifiNameView = findViewById(R.id.tv_wifi_name);
        ipView = findViewById(R.id.tv_ip);
        connectStateView= findViewById(R.id.tv_connect_state);
        linkSpeedView = findViewById(R.id.tv_connnect_rate);
        frequencyView = findViewById(R.id.tv_frequency);
        safeView = findViewById(R.id.tv_safe);
        forgetLayout = findViewById(R.id.ly_forget);
        disconnectLayout = findViewById(R.id.ly_disconnect);
        scanShareLayout = findViewById(R.id.ly_scan_share);
        wifiSwitch = findViewById(R.id.sw_wifi);
        // The launching intent must carry a "wifi_bean" extra, because its security field is shown
        // further down.
        WifiBean selectedWifi = getIntent().getParcelableExtra("wifi_bean");
        wifiInfo = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        // The IPv4 address is packed with its first octet in the lowest byte
        String ip = (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
        String ssid = wifiInfo.getSSID();
        // getSSID wraps UTF-8 names in double quotes, and this strips them so the bare name is
        // shown; a name lacking either quote is shown unchanged.
        if (ssid.substring(0, 1).equals("\"") && ssid.substring(ssid.length() - 1).equals("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        wifiNameView.setText(ssid);
        ipView.setText(ip);
        connectStateView.setText(context.getResources().getString(R.string.connected));
        int level = wifiInfo.getRssi();
        if (level <= -70) {
            context.getResources().getString(R.string.weak);
        } else if (level <= -70 || level > -50) {
            context.getResources().getString(R.string.strong);
        }
        // WifiInfo reports link speed in Mbps and frequency in MHz, so for example channel 6 on
        // 2.4 GHz shows "2437MHz".
        linkSpeedView.setText(wifiInfo.getLinkSpeed() + "Mbps");
        frequencyView.setText(wifiInfo.getFrequency() + "MHz");

        safeView.setText(selectedWifi.security);

        // Each listener gets this activity, so it can reach the public views, the fields and the
        // dialog and permission methods below.
        forgetLayout.setOnClickListener(new WifiDetailSaveClickListener(this));
        disconnectLayout.setOnClickListener(new WifiDetailConfirmClickListener(this));
        scanShareLayout.setOnClickListener(new WifiDetailConnectClickListener(this));
        wifiSwitch.setOnCheckedChangeListener(new WifiDetailSwitchListener(this));
    }

    /**
     * Asks for the camera permission through Dexter. The rationale callback just continues the
     * request, so the system prompt appears without an explanation step, and onSameThread delivers
     * the results on the calling thread.
     */
    public final void requestCameraPermission() {
        Dexter.withActivity(this).withPermissions("android.permission.CAMERA").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // These two checks run on their own. A full grant with permissionState 3 opens the
                // scanner and closes this screen, while any permanent denial opens this app's page
                // in system settings, the only place the user can still grant it.
                if (report.areAllPermissionsGranted() && Activity_WifiDetail.this.permissionState == 3) {
                    context.startActivity(new Intent(Activity_WifiDetail.this, Activity_BarCodeScan.class));
                    Activity_WifiDetail.this.finish();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    Activity_WifiDetail.this.startActivity(intent);
                }
            }
        }).onSameThread().check();
    }

    /**
     * The dialog cannot be cancelled by touching outside or by pressing back, so the allow button
     * is its only exit; that button asks for the permission again and then closes the dialog.
     */
    public final void showCameraPermissionDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_camera_permission);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_WifiDetail.retryCameraPermission(Activity_WifiDetail.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A static entry point that forwards to the instance request; the dialog's click handler calls
     * it.
     */
    public static void retryCameraPermission(Activity_WifiDetail detail) {
        detail.requestCameraPermission();
    }

    /**
     * Returns true when the camera can be used without asking.
     */
    public boolean hasCameraPermission() {
        // Below API 23, permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled, so the user has to tap its button, which sends them to
     * system settings to switch Wi-Fi on.
     */
    public final void showWifiEnableDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wifi_enable);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_turn_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                ComponentName settingsActivity;
                // From Android 10 (Q) on, apps cannot toggle Wi-Fi themselves, so the Wi-Fi
                // settings screen is opened with request code 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    dialog.dismiss();
                    Activity_WifiDetail.this.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
                } else {
                    // On older versions the Wi-Fi settings page is opened when Wi-Fi is on and the
                    // wireless settings page when it is off. Each intent is started only when
                    // resolveActivity finds a handler, which avoids ActivityNotFoundException on
                    // devices without that screen.
                    if (CommonUtils.isWifiEnabled(Activity_WifiDetail.this)) {
                        intent = new Intent("android.settings.WIFI_SETTINGS");
                        settingsActivity = intent.resolveActivity(context.getPackageManager());
                    } else {
                        intent = new Intent("android.settings.WIRELESS_SETTINGS");
                        settingsActivity = intent.resolveActivity(context.getPackageManager());
                    }
                    if (settingsActivity != null) {
                        Activity_WifiDetail.this.startActivity(intent);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
