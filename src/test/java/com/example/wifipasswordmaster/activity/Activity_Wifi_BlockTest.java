/*
 * Robolectric tests for the app-blocker screen and its VPN service. Before each test three
 * packages that request INTERNET are installed, and the activity starts with AsyncTask work run
 * inline. settle() then drains the adapter's Filter thread and the main looper and lays out the
 * list, so rows exist as children. Tests check the listed and searched apps, reloading on a
 * package-added broadcast, and the block switch. For the switch, per-app toggles become the VPN's
 * allowed applications, with system binders swapped through WifiBlocker_ServiceTest.Binders;
 * close() restores those binders.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.IVpnManager;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.addeveloper.wifipasswordmaster.R;
import com.android.internal.net.VpnConfig;
import com.example.wifipasswordmaster.service.WifiBlocker_Service;
import com.example.wifipasswordmaster.service.WifiBlocker_ServiceTest;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class Activity_Wifi_BlockTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<Activity_Wifi_Block> controller = Robolectric.buildActivity(Activity_Wifi_Block.class);
    Activity_Wifi_Block activity;
    RecyclerView list;

    @Before
    public void open() {
        // Installed before setup so the first load already sees all three.
        install("com.mail", "Mail");
        install("com.maps", "maps");
        install("com.browser", "Browser");
        // Runs the app loading inline on the calling thread during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = controller.setup().get();
        list = activity.findViewById(R.id.appsList);
        settle();
    }

    @After
    public void close() {
        controller.close();
        WifiBlocker_ServiceTest.Binders.restore();
    }

    void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = new String[] {Manifest.permission.INTERNET};
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    void settle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // The adapter's Filter works on its own "Filter" thread, then posts its results to the main looper.
            if (looper.getThread().getName().equals("Filter") && looper.getThread().isAlive()) shadowOf(looper).idle();
        }
        // The main looper goes last, so filter results posted to it get delivered.
        shadowOf(Looper.getMainLooper()).idle();
        // Measure and layout make the rows exist as children for shown() to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    String shown() {
        String names = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            names += ((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText() + ";";
        }
        return names;
    }

    @Test
    public void listsAppsAndSearchNarrowsIt() {
        assertEquals("Browser;Mail;maps;", shown());
        // After loading, the progress bar is left INVISIBLE.
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        SearchView search = activity.findViewById(R.id.searchView);
        search.setIconified(false);
        // "MA" keeps Mail and maps but drops Browser, so the search ignores case.
        search.setQuery("MA", false);
        settle();
        assertEquals("Mail;maps;", shown());
        // Closing the search view must bring back the full list.
        search.setIconified(true);
        settle();
        assertEquals("Browser;Mail;maps;", shown());
    }

    @Test
    public void addedPackageReloadsList() {
        install("com.chat", "Chat");
        // The broadcast carries a package: URI; after the reload, Chat falls between Browser and
        // Mail.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.chat")));
        settle();
        assertEquals("Browser;Chat;Mail;maps;", shown());
    }

    @Test
    public void switchBlocksTheToggledAppsAndOffEndsIt() throws Exception {
        // Children 1 and 2 are Mail and maps, by the order asserted in the first test.
        list.getChildAt(1).findViewById(R.id.sw_block).performClick();
        list.getChildAt(2).findViewById(R.id.sw_block).performClick();
        // A null prepare result means VPN consent is already given, so turning the switch on can
        // start the service at once.
        ShadowVpnService.setPrepareResult(null);
        activity.blockSwitch.setChecked(true);
        // The on state is stored under the key enabled in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("enabled", false));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(WifiBlocker_Service.class.getName(), start.getComponent().getClassName());

        // The system side of VpnService.Builder: the package check and establishVpn, which records the config.
        VpnConfig[] config = new VpnConfig[1];
        // Single-cell arrays let the lambdas and the anonymous class record values that the test
        // reads afterwards.
        boolean[] closed = {false};
        // Overriding close records whether the service closes the tunnel descriptor on stop.
        ParcelFileDescriptor tun = new ParcelFileDescriptor(ParcelFileDescriptor.createPipe()[0]) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // a[0] is the package name passed to getApplicationInfo.
        WifiBlocker_ServiceTest.Binders.put("package", IPackageManager.class, (p, m, a) -> app.getPackageManager().getApplicationInfo((String) a[0], 0));
        WifiBlocker_ServiceTest.Binders.put(Context.VPN_MANAGEMENT_SERVICE, IVpnManager.class, (p, m, a) -> {
            config[0] = (VpnConfig) a[0];
            return tun;
        });
        // The service is created from the same intent the activity started, then handed that
        // intent by hand.
        ServiceController<WifiBlocker_Service> service = Robolectric.buildService(WifiBlocker_Service.class, start).create();
        service.get().onStartCommand(start, 0, 1);
        // Only the two toggled packages are allowed into the VPN; Browser, left off, is not among
        // them.
        assertEquals(new HashSet<>(Arrays.asList("com.mail", "com.maps")), new HashSet<>(config[0].allowedApplications));
        assertEquals("0.0.0.0/0", config[0].routes.get(0).getDestination().toString());
        // The service keeps the descriptor returned by the VPN manager in its vpn field.
        assertSame(tun, service.get().vpn);

        activity.blockSwitch.setChecked(false);
        // Turning the switch off sends a second service intent, delivered by hand with start id 2.
        Intent stop = shadowOf(app).getNextStartedService();
        service.get().onStartCommand(stop, 0, 2);
        assertTrue(closed[0]);
        // Stopping must close the tunnel and make the service stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
