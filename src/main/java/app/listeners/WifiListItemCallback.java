package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.wifipasswordmaster.activity.Activity_WifiDetail;
import com.example.wifipasswordmaster.activity.Activity_WifiList;
import app.ui.WifiBean;
import app.wifi.adapter.WifiListAdapter;

/**
 * Adapter callback that keeps the list activity: the connected row opens its details, any other
 * row asks for a password.
 */
public class WifiListItemCallback implements WifiListAdapter.WifiListCallback {
    public final Activity_WifiList list;

    public WifiListItemCallback(Activity_WifiList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position, WifiBean wifiBean) {
        if ("connected".equals(wifiBean.connectionState)) {
            list.startActivity(new Intent(list, Activity_WifiDetail.class).putExtra("wifi_bean", wifiBean));
        } else {
            list.showPasswordDialog(position);
        }
    }
}
