/*
 * Shows the installed apps for the wifi blocker and a switch that starts or stops a VPN-based
 * blocker service. onCreate sets the switch from whether WifiBlocker_Service is running. It then
 * loads the app list on a background task, attaches the search and switch listeners, and registers
 * two broadcast receivers. Turning the switch on goes through requestVpnPermission, which either
 * launches the system VPN consent screen or calls onActivityResult directly. onActivityResult
 * records the outcome under the "enabled" preference and starts the VPN only when consent was
 * given. isActive and both receivers are set up in onCreate and torn down in onDestroy.
 */
package com.example.wifipasswordmaster.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsManager;
import app.listeners.WifiBlockCheckedListener;
import app.listeners.WifiBlockCloseListener;
import app.listeners.WifiBlockQueryListener;
import app.wifi.adapter.WifiBlockerAdapter;
import app.wifi.apps.InstalledApp;

import common.util.CommonUtils;

import com.addeveloper.wifipasswordmaster.R;
import com.example.wifipasswordmaster.service.WifiBlocker_Service;

import java.util.List;

public class Activity_Wifi_Block extends BaseActivity {
    public ProgressBar progressBar;
    /**
     * Stays null until the first app load finishes, and is replaced by a new adapter on every
     * later reload.
     */
    public WifiBlockerAdapter appsAdapter = null;
    /**
     * Read by the load task's onPostExecute so that a result arriving after onDestroy is not
     * applied to the views.
     */
    public boolean isActive = false;
    public SearchView searchView;
    public ImageView backButton;
    public SwitchCompat blockSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wifi_blocker);
        AdsManager.showBanner(this);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressBar = findViewById(R.id.progress_bar);
        searchView = findViewById(R.id.searchView);
        blockSwitch = findViewById(R.id.blockWifiService);



            // The switch state is set before its checked listener is attached, so this initial
            // setChecked does not trigger WifiBlockCheckedListener.
            if (isServiceRunning()) {
                blockSwitch.setChecked(true);
            } else {
                blockSwitch.setChecked(false);
            }

        loadApps();
        searchView.setOnQueryTextListener(new WifiBlockQueryListener(this));
        searchView.setOnCloseListener(new WifiBlockCloseListener(this));
        blockSwitch.setOnCheckedChangeListener(new WifiBlockCheckedListener(this));


        // The load task delivers its result later on the main thread, after onCreate has returned,
        // so it finds this flag already true.
        isActive = true;

        IntentFilter ifConnectivity = new IntentFilter();
        ifConnectivity.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityChangedReceiver, ifConnectivity);

        IntentFilter ifPackage = new IntentFilter();
        ifPackage.addAction(Intent.ACTION_PACKAGE_ADDED);
        ifPackage.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data URI, so without this scheme the filter would
        // not match install or removal events.
        ifPackage.addDataScheme("package");
        registerReceiver(packageChangedReceiver, ifPackage);

    }

    /**
     * Each call configures the list again and starts a new AsyncTask. It is called from onCreate
     * and again on every package install or removal.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadApps() {
        final RecyclerView rvApp = findViewById(R.id.appsList);
        rvApp.setHasFixedSize(true);
        rvApp.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        new AsyncTask<Object, Object, List<InstalledApp>>() {
            @Override
            @SuppressLint({"WrongConstant"})
            protected void onPreExecute() {
                super.onPreExecute();
                // The spinner stays visible and the list stays hidden until onPostExecute swaps
                // them.
                progressBar.setVisibility(View.VISIBLE);
                rvApp.setVisibility(View.INVISIBLE);
            }

            @Override
            @SuppressLint({"WrongConstant"})

            protected void onPostExecute(List<InstalledApp> result) {
                // If the activity was destroyed first, the result is dropped and the views are
                // left as they are.
                if (isActive) {
                    appsAdapter = new WifiBlockerAdapter(result, Activity_Wifi_Block.this);

                    rvApp.setAdapter(appsAdapter);

                    progressBar.setVisibility(View.INVISIBLE);
                    rvApp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected List<InstalledApp> doInBackground(Object... args) {
                // Runs off the main thread and passes the list to onPostExecute.
                return InstalledApp.loadInstalledApps(Activity_Wifi_Block.this);
            }
        }.execute();
    }

    /**
     * On a connectivity change it only logs the intent and asks for the options menu to be
     * rebuilt.
     */
    public BroadcastReceiver connectivityChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("Activity_Wifi_Block", "Received " + intent);
            CommonUtils.logIntent("Activity_Wifi_Block", intent);
            invalidateOptionsMenu();
        }
    };

    /**
     * Reloads the whole list on any install or removal, not just the one package that changed.
     */
    public BroadcastReceiver packageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CommonUtils.logIntent("Activity_Wifi_Block", intent);
            loadApps();
        }
    };

    /**
     * Compares each running service's class name with WifiBlocker_Service and returns true at the
     * first match. Integer.MAX_VALUE puts no cap on how many services are listed.
     */
    @SuppressLint({"WrongConstant"})
    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WifiBlocker_Service.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint({"WrongConstant"})
    public final void requestVpnPermission() {
        Log.i("Activity_Wifi_Block", "Switch on");
        // VpnService.prepare returns null when this app already holds VPN consent. In that case
        // the result path is entered directly with RESULT_OK, as if the consent screen had been
        // accepted.
        Intent prepare = VpnService.prepare(this);
        if (prepare == null) {
            Log.e("Activity_Wifi_Block", "Prepare done");
            onActivityResult(1, RESULT_OK, null);
            return;
        }
        Log.i("Activity_Wifi_Block", "Start intent=" + prepare);
        try {
            // Request code 1 ties the consent result to the branch in onActivityResult.
            startActivityForResult(prepare, 1);
        } catch (Throwable ex) {
            Log.e("Activity_Wifi_Block", ex.toString() + "\n" + Log.getStackTraceString(ex));
            // A launch failure is treated as a refusal, so "enabled" is stored as false and the
            // exception text is shown in a toast.
            onActivityResult(1, RESULT_CANCELED, null);
            Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public final void stopBlockerService() {
        WifiBlocker_Service.stopBlocker(this);
    }

    /**
     * Static entry points that let code holding only the activity reference run the switch-on and
     * switch-off paths.
     */
    public static void handleSwitchOn(Activity_Wifi_Block activity) {
        activity.requestVpnPermission();
    }

    public static void handleSwitchOff(Activity_Wifi_Block activity) {
        activity.stopBlockerService();
    }

    // Request code 1 is the VPN consent request.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Only RESULT_OK stores true; a cancel or a failed launch stores false.
            prefs.edit().putBoolean("enabled", resultCode == RESULT_OK).apply();
            if (resultCode == RESULT_OK) {
                WifiBlocker_Service.startVpn(this);
            }
            return;
        }
        // Any other request code falls through to the default handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        Log.i("Activity_Wifi_Block", "Destroy");
        // The flag is cleared before the receivers are removed, so a load still running finishes
        // without touching the views.
        isActive = false;
        unregisterReceiver(connectivityChangedReceiver);
        unregisterReceiver(packageChangedReceiver);
        super.onDestroy();
    }

}
