/*
 * Binds saved WifiRecord entries to rows: SSID and password each in its own view, and security and
 * date joined on one line. The adapter keeps the caller's list itself, so whoever fills or clears
 * it must notify the adapter.
 */
package app.wifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wifi.apps.WifiRecord;

import com.addeveloper.wifipasswordmaster.R;

import java.util.ArrayList;

/**
 * Rows of saved passwords: SSID, password, then security and date.
 */
public class PasswordAdapter extends RecyclerView.Adapter<PasswordAdapter.ViewHolder> {
    public Context context;
    public ArrayList<WifiRecord> records;

    public PasswordAdapter(Context context, ArrayList<WifiRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_password, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WifiRecord record = records.get(position);
        holder.ssid.setText(record.ssid);
        holder.password.setText(record.password);
        // Two spaces separate the fields; string concatenation turns a null field into the text
        // "null".
        holder.details.setText(record.security + "  " + record.date);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ssid;
        public TextView password;
        public TextView details;

        public ViewHolder(View itemView) {
            super(itemView);
            ssid = itemView.findViewById(R.id.tv_ssid);
            password = itemView.findViewById(R.id.tv_password);
            details = itemView.findViewById(R.id.tv_details);
        }
    }
}
