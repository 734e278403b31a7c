/*
 * Shows an exit screen with a native ad and two choices: the exit button calls finishAffinity,
 * closing this activity and those below it in the task that share its affinity, while cancel goes
 * back through onBackPressed.
 */
package com.example.wifipasswordmaster.activity;

import android.os.Bundle;
import android.view.View;

import app.ads.AdsManager;
import androidx.appcompat.app.AppCompatActivity;

import com.addeveloper.wifipasswordmaster.R;

/**
 * Extends AppCompatActivity directly rather than BaseActivity, so the base behaviour of the other
 * screens does not apply here.
 */
public class Activity_Exit extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        AdsManager.showNativeAd(this);
        findViewById(R.id.tv_exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves this screen the way the system back key would, returning to the
                // previous activity.
                onBackPressed();
            }
        });
    }
}
