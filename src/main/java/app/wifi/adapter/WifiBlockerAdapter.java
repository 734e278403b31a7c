/*
 * Lists installed apps, each with a switch tied to a boolean stored under its package name in the
 * preferences file WifiBlocker_Service.PREFS_BLOCKED. Toggling a switch writes at once. Two lists
 * are kept: allApps, the full set given at construction, and apps, the rows shown, which start as
 * the same list. Filtering always searches allApps, so a query can narrow or widen the view;
 * publishing replaces apps and redraws every row.
 */
package app.wifi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.wifi.apps.InstalledApp;

import com.addeveloper.wifipasswordmaster.R;
import com.example.wifipasswordmaster.service.WifiBlocker_Service;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of installed apps with a block switch each; a switch stores its app's package as blocked
 * in the preferences WifiBlocker_Service reads. Filterable by app name.
 */
public class WifiBlockerAdapter extends RecyclerView.Adapter<WifiBlockerAdapter.ViewHolder> implements Filterable {
    /**
     * The full set; it is never replaced, and each filter pass searches it.
     */
    public List<InstalledApp> allApps;
    /**
     * The rows on screen; publishResults replaces this list.
     */
    public List<InstalledApp> apps;
    public Context context;
    public SharedPreferences blocked;

    public WifiBlockerAdapter(List<InstalledApp> apps, Context context) {
        this.allApps = apps;
        this.apps = apps;
        this.context = context;
        this.blocked = context.getSharedPreferences(WifiBlocker_Service.PREFS_BLOCKED, Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_blocked_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final InstalledApp app = apps.get(position);
        holder.name.setText(app.name);
        holder.icon.setImageDrawable(app.icon);
        // A recycled holder still has the previous app's listener, so setChecked would otherwise
        // write this app's state under the old package name; the listener is cleared first.
        holder.block.setOnCheckedChangeListener(null);
        // A package with no stored entry shows as not blocked.
        holder.block.setChecked(blocked.getBoolean(app.packageName, false));
        holder.block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The final app captured at bind time fixes which package each listener writes;
                // apply saves in the background.
                blocked.edit().putBoolean(app.packageName, isChecked).apply();
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null or empty query returns allApps itself, not a copy.
                List<InstalledApp> found = allApps;
                if (constraint != null && constraint.length() > 0) {
                    // Both sides are lowercased with Locale.ROOT for a case-insensitive substring
                    // match: "MAP" becomes "map" and matches "Maps".
                    String query = constraint.toString().toLowerCase(Locale.ROOT);
                    found = new ArrayList<>();
                    for (InstalledApp app : allApps) {
                        if (app.name.toLowerCase(Locale.ROOT).contains(query)) {
                            found.add(app);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls publishResults on the main thread, so the list used for binding
                // changes only there.
                apps = (List<InstalledApp>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public SwitchCompat block;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
            block = itemView.findViewById(R.id.sw_block);
        }
    }
}
