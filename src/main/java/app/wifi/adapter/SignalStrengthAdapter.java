/*
 * Binds WifiBean items to signal rows showing name, security, a level/max label, a progress bar on
 * the same scale, and connection state. The max is LEVELS - 1, the top bucket that
 * WifiManagerHelper.calculateSignalLevel can return. The adapter keeps the caller's list itself.
 */
package app.wifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.WifiBean;
import app.ui.WifiManagerHelper;

import com.addeveloper.wifipasswordmaster.R;

import java.util.List;

/**
 * Rows of Activity_Signals_Strength: name, security, signal level (text and bar) and state.
 */
public class SignalStrengthAdapter extends RecyclerView.Adapter<SignalStrengthAdapter.ViewHolder> {
    public final Context context;
    public final List<WifiBean> list;

    public SignalStrengthAdapter(Context context, List<WifiBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_signal_strength, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        WifiBean bean = list.get(position);
        // With LEVELS at 5, max is 4, so level "3" shows "3/4" and the bar is three quarters full.
        int max = WifiManagerHelper.LEVELS - 1;
        viewHolder.name.setText(bean.ssid);
        viewHolder.security.setText(bean.security);
        viewHolder.level.setText(bean.signalLevel + "/" + max);
        // Setting max on every bind keeps recycled bars on the same 0 to max scale before the
        // progress is applied.
        viewHolder.bar.setMax(max);
        try {
            // A null or non-numeric level leaves the bar empty, while the label still shows the
            // raw string, for example "null/4".
            viewHolder.bar.setProgress(Integer.parseInt(bean.signalLevel));
        } catch (NumberFormatException e) {
            viewHolder.bar.setProgress(0);
        }
        viewHolder.state.setText(bean.connectionState);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView security;
        public final TextView level;
        public final ProgressBar bar;
        public final TextView state;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_signal_name);
            security = itemView.findViewById(R.id.tv_signal_security);
            level = itemView.findViewById(R.id.tv_signal_level);
            bar = itemView.findViewById(R.id.pb_signal_level);
            state = itemView.findViewById(R.id.tv_signal_state);
        }
    }
}
