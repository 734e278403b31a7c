/*
 * Turns Wi-Fi on or off from the list screen's switch and updates the label, list and progress
 * views to match.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;

import com.addeveloper.wifipasswordmaster.R;
import com.example.wifipasswordmaster.activity.Activity_WifiList;

public class WifiListSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_WifiList list;

    public WifiListSwitchListener(Activity_WifiList list) {
        this.list = list;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            list.switchLabel.setText(list.context.getResources().getString(R.string.turn_on));
            list.wifiHelper.enableWifi();
            list.recyclerView.setVisibility(View.VISIBLE);
            list.progressLayout.setVisibility(View.VISIBLE);
        } else {
            // Wi-Fi is disabled directly through the helper's WifiManager, unlike the on path,
            // which goes through enableWifi.
            list.wifiHelper.wifiManager.setWifiEnabled(false);
            list.switchLabel.setText(list.context.getResources().getString(R.string.shut_down));
            // The list is emptied before the adapter is told, so it redraws with no rows instead
            // of stale networks.
            list.wifiList.clear();
            // tell the adapter that its data changed
            list.wifiListAdapter.notifyDataSetChanged();
            // INVISIBLE keeps the list's layout space while it is hidden.
            list.recyclerView.setVisibility(View.INVISIBLE);
            // GONE, unlike the list's INVISIBLE, frees the progress view's space.
            list.progressLayout.setVisibility(View.GONE);
        }
    }
}
