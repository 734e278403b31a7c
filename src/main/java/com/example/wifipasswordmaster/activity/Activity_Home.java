/*
 * Runs the home screen. onCreate shows a banner and wires the settings, get-started and privacy
 * policy taps. It then rebuilds the ad settings from the "myPref" preferences into a new AdConfig
 * and publishes it as AdsManager.config, which the get-started tap, Activity_Aboutus and the
 * update check below all read. Get started routes to one of four screens depending on runtime
 * location permission, the OnlyFirstTime flag, isTipsShow and privacy acceptance, and every one of
 * those routes goes through AdsManager.showFullAd with finish_activity set. Last, an
 * AppOpenManager is created, and an update dialog is shown when the stored version code is above
 * the installed one.
 */
package com.example.wifipasswordmaster.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.ads.AdConfig;
import app.ads.AdsManager;
import app.ui.PrivacyPreferences;

import common.util.PreferenceUtils;

import com.addeveloper.wifipasswordmaster.R;
import com.example.wifipasswordmaster.ads.AppOpenManager;
import com.example.wifipasswordmaster.ads.MyApplication;

public class Activity_Home extends BaseActivity {

    public PrivacyPreferences privacyChecker;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_home);
        // The checker is created before the listeners so the get-started tap can ask whether the
        // privacy policy was accepted.
        privacyChecker = new PrivacyPreferences(this);
       AdsManager.showBanner(this);

        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Home.this, Activity_Setting.class);
                // Unlike the get-started routes, this intent carries no finish_activity extra.
                AdsManager.showFullAd(Activity_Home.this, intent);
            }
        });
        findViewById(R.id.iv_getstarted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 permissions are granted at install time, so the else-if branch
                // further down repeats the same routing without the permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Both location permissions are needed, otherwise Activity_Permission
                        // is opened.
                        if (checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            // A missing OnlyFirstTime value reads as false and sends the user to
                            // the tips slider.
                            if (getSharedPreferences("myPref", MODE_PRIVATE).getBoolean("OnlyFirstTime", false)) {
                                // Only an isTipsShow value of 0 skips the tips; a missing config
                                // also leads to the tips slider.
                                if (AdsManager.config != null && AdsManager.config.isTipsShow == 0) {
                                    // Example: permissions granted, OnlyFirstTime true, isTipsShow
                                    // 0 and the policy not yet accepted lead to
                                    // Activity_Privacy_Checkit; once the policy is accepted, they
                                    // lead to Activity_Wifi_MainActivity.
                                    if (privacyChecker.isPrivacyPolicyAccepted()) {
                                        Intent intent = new Intent(Activity_Home.this, Activity_Wifi_MainActivity.class);
                                        intent.putExtra("finish_activity", true);
                                        AdsManager.showFullAd(Activity_Home.this, intent);
                                    } else {
                                        Intent intent = new Intent(Activity_Home.this, Activity_Privacy_Checkit.class);
                                        intent.putExtra("finish_activity", true);
                                        AdsManager.showFullAd(Activity_Home.this, intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Activity_Home.this, TipsSliderActivity.class);
                                    intent.putExtra("finish_activity", true);
                                    AdsManager.showFullAd(Activity_Home.this, intent);
                                }
                            } else {
                                Intent intent = new Intent(Activity_Home.this, TipsSliderActivity.class);
                                intent.putExtra("finish_activity", true);
                                AdsManager.showFullAd(Activity_Home.this, intent);
                            }

                        } else {
                            Intent intent = new Intent(Activity_Home.this, Activity_Permission.class);
                            intent.putExtra("finish_activity", true);
                            AdsManager.showFullAd(Activity_Home.this, intent);
                        }
                    } else if (getSharedPreferences("myPref", MODE_PRIVATE).getBoolean("OnlyFirstTime", false)) {
                    // This is the same routing as the permission branch above, used on API levels
                    // below 23.
                    if (AdsManager.config != null && AdsManager.config.isTipsShow == 0) {
                        if (privacyChecker.isPrivacyPolicyAccepted()) {
                            Intent intent = new Intent(Activity_Home.this, Activity_Wifi_MainActivity.class);
                            intent.putExtra("finish_activity", true);
                            AdsManager.showFullAd(Activity_Home.this, intent);
                        } else {
                            Intent intent = new Intent(Activity_Home.this, Activity_Privacy_Checkit.class);
                            intent.putExtra("finish_activity", true);
                            AdsManager.showFullAd(Activity_Home.this, intent);
                        }
                    } else {
                        Intent intent = new Intent(Activity_Home.this, TipsSliderActivity.class);
                        intent.putExtra("finish_activity", true);
                        AdsManager.showFullAd(Activity_Home.this, intent);
                    }
                } else {
                    Intent intent = new Intent(Activity_Home.this, TipsSliderActivity.class);
                    intent.putExtra("finish_activity", true);
                    AdsManager.showFullAd(Activity_Home.this, intent);
                }
                }
        });

        findViewById(R.id.iv_prvicypolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Home.this,Activity_Privacy_Policy.class);
                // The privacy policy opens directly with startActivity, without a full-screen ad.
                startActivity(intent);
            }
        });

        // Both ad position counters restart at 0 each time this screen is created.
        PreferenceUtils.putInt(this, "FullShowAdsPosition", 0);
        PreferenceUtils.putInt(this, "VideoShowAdsPosition", 0);

        // A fresh AdConfig replaces any earlier one, so every field comes from the preferences as
        // they are stored now.
        AdConfig config = new AdConfig();


        config.fullAdOrder = getSharedPreferences("myPref", MODE_PRIVATE).getString("fullShowSequence", "");
        config.fullAdFrequency = getSharedPreferences("myPref", MODE_PRIVATE).getInt("fullShowValue", 0);
        getSharedPreferences("myPref", MODE_PRIVATE).getString("videoShowSequence", "");
        getSharedPreferences("myPref", MODE_PRIVATE).getInt("videoShowValue", 0);
        config.nativeAdFrequency = getSharedPreferences("myPref", MODE_PRIVATE).getInt("nativeShowValue", 0);
        // updateDismissible and isTipsShow default to 1 when the key is missing, and the other
        // numeric fields default to 0.
        config.updateDismissible = getSharedPreferences("myPref", MODE_PRIVATE).getInt("updateApp", 1);
        // An appVersionCode of 0, the default, leaves both the update check below and the About
        // screen's check-update tap inactive.
        config.appVersionCode = getSharedPreferences("myPref", MODE_PRIVATE).getInt("appVersionCode", 0);
        config.isTipsShow = getSharedPreferences("myPref", MODE_PRIVATE).getInt("isTipsShow", 1);
        config.promoUrl = getSharedPreferences("myPref", MODE_PRIVATE).getString("qureka_link", "");
        getSharedPreferences("myPref", MODE_PRIVATE).getString("google_rewarded_id", "");
        config.interstitialUnitId = getSharedPreferences("myPref", MODE_PRIVATE).getString("google_fullscreen_id", "");
        config.bannerUnitId = getSharedPreferences("myPref", MODE_PRIVATE).getString("google_banner_id", "");
        config.nativeUnitId = getSharedPreferences("myPref", MODE_PRIVATE).getString("google_native_advanced_id", "");
        config.appOpenUnitId = getSharedPreferences("myPref", MODE_PRIVATE).getString("google_app_open_id", "");
        // The config is assigned only after all its fields are set, so the update check below and
        // later taps read the complete config.
        AdsManager.config = config;


        new AppOpenManager(MyApplication.instance);

        // The config was just assigned, so it is non-null here. Example: a stored code of 15 over
        // an installed 14 shows the update dialog, while a stored 0 skips the comparison.
        if (AdsManager.config != null && AdsManager.config.appVersionCode > 0 ) {
            if(AdsManager.config.appVersionCode > getCurrentVersionCode())
            {
                showUpdateDialog();
            }
        }
    }
}
