/*
 * Lists nearby Wi-Fi networks from scan results and keeps the list, the on/off switch and the
 * connection labels in step with system broadcasts. onCreate checks both location permissions,
 * then requests them, starts a scan or shows the off state. While the screen is resumed, a handler
 * rescans every scanInterval ms and WifiStateReceiver handles Wi-Fi state, network state,
 * scan-result and supplicant broadcasts; onPause removes both. Each scan-results broadcast
 * rebuilds wifiList and moves the current network to the top with a connected or connecting label,
 * then notifies the adapter.
 */
package com.example.wifipasswordmaster.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wifi.adapter.WifiListAdapter;
import app.ads.AdsManager;
import app.listeners.WifiListItemCallback;
import app.listeners.WifiListSwitchListener;
import app.ui.PasswordDialog;
import app.ui.WifiBean;
import app.ui.WifiManagerHelper;

import common.util.CommonUtils;

import com.addeveloper.wifipasswordmaster.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Activity_WifiList extends BaseActivity {
    /**
     * Both permissions must be granted before this screen starts scanning; Android returns scan
     * results only to apps with location access.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    // SSIDs reported when no real network is known
    public static final List<String> INVALID_SSIDS = Arrays.asList("0x", "<unknown ssid>");
    public Context context;
    public WifiBean selectedWifi;
    /**
     * Set on the first disconnect so the password dialog appears only once per drop; a completed
     * connection clears it again.
     */
    public boolean connectionHandled;
    public WifiStateReceiver wifiStateReceiver;
    public Handler handler = new Handler();
    /**
     * Created anew in each onResume and removed in onPause, which stops the rescan loop.
     */
    public Runnable scanRunnable;
    /**
     * In milliseconds; used both as the first delay and as the repeat period of the rescan loop.
     */
    public int scanInterval = 3000;
    public SwitchCompat wifiSwitch;
    public RecyclerView recyclerView;
    public LinearLayout progressLayout;
    public TextView switchLabel;
    /**
     * The adapter was built with this object, so the list is cleared and refilled in place and the
     * field is never reassigned.
     */
    public List<WifiBean> wifiList = new ArrayList<>();
    public WifiListAdapter wifiListAdapter;
    public boolean hasLocationPermission;
    public WifiManagerHelper wifiHelper;
    /**
     * The receiver sets this to 1 on connected and 2 on connecting; updateConnectionState treats 1
     * as "connected" and any other value as "connecting".
     */
    public int connectionState = 0;

    /**
     * Sorts the list, then finds the first entry whose quoted name equals the given SSID, since
     * getSSID returns names in quotes. It copies that entry into a new bean with the new label,
     * removes the old one and inserts the copy at index 0. For example, with "\"Home\"" at index 3
     * after sorting, Home becomes row 0 and rows 0–2 shift down by one.
     */
    public void updateConnectionState(String ssid, int totalState) {
        WifiBean connectedWifi = new WifiBean();
        // An empty list has no row to mark, but the adapter is still told that the list changed.
        if (!CommonUtils.isEmpty(this.wifiList)) {
            Collections.sort(this.wifiList);
            int changedItemPos = -1;
            for (int i = 0; i < this.wifiList.size(); i++) {
                WifiBean wifiInfo = this.wifiList.get(i);
                String wifiSsidWithQuotes = "\"" + wifiInfo.ssid + "\"";
                // The -1 check keeps only the first match, so when several access points share a
                // name only one row is moved and labelled.
                if (changedItemPos == -1 && wifiSsidWithQuotes.equals(ssid)) {
                    connectedWifi.signalLevel = wifiInfo.signalLevel;
                    connectedWifi.ssid = wifiInfo.ssid;
                    connectedWifi.security = wifiInfo.security;
                    connectedWifi.scanResult = wifiInfo.scanResult;
                    if (totalState == 1) {
                        connectedWifi.connectionState = "connected";
                    } else {
                        connectedWifi.connectionState = "connecting";
                    }
                    changedItemPos = i;
                }
            }
            // The current network is moved to the top of the list
            if (changedItemPos != -1) {
                this.wifiList.remove(changedItemPos);
                this.wifiList.add(0, connectedWifi);
                this.wifiListAdapter.notifyDataSetChanged();
                return;
            }
        }
        this.wifiListAdapter.notifyDataSetChanged();
    }

    /**
     * setChecked fires the attached WifiListSwitchListener whenever the checked state actually
     * changes, so a broadcast-driven update also reaches that listener.
     */
    public void updateWifiSwitch(boolean enable) {
        if (!enable) {
            this.wifiSwitch.setChecked(false);
            this.switchLabel.setText(this.context.getResources().getString(R.string.shut_down));
            return;
        }
        this.wifiSwitch.setChecked(true);
        this.switchLabel.setText(this.context.getResources().getString(R.string.turn_on));
    }

    /**
     * Load must come first so the search runs on fresh results. The last stored connectionState is
     * reused, so after each scan the current network keeps its connected or connecting label at
     * the top.
     */
    public void onScanFinished() {
        loadScanResults();
        updateConnectionState(this.wifiHelper.getConnectionInfo().getSSID(), this.connectionState);
    }

    /**
     * Builds one bean per ScanResult, duplicates included, with the raw capabilities string as
     * security and the helper's level for the RSSI. Every bean starts as "not connected", and the
     * adapter is not notified here; onScanFinished handles both afterwards.
     */
    public void loadScanResults() {
        List<ScanResult> scanList = this.wifiHelper.getScanResults();
        this.wifiList.clear();
        if (!CommonUtils.isEmpty(scanList)) {
            for (int i = 0; i < scanList.size(); i++) {
                WifiBean wifiBean = new WifiBean();
                ScanResult scanResult = scanList.get(i);
                wifiBean.ssid = scanResult.SSID;
                wifiBean.connectionState = "not connected";
                wifiBean.security = scanResult.capabilities;
                wifiBean.signalLevel = String.valueOf(this.wifiHelper.calculateSignalLevel(scanResult.level));
                wifiBean.scanResult = scanResult;
                this.wifiList.add(wifiBean);
            }
        }
    }

    /**
     * itemIndex must be a valid position in wifiList; the dialog gets that row's name and security
     * string.
     */
    public final void showPasswordDialog(int itemIndex) {
        Dialog passwordDialog = new PasswordDialog(this, this.wifiList.get(itemIndex).ssid, this.wifiList.get(itemIndex).security);
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wifi_list);
        AdsManager.showBanner(this);

        this.context = this;
        WifiManager wifiManager = (WifiManager) Objects.requireNonNull(getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_WifiList.this.onBackPressed();
            }
        });
        this.progressLayout = findViewById(R.id.ll_wifi_progress);
        this.switchLabel = findViewById(R.id.tv_wifi_switch);
        this.wifiSwitch = findViewById(R.id.sw_wifi);
        this.recyclerView = findViewById(R.id.recy_list_wifi);
        this.wifiHelper = new WifiManagerHelper(this);
        this.wifiListAdapter = new WifiListAdapter(this, this.wifiList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.wifiListAdapter);
        // hasLocationPermission ends up true only when every entry is granted; the loop stops at
        // the first one that is missing.
        int i = 0;
        while (true) {
            if (i >= LOCATION_PERMISSIONS.length) {
                hasLocationPermission = true;
                break;
            } else if (ContextCompat.checkSelfPermission(this, LOCATION_PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                hasLocationPermission = false;
                break;
            } else {
                i++;
            }
        }
        // With Wi-Fi on but permission missing, the request goes out with code 0 and the scan
        // starts from onRequestPermissionsResult. With both present, scanning starts at once.
        // Whenever Wi-Fi is off, permission or not, the switch shows off and the list is hidden,
        // with no request made.
        if (!this.hasLocationPermission && this.wifiHelper.isWifiEnabled()) {
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, 0);
        } else if (this.hasLocationPermission && this.wifiHelper.isWifiEnabled()) {
            this.wifiSwitch.setChecked(true);
            this.switchLabel.setText(this.context.getResources().getString(R.string.turn_on));
            this.wifiHelper.startScan();
        } else {
            this.wifiSwitch.setChecked(false);
            this.switchLabel.setText(this.context.getResources().getString(R.string.shut_down));
            Toast.makeText(this, this.context.getResources().getString(R.string.wifi_is_off), Toast.LENGTH_SHORT).show();
            this.recyclerView.setVisibility(View.INVISIBLE);
        }
        // The listener is attached after the first setChecked, so setting the startup state does
        // not trigger it.
        this.wifiSwitch.setOnCheckedChangeListener(new WifiListSwitchListener(this));
        this.wifiListAdapter.callback = new WifiListItemCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These match the registration in onResume; each onResume creates a new receiver and
        // runnable that are registered again.
        this.handler.removeCallbacks(this.scanRunnable);
        unregisterReceiver(this.wifiStateReceiver);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An interrupted request delivers an empty array, which grants nothing.
            boolean allGranted = grantResults.length > 0;
            int i = 0;
            while (true) {
                if (i >= grantResults.length) {
                    break;
                } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                } else {
                    i++;
                }
            }
            if (allGranted) {
                this.hasLocationPermission = true;
                if (this.wifiHelper.isWifiEnabled() && this.hasLocationPermission) {
                    this.wifiHelper.startScan();
                    return;
                }
                Toast.makeText(this, this.context.getResources().getString(R.string.failed_to_obtain_permission), Toast.LENGTH_SHORT).show();
                return;
            }
            this.hasLocationPermission = false;
            Toast.makeText(this, this.context.getResources().getString(R.string.failed_to_obtain_permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress view shows for a fixed 6000 ms on every resume, whether or not a scan has
        // finished.
        this.progressLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity_WifiList.this.progressLayout.setVisibility(View.GONE);
            }
        }, 6000);
        // Rescans periodically while the screen is in the foreground
        this.handler.postDelayed(this.scanRunnable = new Runnable() {
            @Override
            public void run() {
                Activity_WifiList.this.wifiHelper.startScan();
                Activity_WifiList.this.handler.postDelayed(Activity_WifiList.this.scanRunnable, Activity_WifiList.this.scanInterval);
            }
        }, this.scanInterval);
        // The four actions cover the radio turning on or off, connection changes, finished scans
        // and supplicant state (used for authentication errors).
        this.wifiStateReceiver = new WifiStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
        intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        registerReceiver(this.wifiStateReceiver, intentFilter);
    }

    /**
     * As an inner class it reads and updates the activity's fields directly; registered without a
     * handler, it runs on the main thread.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        public WifiStateReceiver() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {
            WifiInfo connectionInfo;
            String action = intent.getAction();
            int index = 0;
            WifiBean connectedWifi = null;
            if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                // The transitional states leave the switch as it is.
                int wifiStateExtra = intent.getIntExtra("wifi_state", 0);
                if (wifiStateExtra == WifiManager.WIFI_STATE_DISABLED) {
                    Activity_WifiList.this.updateWifiSwitch(false);
                } else if (wifiStateExtra == WifiManager.WIFI_STATE_ENABLED) {
                    Activity_WifiList.this.updateWifiSwitch(true);
                }
            } else if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
                // A disconnect is handled only while the helper still reports a real SSID, not one
                // of INVALID_SSIDS; every row is then reset to "not connected".
                if (NetworkInfo.State.DISCONNECTED == networkInfo.getState() && (!INVALID_SSIDS.contains((connectionInfo = Activity_WifiList.this.wifiHelper.getConnectionInfo()).getSSID()))) {
                    for (int j = 0; j < Activity_WifiList.this.wifiList.size(); j++) {
                        Activity_WifiList.this.wifiList.get(j).connectionState = "not connected";
                    }
                    if (Activity_WifiList.this.wifiListAdapter != null) {
                        Activity_WifiList.this.wifiListAdapter.notifyDataSetChanged();
                    }
                    // Offer the password dialog once for the network that dropped
                    if (!Activity_WifiList.this.connectionHandled) {
                        Activity_WifiList.this.connectionHandled = true;
                        if (!CommonUtils.isEmpty(Activity_WifiList.this.wifiList)) {
                            String currentWifiSsid = connectionInfo.getSSID();
                            while (true) {
                                if (index >= Activity_WifiList.this.wifiList.size()) {
                                    break;
                                }
                                WifiBean connectedWifiBean = Activity_WifiList.this.wifiList.get(index);
                                // The stored names have no quotes and getSSID's result does, so
                                // the stored name is wrapped before comparing.
                                if (("\"" + connectedWifiBean.ssid + "\"").equals(currentWifiSsid)) {
                                    connectedWifi = connectedWifiBean;
                                    break;
                                }
                                index++;
                            }
                            if (connectedWifi != null) {
                                Dialog passwordDialog = new PasswordDialog(Activity_WifiList.this, connectedWifi.ssid, connectedWifi.security);
                                if (!passwordDialog.isShowing()) {
                                    passwordDialog.show();
                                }
                            }
                        }
                    }
                } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    connectionInfo = Activity_WifiList.this.wifiHelper.getConnectionInfo();
                    // Clearing the flag lets the password dialog appear again on the next drop;
                    // state 1 labels the current network "connected".
                    Activity_WifiList.this.connectionHandled = false;
                    Activity_WifiList.this.connectionState = 1;
                    Activity_WifiList.this.updateConnectionState(connectionInfo.getSSID(), Activity_WifiList.this.connectionState);
                } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                    connectionInfo = Activity_WifiList.this.wifiHelper.getConnectionInfo();
                    // The connecting label is applied only once the SSID is known, so a connection
                    // with no usable name changes nothing.
                    if (!INVALID_SSIDS.contains(connectionInfo.getSSID())) {
                        Activity_WifiList.this.connectionState = 2;
                        Activity_WifiList.this.updateConnectionState(connectionInfo.getSSID(), Activity_WifiList.this.connectionState);
                    }
                }
            } else if ("android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
                Activity_WifiList.this.onScanFinished();
            } else if (action.equals("android.net.wifi.supplicant.STATE_CHANGE")) {
                // 123 is only a default used when the extra is missing; an authentication error is
                // shown as a wrong-password message.
                int supplicantError = intent.getIntExtra("supplicantError", 123);
                if (supplicantError == WifiManager.ERROR_AUTHENTICATING) {
                    Toast.makeText(Activity_WifiList.this, context.getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
