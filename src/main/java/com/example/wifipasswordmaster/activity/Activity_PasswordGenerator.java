/*
 * Builds the password generator screen. It shows a banner ad, looks up the four character-class
 * switches and their row layouts, the length and password text views and the action buttons, and
 * gives each clickable view a listener object made with this activity. The public fields are the
 * shared state those listeners can reach through that activity reference, and the length starts as
 * the text "8".
 */
package com.example.wifipasswordmaster.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdsManager;
import app.listeners.LowerCaseToggleListener;
import app.listeners.NumberToggleListener;
import app.listeners.PasswordBackListener;
import app.listeners.PasswordCopyListener;
import app.listeners.PasswordGenerateListener;
import app.listeners.PasswordLengthDecrementListener;
import app.listeners.PasswordLengthIncrementListener;
import app.listeners.SymbolToggleListener;
import app.listeners.UpperCaseToggleListener;

import com.addeveloper.wifipasswordmaster.R;
import com.kyleduo.switchbutton.SwitchButton;

public class Activity_PasswordGenerator extends BaseActivity {

    public ImageView backButton;
    public ImageView decreaseLengthButton;
    public ImageView generateButton;
    public ImageView increaseLengthButton;
    public ImageView sendClipButton;
    public LinearLayout lowerCaseLayout;
    public SwitchButton lowerCaseSwitch;
    public LinearLayout numberLayout;
    public TextView passwordLengthText;
    public TextView passwordText;
    public SwitchButton numberSwitch;
    public SwitchButton symbolsSwitch;
    public SwitchButton upperCaseSwitch;
    public Context context;
    public LinearLayout symbolsLayout;
    public LinearLayout upperCaseLayout;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_password_generator);

        AdsManager.showBanner(this);
        // context is the activity itself, stored before any listener is created.
        this.context = this;
        // Switches are looked up before the row listeners are attached. Clicks are only delivered
        // after onCreate returns, so every field is set before any handler can run.
        this.upperCaseSwitch = findViewById(R.id.passwordUpperCase);
        this.lowerCaseSwitch = findViewById(R.id.passwordLowerCase);
        this.numberSwitch = findViewById(R.id.passwordNumber);
        this.symbolsSwitch = findViewById(R.id.passwordSymbols);
        this.upperCaseLayout = findViewById(R.id.upperCase_layout);
        // The listener goes on the whole row layout, not on the switch inside it, so tapping
        // anywhere on the row reaches it.
        this.upperCaseLayout.setOnClickListener(new UpperCaseToggleListener(this));
        this.lowerCaseLayout = findViewById(R.id.lowerCase_layout);
        this.lowerCaseLayout.setOnClickListener(new LowerCaseToggleListener(this));
        this.numberLayout = findViewById(R.id.Number_layout);
        this.numberLayout.setOnClickListener(new NumberToggleListener(this));
        this.symbolsLayout = findViewById(R.id.symbols_layout);
        this.symbolsLayout.setOnClickListener(new SymbolToggleListener(this));
        // Increase and decrease use separate listener classes, and both are bound to this
        // activity.
        this.increaseLengthButton = findViewById(R.id.length_increase);
        this.increaseLengthButton.setOnClickListener(new PasswordLengthIncrementListener(this));
        this.decreaseLengthButton = findViewById(R.id.length_decrease);
        this.decreaseLengthButton.setOnClickListener(new PasswordLengthDecrementListener(this));
        this.generateButton = findViewById(R.id.generatePassword);
        this.generateButton.setOnClickListener(new PasswordGenerateListener(this));
        this.sendClipButton = findViewById(R.id.sendClip);
        this.sendClipButton.setOnClickListener(new PasswordCopyListener(this));
        this.backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new PasswordBackListener(this));
        this.passwordLengthText = findViewById(R.id.PasswordLength);
        // The length exists only as the text of this view, and it starts at "8".
        this.passwordLengthText.setText("8");
        this.passwordText = findViewById(R.id.textPassword);

    }
}
