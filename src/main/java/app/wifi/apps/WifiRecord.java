package app.wifi.apps;

/**
 * One saved Wi-Fi password, in the column order of WifiPasswordDatabase.getAllPasswords.
 */
public class WifiRecord {
    public String ssid;
    public String password;
    public String security;
    public String date;

    /**
     * Argument order matches cursor columns 1 to 4 of getAllPasswords.
     */
    public WifiRecord(String ssid, String password, String security, String date) {
        this.ssid = ssid;
        this.password = password;
        this.security = security;
        this.date = date;
    }
}
