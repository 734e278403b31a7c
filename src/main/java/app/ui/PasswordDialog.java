/*
 * Shows one SSID with a password field; Connect builds a network configuration from the security
 * string, registers and enables it, stores the password with a timestamp and closes. Cancel only
 * closes. passwordView is bound in onCreate, so the Connect button reaches connect only after the
 * dialog is created. If the system rejects the configuration, a toast appears, nothing is saved
 * and the dialog stays open for another try.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.wifi.storage.WifiPasswordDatabase;

import com.addeveloper.wifipasswordmaster.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Asks for the password of one network, connects to it through WifiManager and saves the
 * password in WifiPasswordDatabase.
 */
public class PasswordDialog extends Dialog {
    public final String ssid;
    public final String security;
    public EditText passwordView;

    public PasswordDialog(Context context, String ssid, String security) {
        super(context);
        this.ssid = ssid;
        // A null security becomes empty, so the contains checks in connect fall through to an open
        // network instead of throwing.
        this.security = security == null ? "" : security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password);
        // Widens the dialog to the full screen width; its height wraps the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_dialog_ssid)).setText(ssid);
        passwordView = findViewById(R.id.et_password);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connect(passwordView.getText().toString());
            }
        });
    }

    /** Builds the network from the scan capabilities (WEP, WPA/PSK or open), adds and enables it. */
    public void connect(String password) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID in double quotes; quoted key strings below are read
        // as ASCII text rather than hex.
        config.SSID = "\"" + ssid + "\"";
        // WEP is tested first. A capabilities string such as "[WPA2-PSK-CCMP][ESS]" takes the WPA
        // branch, while "[ESS]" alone falls to the open branch.
        if (security.contains("WEP")) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            // Both open and shared-key authentication are allowed, so the network can accept
            // either WEP variant.
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (security.contains("WPA") || security.contains("PSK")) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // addNetwork returns -1 when the system refuses the configuration; the early return skips
        // enabling and saving.
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1) {
            Toast.makeText(getContext(), R.string.connect_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The second argument disables the other configured networks. The result is not checked,
        // so the password is saved even if the connection later fails.
        wifiManager.enableNetwork(networkId, true);
        // Day-month-year and 24-hour time in the default locale, stored as text.
        String date = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(new Date());
        WifiPasswordDatabase db = new WifiPasswordDatabase(getContext());
        // An SSID already stored has its row replaced.
        db.insertPassword(ssid, password, security, date);
        db.close();
        dismiss();
    }
}
