package com.example.wifipasswordmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import c.e.e.n;

import f.a.a.b.a_2;
import f.a.a.b.a_2.b_2;

public class Activity_BarCodeScan extends BaseActivity implements b_2 {
 public a_2 mScannerView;
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The scanner view becomes the whole content, so there is no layout resource for this
        // screen.
        mScannerView = new a_2(getApplicationContext());
        setContentView(mScannerView);
        // The result handler is registered before the scanner starts, so the first result cannot
        // be missed.
        mScannerView.setResultHandler(this);
        mScannerView.a();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the scanner when the screen is paused. It is started only in onCreate, so
        // returning to this screen does not start it again.
        mScannerView.b();
    }

    @Override
    public void a(n rawResult) {
        String rawData = rawResult.a;
        Intent intent = new Intent(this, Activity_BarCode_Detilas.class);
        intent.putExtra("name", rawData);
        startActivity(intent);
        // Finishing here means that going back from the details screen skips the scanner.
        finish();

    }

}
