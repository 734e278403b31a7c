/*
 * Sets up a full-screen about screen that shows a banner ad and the installed version name, then
 * wires its taps. Back, share, rate and privacy policy hand off to onBackPressed, AppLinks and
 * Activity_Privacy_Policy. Check update compares AdsManager.config.appVersionCode with
 * getCurrentVersionCode from BaseActivity and opens the store page only when the config is higher.
 * The config is read at tap time, so it reflects whatever Activity_Home last stored in
 * AdsManager.config.
 */
package com.example.wifipasswordmaster.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdsManager;
import app.ads.AppLinks;

import com.addeveloper.wifipasswordmaster.R;

public class Activity_Aboutus extends BaseActivity {
    public TextView textView;
    public ImageView ivBack;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, hiding the status bar for this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_aboutus);

        AdsManager.showBanner(this);

        textView = findViewById(R.id.versionCode);


        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks only for the basic package info, which includes versionName, and the
            // lookup is made on this app's own package name.
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version =  info.versionName;
        textView.setText(version);

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon goes through onBackPressed, so it behaves the same as the system
                // back key.
                onBackPressed();
            }
        });


        findViewById(R.id.ll_shareapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinks.shareApp(Activity_Aboutus.this);
            }
        });
        findViewById(R.id.iv_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appVersionCode is read from the preferences in Activity_Home. Zero or a missing
                // config means no newer version is known, and the tap does nothing.
                if (AdsManager.config != null && AdsManager.config.appVersionCode > 0 ) {
                    // Example: a config code of 12 and an installed code of 10 opens the store
                    // page, while 10 and 10, or 9 and 10, shows the toast instead.
                    if(AdsManager.config.appVersionCode > getCurrentVersionCode())
                    {
                        AppLinks.openStorePage(Activity_Aboutus.this);
                    }

                    else {
                        Toast.makeText(Activity_Aboutus.this,"You have updated version,Enjoy it..!!",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        findViewById(R.id.ll_rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate us opens the same store page that check update uses when a newer version
                // exists.
                AppLinks.openStorePage(Activity_Aboutus.this);
            }
        });



        findViewById(R.id.ll_thankyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Activity_Aboutus.this,"Thank you for using our app.",Toast.LENGTH_SHORT).show();
            }
        });


        findViewById(R.id.iv_prvicypolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is opened with startActivity directly, so no full-screen ad is shown
                // on the way.
                Intent intent = new Intent(Activity_Aboutus.this,Activity_Privacy_Policy.class);
                startActivity(intent);
            }
        });

    }
}
