// Stand-in for the Play services Status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    /** Status code: 0 success, 6 resolution required. */
    public final int m;
    /** Resolution to start, when there is one. */
    public final PendingIntent o;

    public Status(int m, PendingIntent o) {
        this.m = m;
        this.o = o;
    }

    /** Whether there is a resolution. */
    public boolean c() {
        return o != null;
    }
}
