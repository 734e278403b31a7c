/*
 * Blocks network access for selected apps by routing their traffic into a VPN whose descriptor is
 * never read. startVpn and stopBlocker both send start commands. onStartCommand either tears down
 * on the stop action or calls establishVpn, which rebuilds the tunnel from the current
 * preferences. The vpn field holds the live descriptor, and onRevoke, onDestroy and stopVpn all
 * close it.
 */
package com.example.wifipasswordmaster.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.addeveloper.wifipasswordmaster.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * VPN that takes in the traffic of the apps switched to blocked and never forwards it, so those
 * apps have no network. The blocked packages are the true entries of the "blocked" preferences.
 */
public class WifiBlocker_Service extends VpnService {
    /**
     * Keys are package names and values are booleans; only true entries block.
     */
    public static final String PREFS_BLOCKED = "blocked";
    public static final String ACTION_STOP = "stop";
    /**
     * Live tunnel descriptor, or null when no tunnel is up.
     */
    public ParcelFileDescriptor vpn;
    public SharedPreferences blocked;

    /**
     * Each call rebuilds the tunnel from the stored preferences, so calling it again after a
     * change applies the new set.
     */
    public static void startVpn(Context context) {
        context.startService(new Intent(context, WifiBlocker_Service.class));
    }

    /** Ends the blocking: the service closes its VPN and stops. */
    public static void stopBlocker(Context context) {
        context.startService(new Intent(context, WifiBlocker_Service.class).setAction(ACTION_STOP));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The preferences are loaded on the first command and reused afterwards.
        if (blocked == null) {
            blocked = getSharedPreferences(PREFS_BLOCKED, MODE_PRIVATE);
        }
        // A null intent from a sticky restart falls through to establishVpn and restores blocking
        // from the preferences.
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            stopVpn();
            return START_NOT_STICKY;
        }
        establishVpn();
        return START_STICKY;
    }

    /** Builds the VPN for the blocked apps, replacing the previous one; stops when none is blocked. */
    public void establishVpn() {
        Builder builder = new Builder().setSession(getString(R.string.app_name));
        try {
            builder.addAddress(InetAddress.getByName("10.1.10.1"), 32).addRoute(InetAddress.getByName("0.0.0.0"), 0);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        int count = 0;
        for (Map.Entry<String, ?> entry : blocked.getAll().entrySet()) {
            // Only Boolean.TRUE counts: with entries a=true and b=false, only a is added, and
            // count becomes 1.
            if (Boolean.TRUE.equals(entry.getValue())) {
                try {
                    // This limits the VPN to the listed apps. A package that is not installed
                    // throws, is logged, and is left out of count.
                    builder.addAllowedApplication(entry.getKey());
                    count++;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w("WifiBlocker_Service", "Not installed: " + entry.getKey());
                }
            }
        }
        ParcelFileDescriptor previous = vpn;
        // With zero allowed apps, a Builder would apply to every app, so establish is skipped.
        // establish itself returns null if the VPN is not prepared.
        vpn = count == 0 ? null : builder.establish();
        // The old descriptor is closed only after the new one exists, so the blocked apps have no
        // gap without a tunnel.
        close(previous);
        if (vpn == null) {
            // Nothing blocked or establish failed: tear down and stop.
            stopVpn();
        }
    }

    public void stopVpn() {
        close(vpn);
        vpn = null;
        // The onDestroy that follows calls close again, which does nothing because vpn is already
        // null.
        stopSelf();
    }

    /**
     * Ignores null, and only logs close failures, so teardown paths never throw.
     */
    public static void close(ParcelFileDescriptor descriptor) {
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                Log.w("WifiBlocker_Service", e);
            }
        }
    }

    @Override
    public void onRevoke() {
        // Called when the user or another VPN takes over; the descriptor is closed and the service
        // ends.
        stopVpn();
        super.onRevoke();
    }

    @Override
    public void onDestroy() {
        close(vpn);
        vpn = null;
        super.onDestroy();
    }
}
