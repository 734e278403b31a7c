/*
 * Feeds each text change and each submitted query to the apps adapter's filter, doing nothing
 * while the adapter is null.
 */
package app.listeners;

import android.widget.SearchView;

import com.example.wifipasswordmaster.activity.Activity_Wifi_Block;

public class WifiBlockQueryListener implements SearchView.OnQueryTextListener {
    public final Activity_Wifi_Block activity;

    public WifiBlockQueryListener(Activity_Wifi_Block activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (activity.appsAdapter == null) {
            return true;
        }
        activity.appsAdapter.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true from submit marks the query as handled, so SearchView does not launch its
        // own search.
        if (activity.appsAdapter == null) {
            return true;
        }
        activity.appsAdapter.getFilter().filter(query);
        return true;
    }
}
