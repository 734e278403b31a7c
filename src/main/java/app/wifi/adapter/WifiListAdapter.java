/*
 * Binds WifiBean items to rows showing the SSID, a "Signal level/max" label and connection state,
 * and forwards row taps to an optional WifiListCallback. callback can be set at any time after
 * construction; until then, taps do nothing.
 */
package app.wifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.WifiBean;
import app.ui.WifiManagerHelper;

import com.addeveloper.wifipasswordmaster.R;

import java.util.List;

/**
 * Rows of Activity_WifiList: name, signal level and connection state; a click goes to callback.
 */
public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {
    public final Context context;
    public final List<WifiBean> list;
    /** Receives row clicks. */
    public WifiListCallback callback;

    public WifiListAdapter(Context context, List<WifiBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface WifiListCallback {
        void onItemClick(View view, int position, WifiBean wifiBean);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wifi, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final WifiBean bean = list.get(position);
        viewHolder.name.setText(bean.ssid);
        // With LEVELS at 5, a level of "2" shows "Signal 2/4".
        viewHolder.level.setText("Signal " + bean.signalLevel + "/" + (WifiManagerHelper.LEVELS - 1));
        viewHolder.state.setText(bean.connectionState);
        // The listener is set again on every bind. It captures the holder, not the bound position,
        // so recycling stays correct.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it is still correct after inserts or
                // removals. NO_POSITION means the row is being removed or the data changed since
                // the last layout, and the tap is ignored.
                int pos = viewHolder.getAdapterPosition();
                if (callback != null && pos != RecyclerView.NO_POSITION) {
                    // The bean is read from the list at the current position rather than the one
                    // captured at bind time.
                    callback.onItemClick(v, pos, list.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView level;
        public final TextView state;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_wifi_name);
            level = itemView.findViewById(R.id.tv_item_wifi_level);
            state = itemView.findViewById(R.id.tv_item_wifi_state);
        }
    }
}
