/*
 * Shows a fixed list of four promoted apps and a next button that leads on to Activity_Home.
 * onCreate sets the layout first and then calls loadPromotions, which needs the inflated layout to
 * find the RecyclerView, fills the list and binds it to an AppAdapter. The next tap sends the home
 * intent, with finish_activity set, through AdsManager.showFullAd rather than starting it
 * directly.
 */
package com.example.wifipasswordmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsManager;
import app.wifi.adapter.AppAdapter;
import app.wifi.apps.LabeledValue;

import com.addeveloper.wifipasswordmaster.R;

import java.util.ArrayList;

public class Activity_AppPromotion extends BaseActivity {


    public RecyclerView recyclerView;

    public RecyclerView.LayoutManager layoutManager;

    public ArrayList<LabeledValue> promotions;


    /**
     * Builds a new list and a new adapter on each call, so calling it again replaces the shown
     * data rather than appending to it.
     */
    public void loadPromotions() {
        recyclerView = findViewById(R.id.recyclerView);
        promotions = new ArrayList<LabeledValue>();

        // Each entry takes a title, a description and a drawable, in that order, and the order of
        // the adds is the display order.
        promotions.add(new LabeledValue("DJ Mixer Player","Mix your sound and download your mixes sound totally free",R.drawable.app_promotion_dj_mixerplayer));
        promotions.add(new LabeledValue("DJ Mixer Player Pro","DJ Mixer Player Pro mixup name to song is the party making app for late night party lovers",R.drawable.app_promotion_dj_mixer_pro));
        promotions.add(new LabeledValue("Live Video Call","Live chat with your stranger totally free",R.drawable.app_promotion_live_videocall));
        promotions.add(new LabeledValue("Volume Booster","Boost volume and rise volume like pro",R.drawable.app_promotion_volume_booster));


        // A span count of 1 lays the grid out as a single vertical column, one app per row.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        AppAdapter adapter_promotion = new AppAdapter(this, promotions);
        recyclerView.setAdapter(adapter_promotion);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_promotion);


        findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_AppPromotion.this, Activity_Home.class);
                intent.putExtra("finish_activity", true);
                AdsManager.showFullAd(Activity_AppPromotion.this, intent);
            }
        });
        loadPromotions();
    }

}
