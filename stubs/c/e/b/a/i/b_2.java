// Stand-in for the Play services LocationSettingsRequest.
package c.e.b.a.i;

import java.util.List;

public class b_2 {
    public b_2(List requests, boolean alwaysShow, boolean needBle, Object configuration) {
    }
}
