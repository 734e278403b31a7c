/*
 * Represents an installed package with its label and icon, and builds the list the blocker screen
 * shows. loadInstalledApps scans installed packages together with their requested permissions,
 * keeps those that request INTERNET, and sorts them by label, ignoring case.
 */
package app.wifi.apps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An installed app that may use the network: package name, label and icon.
 */
public class InstalledApp {
    public String packageName;
    public String name;
    public Drawable icon;

    public InstalledApp(String packageName, String name, Drawable icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }

    /**
     * The other installed apps that request the INTERNET permission, sorted by name.
     */
    public static List<InstalledApp> loadInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<InstalledApp> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            // Skips packages without application info, this app itself, and any that request no
            // permissions or not INTERNET; the null check must come before Arrays.asList.
            if (info.applicationInfo == null || info.packageName.equals(context.getPackageName())
                    || info.requestedPermissions == null
                    || !Arrays.asList(info.requestedPermissions).contains(Manifest.permission.INTERNET)) {
                continue;
            }
            // The label and icon are loaded for each kept package as the list is built.
            apps.add(new InstalledApp(info.packageName,
                    pm.getApplicationLabel(info.applicationInfo).toString(),
                    pm.getApplicationIcon(info.applicationInfo)));
        }
        Collections.sort(apps, new Comparator<InstalledApp>() {
            @Override
            public int compare(InstalledApp a, InstalledApp b) {
                // With compareToIgnoreCase, "app" comes before "Browser" instead of uppercase
                // labels sorting first.
                return a.name.compareToIgnoreCase(b.name);
            }
        });
        return apps;
    }
}
