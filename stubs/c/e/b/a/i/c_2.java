// Stand-in for the Play services LocationSettingsResult.
package c.e.b.a.i;

import com.google.android.gms.common.api.Status;

public class c_2 implements c.e.b.a.e.m.j {
    public final Status l;

    public c_2(Status l) {
        this.l = l;
    }
}
