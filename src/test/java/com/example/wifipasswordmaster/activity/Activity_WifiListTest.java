/*
 * Robolectric tests for the Wi-Fi list screen. setUp grants the location permissions, gives the
 * WifiManager shadow three scan results and a connection to Home, then starts the activity. Tests
 * drive the screen with system broadcasts through send(), which idles the main looper so receivers
 * run, and read rows from the laid-out RecyclerView. The tests cover the row order and the detail
 * link, joining a network from the password dialog and saving it, the wrong-password toast, the
 * Wi-Fi switch, and a rescan that empties the list.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.WifiBean;
import app.wifi.storage.WifiPasswordDatabase;

import com.addeveloper.wifipasswordmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class Activity_WifiListTest {
    final Application app = RuntimeEnvironment.getApplication();
    ShadowWifiManager wifi;
    ActivityController<Activity_WifiList> controller;
    Activity_WifiList activity;

    @Before
    public void setUp() {
        // Granted before setup, so the activity starts with location access already in place.
        shadowOf(app).grantPermissions(Activity_WifiList.LOCATION_PERMISSIONS);
        wifi = shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE));
        // Scan order is Far, Near, Home with rssi -90, -50 and -70; the row positions asserted
        // below depend on this order.
        wifi.setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Far", "00:00:00:00:00:01", "[ESS]", -90, 2412),
                ShadowScanResult.newInstance("Near", "00:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -50, 2437),
                ShadowScanResult.newInstance("Home", "00:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -70, 2462)));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        wifi.setConnectionInfo(info);
        controller = Robolectric.buildActivity(Activity_WifiList.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.close();
    }

    void send(Intent intent) {
        app.sendBroadcast(intent);
        // Idling runs the receiver and any UI updates it posts before the caller reads rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recy_list_wifi);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // first send a scan broadcast.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Touches the middle of the view as laid out, so a view with no width can't be pressed. */
    void tap(View view) {
        // Flushes pending layout so the size and window position read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at (100, 200) in the window, 80 wide and 40 high, is touched at
        // (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        // Dispatching from the root goes through real hit-testing, unlike performClick, so the
        // view must actually be under the touch.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsConnectedOnTopThenStrongestAndOpensItsDetails() {
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The connected-state broadcast goes first, then the scan-results broadcast that fills the
        // list.
        send(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Home is third in the scan list but is shown first because it is the connected network.
        assertEquals("Home", text(row(0), R.id.tv_item_wifi_name));
        assertEquals("connected", text(row(0), R.id.tv_item_wifi_state));
        // Robolectric gives every rssi one level, so the others keep the scan order
        assertEquals("Far", text(row(1), R.id.tv_item_wifi_name));
        assertEquals("not connected", text(row(1), R.id.tv_item_wifi_state));
        assertEquals("Near", text(row(2), R.id.tv_item_wifi_name));

        // Clicking the connected row starts the detail screen, while the other test's click on an
        // unconnected row opens a password dialog.
        row(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_WifiDetail.class.getName(), started.getComponent().getClassName());
        // The bean in the extra carries Home's SSID.
        assertEquals("Home", ((WifiBean) started.getParcelableExtra("wifi_bean")).ssid);
    }

    @Test
    public void passwordForAnotherNetworkConnectsAndIsSaved() {
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The position is checked before the click, so the dialog that opens is for Near.
        assertEquals("Near", text(row(2), R.id.tv_item_wifi_name));
        row(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("secret123");
        // A real touch is used, so the connect button must be laid out with a nonzero size to be
        // hit.
        tap(dialog.findViewById(R.id.tv_connect));

        Pair<Integer, Boolean> enabled = wifi.getLastEnabledNetwork();
        // SSID and preSharedKey are stored wrapped in quotes, as WifiConfiguration expects.
        assertEquals("\"Near\"", wifi.getWifiConfiguration(enabled.first).SSID);
        assertEquals("\"secret123\"", wifi.getWifiConfiguration(enabled.first).preSharedKey);
        // The second element is the disableOthers flag passed to enableNetwork.
        assertTrue(enabled.second);
        assertFalse(dialog.isShowing());
        WifiPasswordDatabase db = new WifiPasswordDatabase(app);
        // The row is read back through a fresh database object, so it must have been written to
        // storage.
        Cursor saved = db.getAllPasswords(db);
        assertTrue(saved.moveToFirst());
        // In the cursor from getAllPasswords, column 1 holds the SSID and column 2 the password.
        assertEquals("Near", saved.getString(1));
        assertEquals("secret123", saved.getString(2));
        saved.close();
    }

    @Test
    public void supplicantErrorOneShowsWrongPassword() {
        // Only the error extra is sent, with no supplicant state.
        send(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 1));
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchOffTurnsWifiOffAndClearsList() {
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ((SwitchCompat) activity.findViewById(R.id.sw_wifi)).setChecked(false);
        // Unchecking the switch turns Wi-Fi off through WifiManager; the adapter is also emptied
        // and the list is hidden as INVISIBLE, not GONE.
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertEquals(0, activity.wifiListAdapter.getItemCount());
        assertEquals(View.INVISIBLE, activity.recyclerView.getVisibility());
    }

    @Test
    public void rescanWithNoNetworksEmptiesTheShownList() {
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        RecyclerView list = activity.findViewById(R.id.recy_list_wifi);
        // All three scan results are laid out as children.
        assertEquals(3, list.getChildCount());
        wifi.setScanResults(Collections.emptyList());
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // An empty scan must clear the old rows instead of keeping them.
        assertEquals(0, list.getChildCount());
    }
}
