/*
 * Passes a null constraint to the apps adapter's filter when the search view closes.
 */
package app.listeners;

import android.widget.SearchView;

import com.example.wifipasswordmaster.activity.Activity_Wifi_Block;

public class WifiBlockCloseListener implements SearchView.OnCloseListener {
    public final Activity_Wifi_Block activity;

    public WifiBlockCloseListener(Activity_Wifi_Block activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        // Returning true tells SearchView to skip its default clearing and closing, even with no
        // adapter yet.
        if (activity.appsAdapter == null) {
            return true;
        }
        activity.appsAdapter.getFilter().filter(null);
        return true;
    }
}
