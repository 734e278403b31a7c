/*
 * Shows the privacy policy in a WebView, loaded from an HTML file in the app's assets, with the
 * back arrow wired to PrivacyPolicyBackListener.
 */
package com.example.wifipasswordmaster.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PrivacyPolicyBackListener;

import com.addeveloper.wifipasswordmaster.R;

public class Activity_Privacy_Policy extends AppCompatActivity {
    public WebView webView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.webView = findViewById(R.id.webView);
        // The page comes from the packaged assets, so it loads without network access.
        this.webView.loadUrl("file:///android_asset/privacy_policy.html");
        findViewById(R.id.iv_back).setOnClickListener(new PrivacyPolicyBackListener(this));
    }
}
