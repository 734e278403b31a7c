/*
 * Runs the privacy consent screen. The accept button is enabled only while all three terms
 * checkboxes are ticked, and either choice is stored under one key in PrivacyPreferences. Every
 * checkbox change goes through refreshAcceptState to updateAcceptEnabled. Accept then posts
 * PrivacyAcceptRunnable to the main thread, and decline finishes the activity. Opening the screen
 * also sets the consert flag in the default shared preferences.
 */
package com.example.wifipasswordmaster.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.ads.AdsManager;
import app.listeners.PrivacyAcceptRunnable;
import app.listeners.PrivacyPolicyClickListener;
import app.ui.PrivacyPreferences;

import com.addeveloper.wifipasswordmaster.R;

public class Activity_Privacy_Checkit extends BaseActivity {

    public Button acceptButton;
    public Button declineButton;
    public Context context;
    public SharedPreferences sharedPreferences;
    public TextView learnMoreText;
    public PrivacyPreferences policyPreferences;
    public CheckBox termsCheckBox1;
    public CheckBox termsCheckBox2;
    public CheckBox termsCheckBox3;
    /**
     * One listener serves all three boxes, and each of them re-evaluates the accept button; other
     * view ids are ignored.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            switch (buttonView.getId()) {
                case R.id.acPP_CheckBox1:
                    Activity_Privacy_Checkit.refreshAcceptState(Activity_Privacy_Checkit.this);
                    return;
                case R.id.acPP_CheckBox2:
                    Activity_Privacy_Checkit.refreshAcceptState(Activity_Privacy_Checkit.this);
                    return;
                case R.id.acPP_CheckBox3:
                    Activity_Privacy_Checkit.refreshAcceptState(Activity_Privacy_Checkit.this);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Shared by both buttons and told apart by view id: accept passes true to handlePolicyChoice
     * and decline passes false.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.acPP_btnAccept:
                    Activity_Privacy_Checkit.handlePolicyChoice(Activity_Privacy_Checkit.this, true);
                    return;
                case R.id.acPP_btnDecline:
                    Activity_Privacy_Checkit.handlePolicyChoice(Activity_Privacy_Checkit.this, false);
                    return;
                default:
                    return;
            }
        }
    };


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_checkit);

        AdsManager.showBanner(this);
        this.context = this;
        this.policyPreferences = new PrivacyPreferences(this);
        this.acceptButton = findViewById(R.id.acPP_btnAccept);
        this.declineButton = findViewById(R.id.acPP_btnDecline);
        this.termsCheckBox1 = findViewById(R.id.acPP_CheckBox1);
        this.termsCheckBox2 = findViewById(R.id.acPP_CheckBox2);
        this.termsCheckBox3 = findViewById(R.id.acPP_CheckBox3);
        this.learnMoreText = findViewById(R.id.txtLearnMore);
        this.learnMoreText.setOnClickListener(new PrivacyPolicyClickListener(this));
        this.acceptButton.setOnClickListener(this.clickListener);
        this.declineButton.setOnClickListener(this.clickListener);
        this.termsCheckBox1.setOnCheckedChangeListener(this.checkedChangeListener);
        this.termsCheckBox2.setOnCheckedChangeListener(this.checkedChangeListener);
        this.termsCheckBox3.setOnCheckedChangeListener(this.checkedChangeListener);
        // Runs once after the listeners are attached, so the button's starting state matches the
        // boxes' starting checked state from the layout.
        updateAcceptEnabled();

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag is written only when it is not already true, and commit finishes the write
        // before onCreate goes on.
        if (!this.sharedPreferences.getBoolean("consert", false)) {
            this.sharedPreferences.edit().putBoolean("consert", true).commit();
        }
    }

    public static void handlePolicyChoice(Activity_Privacy_Checkit policyActivity, boolean accepted) {
        // The choice is stored and committed before the checkbox test, so an accept press records
        // true even when it then only shows the toast.
        policyActivity.policyPreferences.editor.putBoolean("KEY_PREF_PRIVACEY_POLICY_ACCEPTANCE", accepted);
        policyActivity.policyPreferences.editor.commit();
        if (accepted) {
            // The boxes are checked again here on top of the button's enabled state. If any box is
            // clear, the user sees a toast and stays on the screen.
            if (policyActivity.termsCheckBox1.isChecked() && policyActivity.termsCheckBox2.isChecked() && policyActivity.termsCheckBox3.isChecked()) {
                // getMainExecutor runs PrivacyAcceptRunnable on the main thread with this
                // activity.
                ContextCompat.getMainExecutor(policyActivity.context).execute(new PrivacyAcceptRunnable(policyActivity));
            } else {
                Toast.makeText(policyActivity, "Please Accept Terms of Service to Continue", Toast.LENGTH_SHORT).show();
            }
        } else {
            policyActivity.finish();
        }
    }

    /**
     * Static entry point that checkedChangeListener calls; it only delegates to
     * updateAcceptEnabled.
     */
    public static void refreshAcceptState(Activity_Privacy_Checkit policyActivity) {
        policyActivity.updateAcceptEnabled();
    }

    public final void updateAcceptEnabled() {
        // True only when all three boxes are checked, so with two of three ticked the button is
        // disabled.
        this.acceptButton.setEnabled(this.termsCheckBox1.isChecked() && this.termsCheckBox2.isChecked() && this.termsCheckBox3.isChecked());
    }

}
