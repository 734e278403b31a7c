/*
 * Turns the whole screen into a ZXing scanner that reports to this activity through handleResult.
 * The camera runs only between onResume and onPause, and the first decoded text is passed on as
 * the "name" extra to Activity_BarCode_Detilas before this screen finishes.
 */
package com.example.wifipasswordmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class Activity_BarCodeScan extends BaseActivity implements ZXingScannerView.ResultHandler {
 public ZXingScannerView mScannerView;
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mScannerView = new ZXingScannerView(getApplicationContext());
        setContentView(mScannerView);
        // The handler is registered in onCreate, before onResume starts the camera, so a scan
        // result always has somewhere to go.
        mScannerView.setResultHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the scanner when the screen is paused; onResume starts it again.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        String rawData = rawResult.getText();
        Intent intent = new Intent(this, Activity_BarCode_Detilas.class);
        intent.putExtra("name", rawData);
        startActivity(intent);
        // Finishing removes the scanner from the back stack, so going back from the details screen
        // does not reopen it.
        finish();

    }

}
