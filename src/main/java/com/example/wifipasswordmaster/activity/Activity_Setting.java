/*
 * Settings screen that shows a native ad and gives its back arrow, update button and five rows
 * their own click handlers. The update check compares appVersionCode in AdsManager.config with the
 * installed version. Rate, and a newer version, both go to AppLinks.openStorePage, and share goes
 * through AppLinks.shareApp. The privacy and about rows open Activity_Privacy_Policy and
 * Activity_Aboutus.
 */
package com.example.wifipasswordmaster.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ads.AdConfig;
import app.ads.AdsManager;
import app.ads.AppLinks;

import com.addeveloper.wifipasswordmaster.R;

public class Activity_Setting extends BaseActivity {


    public ImageView backButton;
    public ImageView checkUpdateButton;
    public LinearLayout rateUsLayout;
    public LinearLayout shareAppLayout;
    public LinearLayout moreAppsLayout;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout aboutUsLayout;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);
        AdsManager.showNativeAd(this);

        this.backButton = findViewById(R.id.iv_back);
        this.checkUpdateButton = findViewById(R.id.iv_check_update);
        this.rateUsLayout = findViewById(R.id.ll_rateus);
        this.shareAppLayout = findViewById(R.id.ll_shareapp);
        this.moreAppsLayout = findViewById(R.id.ll_more_apps);
        this.privacyPolicyLayout = findViewById(R.id.ll_privacy_policy);
        this.aboutUsLayout = findViewById(R.id.ll_about_us);
        // Makes the back arrow behave like the system back key.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_Setting.this.onBackPressed();
            }
        });
        this.checkUpdateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdConfig adConfig = AdsManager.config;
                // appVersionCode from the remote ad config is compared with the installed version
                // code. A missing config or a value of 0 or less makes the button do nothing.
                if (adConfig != null && adConfig.appVersionCode>0) {
                    // Only a strictly greater code opens the store: config 13 against installed 12
                    // opens it, while 12 against 12 shows the toast.
                    if (adConfig.appVersionCode > getCurrentVersionCode()) {
                        AppLinks.openStorePage(Activity_Setting.this);
                    } else {
                        Toast.makeText(Activity_Setting.this, "You have updated version,Enjoy it..!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Rate us opens the same store page as an available update.
        this.rateUsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppLinks.openStorePage(Activity_Setting.this);
            }
        });
        this.shareAppLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppLinks.shareApp(Activity_Setting.this);
            }
        });
        this.moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_Setting activity = Activity_Setting.this;
                try {
                    // The first attempt adds FLAG_ACTIVITY_NEW_TASK. If no activity handles it,
                    // the catch sends the same VIEW intent again without the flag.
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                }
            }
        });
        this.privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both of the last two rows start screens inside this app with explicit intents,
                // so they need no handler lookup.
                Intent intent = new Intent(Activity_Setting.this, Activity_Privacy_Policy.class);
                Activity_Setting.this.startActivity(intent);
            }
        });
        this.aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Activity_Setting.this, Activity_Aboutus.class);
                Activity_Setting.this.startActivity(intent);
            }
        });
    }
}
