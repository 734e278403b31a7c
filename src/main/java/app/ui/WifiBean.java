/*
 * Holds one network's display fields plus its raw ScanResult, and passes between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order: four strings,
 * then the ScanResult. Sorting parses signalLevel as an integer, with higher levels first.
 */
package app.ui;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scanned network as the Wi-Fi screens show it. Sorts strongest signal first.
 */
public class WifiBean implements Comparable<WifiBean>, Parcelable {
    public String ssid;
    public String security;
    /** Bucketed level from WifiManagerHelper.calculateSignalLevel, as a string. */
    public String signalLevel;
    public String connectionState;
    public ScanResult scanResult;

    public WifiBean() {
    }

    protected WifiBean(Parcel in) {
        ssid = in.readString();
        security = in.readString();
        signalLevel = in.readString();
        connectionState = in.readString();
        scanResult = in.readParcelable(ScanResult.class.getClassLoader());
    }

    @Override
    public int compareTo(WifiBean other) {
        // Arguments are swapped so that stronger signals sort first: with this at 3 and other at
        // 1, Integer.compare(1, 3) is negative, so this comes first.
        return Integer.compare(level(other), level(this));
    }

    private static int level(WifiBean bean) {
        try {
            // Integer.parseInt also throws NumberFormatException for null, so both null and
            // non-numeric levels become -1 and sort after every real bucket.
            return Integer.parseInt(bean.signalLevel);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(security);
        dest.writeString(signalLevel);
        dest.writeString(connectionState);
        dest.writeParcelable(scanResult, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WifiBean> CREATOR = new Creator<WifiBean>() {
        @Override
        public WifiBean createFromParcel(Parcel in) {
            return new WifiBean(in);
        }

        @Override
        public WifiBean[] newArray(int size) {
            return new WifiBean[size];
        }
    };
}
