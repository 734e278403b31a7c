/*
 * Base activity for the screens: below Android Q it turns on fullscreen mode during onCreate. It
 * also offers getCurrentVersionCode and two store dialogs, rate and update, whose main button
 * opens the store page through AppLinks.openStorePage.
 */
package com.example.wifipasswordmaster.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsManager;
import app.ads.AppLinks;

import com.addeveloper.wifipasswordmaster.R;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Q and later the flag is not set here; Activity_Wifi_Block and
        // Activity_Wifi_MainActivity set it themselves after calling this onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences pref = getSharedPreferences("com.furestic.alldocument.office.ppt.lxs.docx.pdf.viwer.reader.free", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

    }


    /**
     * Reads versionCode from this app's own PackageInfo and returns 0 when the lookup throws
     * NameNotFoundException.
     */
    public int getCurrentVersionCode() {
        int newVersion = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            newVersion = packageInfo.versionCode;
            Log.e("ContentValues", "getCurrentVersionCode: " + newVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return newVersion;
    }

    /**
     * The dialog is not cancelable, so only "no thanks" closes it. The rate button opens the store
     * without dismissing it, so the dialog is still there when the user comes back.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_rate);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView tv_rateus = dialog.findViewById(R.id.btn_rateus);
        TextView tv_notneed = dialog.findViewById(R.id.btn_nothanks);
        tv_rateus.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            @Override
            public void onClick(View v) {
                AppLinks.openStorePage(BaseActivity.this);
            }
        });
        tv_notneed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows a non-cancelable update prompt whose update button opens the store page and leaves the
     * dialog open.
     */
    public void showUpdateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_update);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tv_update = dialog.findViewById(R.id.tv_update);
        TextView tv_dismiss_update = dialog.findViewById(R.id.tv_dismiss);
        // Only the value 1 shows the dismiss button. Any other value hides it, and since back and
        // outside touches are blocked too, the dialog then cannot be closed.
        if (AdsManager.config.updateDismissible == 1) {
            tv_dismiss_update.setVisibility(View.VISIBLE);
        } else {
            tv_dismiss_update.setVisibility(View.GONE);
        }
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinks.openStorePage(BaseActivity.this);
            }
        });
        tv_dismiss_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


}
