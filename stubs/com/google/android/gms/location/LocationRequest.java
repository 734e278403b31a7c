// Stand-in for the Play services LocationRequest.
package com.google.android.gms.location;

public class LocationRequest {
    /** Wait for an accurate location. */
    public boolean t;
    /** Priority; 100 is high accuracy. */
    public int l = 102;
    /** Interval in ms. */
    public long m = 3600000;
    /** Fastest interval in ms. */
    public long n = 600000;
    /** Whether the fastest interval was set explicitly. */
    public boolean o;

    /** Checks an interval. */
    public static void a(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}
