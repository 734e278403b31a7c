/*
 * Binds LabeledValue items to promotion rows, each showing an image, a title and a description.
 * The adapter keeps the caller's list itself rather than a copy, so after the list changes the
 * adapter must be notified before rows update.
 */
package app.wifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wifi.apps.LabeledValue;

import com.addeveloper.wifipasswordmaster.R;

import java.util.ArrayList;

/**
 * Rows of promoted apps: image, title and description.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {
    public Context context;
    public ArrayList<LabeledValue> apps;

    public AppAdapter(Context context, ArrayList<LabeledValue> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies layout parameters.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_promotion, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LabeledValue app = apps.get(position);
        // imageRes is used directly as a drawable resource id.
        holder.image.setImageResource(app.imageRes);
        holder.title.setText(app.title);
        holder.description.setText(app.description);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_app_image);
            title = itemView.findViewById(R.id.tv_app_title);
            description = itemView.findViewById(R.id.tv_app_description);
        }
    }
}
