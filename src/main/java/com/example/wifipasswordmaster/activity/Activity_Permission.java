/*
 * Asks for coarse and fine location when the allow button is tapped. Once both are granted, it
 * opens TipsSliderActivity through AdsManager.showFullAd with the finish_activity extra set to
 * true. Below Android 6.0 the tap does nothing, since runtime permission requests start at that
 * level.
 */
package com.example.wifipasswordmaster.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.ads.AdsManager;

import com.addeveloper.wifipasswordmaster.R;

public class Activity_Permission extends AppCompatActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        AdsManager.showBanner(this);

        findViewById(R.id.tv_allow).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                   // Request code 1 must match the code tested in onRequestPermissionsResult, or a
                   // grant here never leads to the next screen.
                   ActivityCompat.requestPermissions(Activity_Permission.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
            }
        });
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions must be granted. If either is denied, the user stays on this
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 1 && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, TipsSliderActivity.class);
            intent.putExtra("finish_activity", true);
            AdsManager.showFullAd(this, intent);
        }
    }
}
