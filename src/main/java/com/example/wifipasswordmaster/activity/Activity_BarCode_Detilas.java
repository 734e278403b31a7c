/*
 * Displays the string handed over by the starting intent in one text view and closes when the back
 * icon is tapped.
 */
package com.example.wifipasswordmaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.addeveloper.wifipasswordmaster.R;

/**
 * Shows the text of a scanned code, handed over in extra "name".
 */
public class Activity_BarCode_Detilas extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_detilas);
        TextView tv_barcode_text = findViewById(R.id.tv_barcode_text);
        // If the extra is absent, getStringExtra returns null and the TextView shows empty text
        // rather than failing.
        tv_barcode_text.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns to the screen that started this one; no result is set.
                finish();
            }
        });
    }
}
