/*
 * Shows nearby Wi-Fi networks from scan results with their signal level and security, and moves
 * the network the device is connected or connecting to onto the top of the list. onCreate checks
 * location permissions, then either requests them or starts the first scan behind a non-cancelable
 * loading dialog. While the activity is resumed, scanRunnable starts a scan every scanIntervalMs
 * and WifiStateReceiver listens for Wi-Fi broadcasts; onPause removes both. Scan-result broadcasts
 * rebuild wifiList, the list the adapter holds. Connection broadcasts set connectionStatus and
 * relabel entries in place.
 */
package com.example.wifipasswordmaster.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wifi.adapter.SignalStrengthAdapter;
import app.ads.AdsManager;
import app.ui.PasswordDialog;
import app.ui.WifiBean;
import app.ui.WifiManagerHelper;

import common.util.CommonUtils;

import com.addeveloper.wifipasswordmaster.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Activity_Signals_Strength extends BaseActivity {

    public static final String[] REQUIRED_PERMISSIONS =
            new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
    /**
     * SSID values from getConnectionInfo for which the receiver skips its disconnect and
     * connecting handling.
     */
    public static final List<String> IGNORED_SSIDS = Arrays.asList("0x", "<unknown ssid>");
    public Context context;
    public Dialog loadingDialog;
    public RecyclerView recyclerView;

    public boolean permissionsGranted;
    public WifiManagerHelper wifiHelper;
    public WifiStateReceiver stateReceiver;
    /**
     * Delay in milliseconds, 3000, before the first periodic scan and between later scans.
     */
    public int scanIntervalMs = 3 * 1000;
    public Handler handler = new Handler();
    public Runnable scanRunnable;
    public SignalStrengthAdapter wifiAdapter;
    /**
     * The same list object is handed to SignalStrengthAdapter in onCreate. It is cleared and
     * refilled in place, never reassigned, and changes reach the screen through
     * notifyDataSetChanged.
     */
    public List<WifiBean> wifiList = new ArrayList<>();
    /**
     * Last connection state seen by the receiver: 1 after CONNECTED, 2 after CONNECTING, 0 before
     * either. refreshWifiList passes it to updateConnectionState, which labels a match connected
     * only for 1, so with 0 or 2 the matched network reads connecting.
     */
    public int connectionStatus = 0;
    public LinearLayout emptyView;

    /**
     * Rebuilds wifiList from the current scan results and marks every entry not connected;
     * updateConnectionState relabels the current network afterwards. The signal level is whatever
     * calculateSignalLevel returns for the raw level, stored as a string.
     */
    public void loadScanResults() {
        List<ScanResult> scanList = wifiHelper.getScanResults();
        wifiList.clear();
        if (!CommonUtils.isEmpty(scanList)) {
            for (int i = 0; i < scanList.size(); i++) {
                WifiBean wifiBean = new WifiBean();
                ScanResult scanResult = scanList.get(i);
                wifiBean.ssid = scanResult.SSID;
                wifiBean.connectionState = "not connected";
                wifiBean.security = scanResult.capabilities;
                wifiBean.signalLevel = String.valueOf(wifiHelper.calculateSignalLevel(scanResult.level));
                wifiBean.scanResult = scanResult;
                wifiList.add(wifiBean);
            }
        }
    }

    /**
     * Called for each scan-result broadcast. The adapter is notified inside updateConnectionState,
     * not here.
     */
    public void refreshWifiList() {
        loadScanResults();
        updateConnectionState(wifiHelper.getConnectionInfo().getSSID(), connectionStatus);
    }

    /**
     * Sorts wifiList by WifiBean's own ordering, then finds the first entry whose SSID, wrapped in
     * double quotes, equals ssid. The quotes are needed because getSSID returns a UTF-8 SSID in
     * quotes. Example: a scanned SSID Home matches the quoted value "Home". The pos == -1 test
     * keeps only the first match when several entries share the SSID.
     */
    public void updateConnectionState(String ssid, int connectStatus) {
        // A new bean carrying the match's fields and the new state replaces the original entry.
        WifiBean connectionWifiBean = new WifiBean();
        int pos = -1;
        if (!CommonUtils.isEmpty(wifiList)) {
            Collections.sort(wifiList);
            for (int i=0; i< wifiList.size(); i++) {
                WifiBean wifiBean = wifiList.get(i);
                if (pos == -1 && ("\"" + wifiBean.ssid + "\"").equals(ssid)) {
                    connectionWifiBean.signalLevel = wifiBean.signalLevel;
                    connectionWifiBean.ssid = wifiBean.ssid;
                    connectionWifiBean.security = wifiBean.security;
                    connectionWifiBean.scanResult = wifiBean.scanResult;
                    if (connectStatus == 1) {
                        connectionWifiBean.connectionState = "connected";
                    } else {
                        connectionWifiBean.connectionState = "connecting";
                    }
                    pos = i;
                }
            }
            // Example: a match at index 4 is removed there and its copy inserted at index 0, so
            // entries 0 to 3 each move down one place.
            if (pos != -1) {
                wifiList.remove(pos);
                wifiList.add(0, connectionWifiBean);
                wifiAdapter.notifyDataSetChanged();
            } else {
                wifiAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wifi_signals_strength);

        AdsManager.showNativeAd(this);
        // Closed by the first scan-result broadcast, or by a failure path in onCreate or
        // onRequestPermissionsResult. The user cannot dismiss it.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();

        ImageView btnBack= findViewById(R.id.iv_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Signals_Strength.this.onBackPressed();
            }
        });

        context = this;
        recyclerView = this.findViewById(R.id.recycler_wifilist);
        emptyView = this.findViewById(R.id.empty_data);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        wifiHelper = new WifiManagerHelper(this);
        // The adapter keeps a reference to wifiList, which later scans refill.
        wifiAdapter = new SignalStrengthAdapter(this, wifiList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(wifiAdapter);
        // Stays true only if every location permission in REQUIRED_PERMISSIONS is already held. A
        // denial of any one of them stops the check.
        boolean isPermissionGranted = true;
        int i = 0;
        while (true) {
            if (i >= REQUIRED_PERMISSIONS.length) {
                break;
            } else if (ContextCompat.checkSelfPermission(this, REQUIRED_PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = false;
                break;
            } else {
                i++;
            }
        }
        this.permissionsGranted = isPermissionGranted;
        // Permission is requested only when Wi-Fi is on. If a permission is missing with Wi-Fi
        // off, or Wi-Fi is off at all, the loading dialog is closed and the toast is shown
        // instead. A scan starts only when both conditions hold.
        if (!this.permissionsGranted && wifiHelper.isWifiEnabled()) {
            // Request code 0 is the code that onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 0);
        } else if (!this.permissionsGranted || !wifiHelper.isWifiEnabled()) {
            loadingDialog.dismiss();
            Toast.makeText(this, context.getResources().getString(R.string.wifi_is_off), Toast.LENGTH_SHORT).show();
        } else {
            wifiHelper.startScan();
        }

        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume's work: the periodic scan stops and the receiver registered there is
        // removed, so no broadcasts change the list while paused. onResume builds a new runnable
        // and receiver each time, so each pause removes the pair from the latest resume.
        handler.removeCallbacks(scanRunnable);
        unregisterReceiver(stateReceiver);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches the code used for the request in onCreate. An empty grantResults
        // array, from an interrupted request, grants nothing.
        if (requestCode == 0) {
            int index = 0;
            boolean allGranted;
            while (true) {
                if (index >= grantResults.length) {
                    // Example: results GRANTED, DENIED stop at index 1 with allGranted false.
                    // Results GRANTED, GRANTED reach the end with length 2 and give true.
                    allGranted = grantResults.length > 0;
                    break;
                } else if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                } else {
                    index++;
                }
            }
            if (allGranted) {
                permissionsGranted = true;
                // When everything is granted and Wi-Fi is on, the method returns early and shows
                // no toast. Every other path, including a grant while Wi-Fi is off, falls through
                // to closing the loading dialog and the failure toast, as no scan will come.
                if (wifiHelper.isWifiEnabled() && permissionsGranted) {
                    wifiHelper.startScan();
                    return;
                }
            } else {
                permissionsGranted = false;
            }
            loadingDialog.dismiss();
            Toast.makeText(this, context.getResources().getString(R.string.failed_to_obtain_permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The runnable reposts itself after each scan, so scans repeat every scanIntervalMs until
        // onPause removes it.
        scanRunnable = new Runnable() {
            @Override
            public void run() {
                wifiHelper.startScan();
                handler.postDelayed(scanRunnable, scanIntervalMs);
            }
        };
        handler.postDelayed(scanRunnable, scanIntervalMs);
        stateReceiver = new WifiStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // These action strings are the values of WifiManager's WIFI_STATE_CHANGED_ACTION,
        // NETWORK_STATE_CHANGED_ACTION, SCAN_RESULTS_AVAILABLE_ACTION and
        // SUPPLICANT_STATE_CHANGED_ACTION.
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
        intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        registerReceiver(stateReceiver, intentFilter);
    }

    /**
     * Registered without a handler, so it runs on the main thread and may touch wifiList and the
     * adapter directly. Network state changes relabel or reorder the list, scan results rebuild
     * it, and an authentication error shows a wrong-password toast.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {
            if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                intent.getIntExtra("wifi_state", 0);
            } else if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
                // The extra named networkInfo is WifiManager.EXTRA_NETWORK_INFO, carried by these
                // network state broadcasts.
                NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
                if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                    WifiInfo wifiInfo = wifiHelper.getConnectionInfo();
                    if (!IGNORED_SSIDS.contains(wifiInfo.getSSID())) {
                        // On disconnect every entry is first reset to not connected, so no stale
                        // label remains.
                        for (int i = 0; i < wifiList.size(); i++) {
                            wifiList.get(i).connectionState = "not connected";
                        }
                        if (wifiAdapter != null) {
                            wifiAdapter.notifyDataSetChanged();
                        }
                        String wifiSSID = wifiInfo.getSSID();
                        WifiBean wifiBean = null;
                        String quotedSsid = "";
                        int index = 0;
                        // Finds the first scanned network whose quoted SSID equals the SSID still
                        // reported by getConnectionInfo. wifiBean ends null when none matches, and
                        // then no dialog opens.
                        while (true) {
                            if (index >= wifiList.size()) {
                                // no scanned network matches the current SSID
                                wifiBean = null;
                                break;
                            }
                            wifiBean = wifiList.get(index);
                            quotedSsid = "\"" + wifiBean.ssid + "\"";
                            if (quotedSsid.equals(wifiSSID)) {

                                break;
                            }
                            index++;
                        }
                        if (wifiBean != null) {
                            // Opens a PasswordDialog built from the matched network's SSID and
                            // security.
                            Dialog passwordDialog = new PasswordDialog(Activity_Signals_Strength.this, wifiBean.ssid, wifiBean.security);
                            if (!passwordDialog.isShowing()) {
                                passwordDialog.show();
                            }
                        }
                    }
                } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    WifiInfo wifiInfo = wifiHelper.getConnectionInfo();
                    // Status 1 makes updateConnectionState label the network connected and move it
                    // to the top.
                    connectionStatus = 1;
                    Activity_Signals_Strength.this.updateConnectionState(wifiInfo.getSSID(), connectionStatus);
                } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                    WifiInfo wifiInfo = wifiHelper.getConnectionInfo();
                    if (!IGNORED_SSIDS.contains(wifiInfo.getSSID())) {
                        // Status 2 labels the network connecting. For ignored SSIDs
                        // connectionStatus keeps its previous value.
                        connectionStatus = 2;
                        Activity_Signals_Strength.this.updateConnectionState(wifiInfo.getSSID(), connectionStatus);
                    }
                }
            } else if ("android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
                refreshWifiList();
                // The loading dialog shown in onCreate closes on the first scan results, unless no
                // scan could start. It is not cancelable, so it stays up until then.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else if (intent.getAction().equals("android.net.wifi.supplicant.STATE_CHANGE")) {
                // When the broadcast has no supplicantError extra, the default 123 is returned.
                // That differs from ERROR_AUTHENTICATING, so only a reported authentication error
                // shows the toast.
                if (intent.getIntExtra("supplicantError", 123) == WifiManager.ERROR_AUTHENTICATING) {
                    Toast.makeText(Activity_Signals_Strength.this, context.getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
