/*
 * Shows details of the current Wi-Fi connection and keeps Wi-Fi scans running while the screen is
 * visible. onCreate reads the connection info once, maps its frequency to a 2.4 GHz channel using
 * three parallel 14-entry tables, fills the text views, then makes sure Wi-Fi is on and requests a
 * scan. onResume registers the scan-results receiver and starts a Timer that requests scans
 * repeatedly, and onPause undoes both, so the two must stay paired. Each scan broadcast calls
 * updateScanResults, which reloads scanResults from wifiManager. enableGpsLocation builds a
 * location client and request only when the GPS provider is off, and onDestroy calls b on that
 * client when it exists.
 */
package com.example.wifipasswordmaster.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.ads.AdsManager;
import app.listeners.ApiConnectionListener;
import app.listeners.LocationErrorListener;
import app.listeners.ResolutionResultListener;

import com.addeveloper.wifipasswordmaster.R;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_Information_Wifi extends BaseActivity {

    public TextView ssidView;
    public TextView ipAddressView;
    public TextView macAddressView;
    public TextView bssidView;
    public TextView frequencyLevelView;
    public TextView frequencyNumberView;
    public TextView linkSpeedView;
    public TextView networkIdView;
    public TextView rssiView;
    /**
     * Number of channels in the frequency tables, taken from lowerFrequencies.size(), which is 14;
     * the lookup loop in onCreate stops at this bound.
     */
    public int channelCount;
    /**
     * Channel centre frequencies in MHz, indexed by channel number minus one, so index 0 is
     * channel 1 at 2412.
     */
    public ArrayList<Integer> centerFrequencies;
    /**
     * Lower and upper edges share the centre table's indexing, so the three lists must keep the
     * same length and order.
     */
    public ArrayList<Integer> lowerFrequencies;
    public ArrayList<Integer> upperFrequencies;
    public WifiManager wifiManager;
    /**
     * Starts empty in onCreate and is replaced by updateScanResults on every scan broadcast.
     */
    public ArrayList<ScanResult> scanResults;
    /**
     * Created in onCreate and registered in onResume, so it must exist before the first onResume
     * runs.
     */
    public WifiScanReceiver scanReceiver;
    /**
     * Null until the first onResume, then replaced on every resume and cancelled in onPause.
     */
    public Timer scanTimer;

    /**
     * Used as both the delay before the first timed scan and the period between later scans, in
     * milliseconds.
     */
    public int scanIntervalMs = 3000;
    public TextView wifiNameView;



    /**
     * Sends the back-arrow tap to onBackPressed, so it behaves like the system back key.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View view) {
            Activity_Information_Wifi.this.onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen window flag hides the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wifi_information);
        AdsManager.showBanner(this);
        showRateDialog();

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener());

        // Index i holds the lower edge, centre and upper edge in MHz of channel i+1, each edge 11
        // MHz from its centre; channel 1 spans 2401 to 2423 around 2412.
        this.lowerFrequencies = new ArrayList<>(Arrays.asList(2401, 2406, 2411, 2416, 2421, 2426, 2431, 2436, 2441, 2446, 2451, 2456, 2461, 2473));
        this.centerFrequencies = new ArrayList<>(Arrays.asList(2412, 2417, 2422, 2427, 2432, 2437, 2442, 2447, 2452, 2457, 2462, 2467, 2472, 2484));
        this.upperFrequencies = new ArrayList<>(Arrays.asList(2423, 2428, 2433, 2438, 2443, 2448, 2453, 2458, 2463, 2468, 2473, 2478, 2483, 2495));
        this.channelCount = this.lowerFrequencies.size();
        this.ssidView = findViewById(R.id.wifi_ssid);
        this.ipAddressView = findViewById(R.id.wifi_ipaddress);
        this.macAddressView = findViewById(R.id.wifi_macaddress);
        this.bssidView = findViewById(R.id.wifi_bssidbn);
        this.linkSpeedView = findViewById(R.id.wifi_linkspeed);
        this.networkIdView = findViewById(R.id.wifi_networkid);
        this.rssiView = findViewById(R.id.wifi_rssid);
        this.frequencyLevelView = findViewById(R.id.wifi_freq_level);
        this.frequencyNumberView = findViewById(R.id.wifi_freq_num);
        this.wifiNameView = findViewById(R.id.tv_wifi_name);

        this.scanResults = new ArrayList<>();

        enableGpsLocation();

        WifiInfo wifiInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        int currentFrequency = wifiInfo.getFrequency();
        String frequencyLevel = null;
        int frequencyNumber = 0;
        int i = 0;
        // Find the 2.4 GHz channel and its position (lower/center/upper) for the current frequency
        while (true) {
            // For each i the lower edge is tested before the centre and the upper edge, and the
            // first hit wins. 2473 is both channel 11's upper edge and channel 14's lower edge, so
            // it resolves at i=10 to Upper, channel 11. A centre match such as 2437 stops at i=5
            // and gives Center, channel 6.
            if (i < this.channelCount) {
                int channelNumber = i + 1;
                if (currentFrequency == this.lowerFrequencies.get(i)) {
                    frequencyLevel = "Lower";
                    frequencyNumber = channelNumber;
                    break;
                } else if (currentFrequency == this.centerFrequencies.get(i)) {
                    frequencyLevel = "Center";
                    frequencyNumber = channelNumber;
                    break;
                } else if (currentFrequency == this.upperFrequencies.get(i)) {
                    frequencyLevel = "Upper";
                    frequencyNumber = channelNumber;
                    break;
                } else {
                    i++;
                }
            } else {
                // A frequency that is in none of the tables, such as a 5 GHz one, leaves
                // frequencyLevel null and frequencyNumber 0, and the two views show those values.
                break;
            }
        }
        int ipAddr = wifiInfo.getIpAddress();
        String macAddr = wifiInfo.getMacAddress();
        String bssid = wifiInfo.getBSSID();
        String ssid = wifiInfo.getSSID();
        int linkSpeed = wifiInfo.getLinkSpeed();
        int rssi = wifiInfo.getRssi();
        int networkId = wifiInfo.getNetworkId();
        // The lowest byte is printed first, so the value 0x0101A8C0 becomes 192.168.1.1.
        String ipAddress = String.format("%d.%d.%d.%d", ipAddr & 255, (ipAddr >> 8) & 255, (ipAddr >> 16) & 255, (ipAddr >> 24) & 255);
        this.ssidView.setText(ssid);
        this.wifiNameView.setText(ssid);
        this.ipAddressView.setText(ipAddress);
        this.macAddressView.setText(macAddr);
        this.linkSpeedView.setText(String.valueOf(linkSpeed));
        this.rssiView.setText(String.valueOf(rssi));
        this.networkIdView.setText(String.valueOf(networkId));
        this.bssidView.setText(bssid);
        this.frequencyLevelView.setText(frequencyLevel);
        this.frequencyNumberView.setText(String.valueOf(frequencyNumber));

        // wifiManager and scanReceiver are set before the Wi-Fi check, so they also exist on the
        // early-return path, where onResume and onActivityResult use them.
        this.wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.scanReceiver = new WifiScanReceiver();
        if (!this.wifiManager.isWifiEnabled()) {
            // From Android 10 the connectivity panel is opened for result with request code 1
            // instead of turning Wi-Fi on directly, and onActivityResult scans again when that
            // code comes back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent panelIntent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
                startActivityForResult(panelIntent, 1);
            } else {
                this.wifiManager.setWifiEnabled(true);
            }
            // A scan is requested at once even though Wi-Fi may still be off at this point.
            this.wifiManager.startScan();
            return;
        }
        this.wifiManager.startScan();
    }

    public boolean hasGpsProvider(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            List<String> providers = lm.getAllProviders();
            if (providers != null) {
                return providers.contains(LocationManager.GPS_PROVIDER);
            }
        }
        return false;
    }

    public c.e.b.a.e.m.e_2 googleApiClient;

    /**
     * Does work only while the GPS provider is disabled, and the googleApiClient null check means
     * the client and its location request are built at most once per activity instance. The
     * builder gets the location API, that API's implied scopes, and ApiConnectionListener and
     * LocationErrorListener bound to this activity. Each requireNonNull throws
     * NullPointerException with its message if that piece is null.
     */
    @SuppressLint({"WrongConstant"})
    public void enableGpsLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled("gps")) {
            hasGpsProvider(this);
            if (googleApiClient == null) {
                c.e.b.a.e.m.e_2.a_2 googleApiClientBuilder = new c.e.b.a.e.m.e_2.a_2(this);
                c.e.b.a.e.m.a_2 locationApi = c.e.b.a.i.a_2.a;
                Objects.requireNonNull(locationApi, "Api must not be null");
                googleApiClientBuilder.j.put(locationApi, null);
                c.e.b.a.e.m.a_2.e_2 clientBuilder = locationApi.a;
                Objects.requireNonNull(clientBuilder, "Base client builder must not be null");
                List impliedScopes = clientBuilder.a();
                googleApiClientBuilder.c_4.addAll(impliedScopes);
                googleApiClientBuilder.b_4.addAll(impliedScopes);
                ApiConnectionListener apiConnectionListener = new ApiConnectionListener(this);
                Objects.requireNonNull(apiConnectionListener, "Listener must not be null");
                googleApiClientBuilder.o.add(apiConnectionListener);
                LocationErrorListener errorListener = new LocationErrorListener(this);
                Objects.requireNonNull(errorListener, "Listener must not be null");
                googleApiClientBuilder.p.add(errorListener);
                googleApiClient = googleApiClientBuilder.a();
                googleApiClient.a();

                // Values go onto the request one field at a time. Each value passed to the static
                // LocationRequest.a is the value stored just after it, and n ends at 5000
                // whichever way the o test goes.
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.t = true;
                locationRequest.l = 100;
                LocationRequest.a(30000L);
                locationRequest.m = 30000;
                if (!locationRequest.o) {
                    locationRequest.n = (long) (30000 / 6.0d);
                }
                LocationRequest.a(5000L);
                locationRequest.o = true;
                locationRequest.n = 5000;

                ArrayList<LocationRequest> locationRequests = new ArrayList<>();
                locationRequests.add(locationRequest);
                // The one-element request list is submitted through the client built above, and
                // ResolutionResultListener, bound to this activity, is passed to whatever the
                // submission returns.
                c.e.b.a.i.a_2.b.a(googleApiClient, new c.e.b.a.i.b_2(locationRequests, true, false, null)).a(new ResolutionResultListener(this));


            }
        }

    }

    /**
     * Handles only request code 1 from the connectivity panel. Whatever resultCode comes back, a
     * scan is requested 5000 ms later on the main looper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    Activity_Information_Wifi.this.wifiManager.startScan();
                }
            }, 5000);
        }
    }

    /**
     * Registered for SCAN_RESULTS in onResume. It reloads scanResults on every broadcast, whatever
     * the resultsUpdated extra holds.
     */
    public class WifiScanReceiver extends BroadcastReceiver {
        public WifiScanReceiver() {
        }

    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("resultsUpdated", false)) {
            Activity_Information_Wifi.updateScanResults(Activity_Information_Wifi.this);
        } else {
            Activity_Information_Wifi.updateScanResults(Activity_Information_Wifi.this);
        }
    }
    }
    /**
     * The receiver must still be registered here, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered. This holds because onPause
     * always follows an onResume.
     */
    public void onPause() {
        super.onPause();
        unregisterReceiver(this.scanReceiver);
        Timer timer = this.scanTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Static and takes the activity explicitly. It copies the manager's current list and then
     * rebuilds it through a HashSet, so entries the set treats as equal appear only once. The
     * final order is the set's iteration order, not the scan order.
     */
    public static void updateScanResults(Activity_Information_Wifi wifiScan) {
        wifiScan.scanResults = (ArrayList) wifiScan.wifiManager.getScanResults();
        HashSet<ScanResult> uniqueResults = new HashSet<>();
        uniqueResults.addAll(wifiScan.scanResults);
        wifiScan.scanResults.clear();
        wifiScan.scanResults.addAll(uniqueResults);
    }

    /**
     * A new Timer is made on every resume because the one cancelled in onPause cannot be reused.
     * It scans every scanIntervalMs, the first time scanIntervalMs after resume.
     */
    public void onResume() {
        super.onResume();
        // The Timer runs its task on its own thread named ScanResult, so startScan is called from
        // there and not from the main thread.
        this.scanTimer = new Timer("ScanResult");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.SCAN_RESULTS");
        // The receiver is registered before the timer starts, so a receiver is already in place
        // for the first timed scan, which comes 3000 ms later at the default interval.
        registerReceiver(this.scanReceiver, filter);
        this.scanTimer.schedule(new TimerTask() {
            public void run() {
                Activity_Information_Wifi.this.wifiManager.startScan();
            }
        }, this.scanIntervalMs, this.scanIntervalMs);
    }

    /**
     * googleApiClient stays null when GPS was already enabled at creation, and in that case the
     * check skips b.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.googleApiClient != null) {
            this.googleApiClient.b();
        }
    }
}
