/*
 * Main menu screen: a set of image tiles all use this activity as their click listener. onClick
 * routes each handled tile either to a system settings screen or, through AdsManager.showFullAd,
 * to another screen of the app. The signal, information, connect, app-blocker and QR tiles first
 * check CommonUtils.isWifiEnabled and show showEnableWifiDialog when wifi is off. The QR tile also
 * needs camera permission. Without it, pendingAction is set to 3 and a dialog is shown, and
 * requestCameraPermission later opens the scanner only when that marker is set and the permission
 * is granted. onCreate also starts ConnectionState_Service, guarded by a static flag.
 */
package com.example.wifipasswordmaster.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.ads.AdsManager;
import app.listeners.WifiMainDialogClickListener;

import common.util.CommonUtils;

import com.addeveloper.wifipasswordmaster.R;
import com.example.wifipasswordmaster.service.ConnectionState_Service;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class Activity_Wifi_MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used for the dialogs and the permission checks.
     */
    public Context context;
    /**
     * 0 means nothing is pending. 3 marks that the QR scanner is waiting on camera permission, and
     * it is read only in onPermissionsChecked.
     */
    public int pendingAction = 0;
    /**
     * Static, so it outlives a recreated activity in the same process; once it is true,
     * restartService does nothing.
     */
    public static Boolean serviceStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsManager.showBanner(this);
        context = this;


        restartService();


        ImageView iv_setting, iv_wifi_settings, iv_bluetooth, iv_modile_data, iv_wifi_hotspot, iv_coonect_wifi, iv_show_password,
                iv_generate_password, iv_wifi_information,iv_signal_strength,iv_wifi_appblocker,iv_qr_scanner,iv_check_speed;

        iv_setting = findViewById(R.id.iv_setting);
        iv_wifi_settings = findViewById(R.id.iv_wifi_settings);
        iv_bluetooth = findViewById(R.id.iv_bluetooth);
        iv_modile_data = findViewById(R.id.iv_modile_data);
        iv_wifi_hotspot = findViewById(R.id.iv_wifi_hotspot);
        iv_coonect_wifi = findViewById(R.id.iv_coonect_wifi);
        iv_show_password = findViewById(R.id.iv_show_password);
        iv_generate_password = findViewById(R.id.iv_generate_password);
        iv_wifi_information = findViewById(R.id.iv_wifi_information);
        iv_signal_strength = findViewById(R.id.iv_signal_strength);
        iv_wifi_appblocker = findViewById(R.id.iv_wifi_appblocker);
        iv_qr_scanner = findViewById(R.id.iv_qr_scanner);
        iv_check_speed = findViewById(R.id.iv_check_speed);
        // Registers this activity as the click listener for every tile, so all taps arrive in
        // onClick.
        for (ImageView tile : new ImageView[]{iv_setting, iv_wifi_settings, iv_bluetooth, iv_modile_data, iv_wifi_hotspot, iv_coonect_wifi,
                iv_show_password, iv_generate_password, iv_wifi_information, iv_signal_strength, iv_wifi_appblocker, iv_qr_scanner, iv_check_speed}) {
            tile.setOnClickListener(this);
        }

    }

    private void restartService() {
        if (!serviceStarted) {
            Intent serviceIntent = new Intent(Activity_Wifi_MainActivity.this, ConnectionState_Service.class);
            // Before Android O a plain startService is used. From O onward startForegroundService
            // is required for starting from the background, and the service must then call
            // startForeground soon after.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                startService(serviceIntent);
            } else {
                startForegroundService(serviceIntent);
            }
            // Set right after the start call, so later onCreate calls in this process skip the
            // start.
            serviceStarted = true;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. A tile with no matching case does nothing.
        switch (v.getId()) {

            case R.id.iv_qr_scanner:
                if (CommonUtils.isWifiEnabled(context)) {
                    if (!hasCameraPermission()) {
                        // Set before the dialog appears so that the permission callback knows the
                        // scanner should open once access is granted.
                        pendingAction = 3;
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_camera_permission);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCanceledOnTouchOutside(false);
                        // The dialog cannot be closed by back or by an outside touch, so its allow
                        // button is the only control wired here.
                        dialog.setCancelable(false);
                        View tv_allow_permission = dialog.findViewById(R.id.tv_allow);
                        tv_allow_permission.setOnClickListener(new WifiMainDialogClickListener(this, dialog));
                        dialog.show();

                    } else {
                        // Permission is already held, so the scanner intent goes straight to
                        // AdsManager.showFullAd rather than to startActivity.
                        AdsManager.showFullAd(Activity_Wifi_MainActivity.this, new Intent(Activity_Wifi_MainActivity.this, Activity_BarCodeScan.class));
                    }
                } else {
                    showEnableWifiDialog();
                }
                break;

            case R.id.iv_setting:
                AdsManager.showFullAd(Activity_Wifi_MainActivity.this, new Intent(Activity_Wifi_MainActivity.this, Activity_Setting.class));
                break;
            case R.id.iv_wifi_settings:
                Intent wifiSettingsIntent = new Intent();
                wifiSettingsIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiSettingsIntent);
                break;
            case R.id.iv_bluetooth:
                Intent bluetoothIntent = new Intent();
                bluetoothIntent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(bluetoothIntent);
                break;
            case R.id.iv_modile_data:
                Intent mobileDataIntent = new Intent();
                // The mobile data tile opens the data roaming settings screen.
                mobileDataIntent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
                startActivity(mobileDataIntent);
                break;
            case R.id.iv_wifi_hotspot:
                Intent hotspotIntent = new Intent("android.intent.action.MAIN", null);
                hotspotIntent.addCategory("android.intent.category.LAUNCHER");
                // Targets a hard-coded Settings component by class name. Devices that don't have
                // or don't export this component get the wireless settings instead.
                hotspotIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                // The new-task flag starts the Settings screen in its own task.
                hotspotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(hotspotIntent);
                } catch (ActivityNotFoundException | SecurityException e) {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
                break;

            case R.id.iv_signal_strength:
                // Same gate as the other wifi-dependent tiles: open the screen when wifi is on,
                // otherwise offer to turn it on.
                if (CommonUtils.isWifiEnabled(Activity_Wifi_MainActivity.this)) {
                    AdsManager.showFullAd(Activity_Wifi_MainActivity.this, new Intent(Activity_Wifi_MainActivity.this, Activity_Signals_Strength.class));
                } else {
                    showEnableWifiDialog();
                }
                break;
            case R.id.iv_wifi_information:
                if (CommonUtils.isWifiEnabled(context)) {
                    AdsManager.showFullAd(Activity_Wifi_MainActivity.this, new Intent(Activity_Wifi_MainActivity.this, Activity_Information_Wifi.class));
                } else {
                    showEnableWifiDialog();
                }
                break;
            case R.id.iv_coonect_wifi:
                if (CommonUtils.isWifiEnabled(Activity_Wifi_MainActivity.this)) {
                    AdsManager.showFullAd(Activity_Wifi_MainActivity.this, new Intent(Activity_Wifi_MainActivity.this, Activity_WifiList.class));
                } else {
                    showEnableWifiDialog();
                }
                break;
            case R.id.iv_wifi_appblocker:
                if (CommonUtils.isWifiEnabled(context)) {
                    AdsManager.showFullAd(Activity_Wifi_MainActivity.this, new Intent(Activity_Wifi_MainActivity.this, Activity_Wifi_Block.class));
                } else {
                    showEnableWifiDialog();
                }


                break;
            case R.id.iv_show_password:
                AdsManager.showFullAd(Activity_Wifi_MainActivity.this, new Intent(Activity_Wifi_MainActivity.this, Activity_ShowPassword.class));
                break;
            case R.id.iv_generate_password:
                AdsManager.showFullAd(Activity_Wifi_MainActivity.this, new Intent(Activity_Wifi_MainActivity.this, Activity_PasswordGenerator.class));
                break;
        }
    }

    /**
     * Static entry point so that code holding only the activity reference can start the camera
     * permission request.
     */
    public static void checkCameraPermission(Activity_Wifi_MainActivity activity) {
        activity.requestCameraPermission();
    }

    public boolean hasCameraPermission() {
        // Below Android M, permissions are granted at install time, so the check short-circuits to
        // true.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    // Request Camera Permission
    public final void requestCameraPermission() {
        // Dexter requests CAMERA and reports the result through the listener below.
        Dexter.withActivity(this)
                .withPermissions(android.Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The scanner opens only when the request came from the QR tile and every
                        // requested permission was granted.
                        if (pendingAction == 3) {
                            if (report.areAllPermissionsGranted()) {
                                AdsManager.showFullAd(Activity_Wifi_MainActivity.this, new Intent(Activity_Wifi_MainActivity.this, Activity_BarCodeScan.class));

                            }
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // permission is denied permanently, navigate user to app settings
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale.
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }


    @Override
    public void onBackPressed() {
        // super is never called, so back does not finish this screen; it hands the exit screen to
        // showFullAd instead.
        Intent i = new Intent(this, Activity_Exit.class);
        AdsManager.showFullAd(Activity_Wifi_MainActivity.this, i);
    }

    /**
     * Builds a non-cancelable dialog whose close icon dismisses it and whose turn-on button opens
     * a settings screen.
     */
    public final void showEnableWifiDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wifi_enable);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View iv_cross = dialog.findViewById(R.id.iv_close);
        View tv_turn_on = dialog.findViewById(R.id.tv_turn_on);
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_turn_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From Android Q the wifi settings screen is opened unconditionally, with request
                // code 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    dialog.dismiss();
                    startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
                } else {

                    Intent settingsIntent;
                    // Below Q it picks the wifi settings when CommonUtils.isWifiAvailable is true
                    // and the general wireless settings otherwise.
                    if (CommonUtils.isWifiAvailable(Activity_Wifi_MainActivity.this)) {
                        settingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                    } else {
                        settingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
                    }

                    // Starts the screen only if some activity resolves it, so a device without one
                    // gets no crash and no screen.
                    if (settingsIntent.resolveActivity(context.getPackageManager()) != null) {
                        startActivity(settingsIntent);
                    }

                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
