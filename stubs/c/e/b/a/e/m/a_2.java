// Stand-in for the Play services Api descriptor.
package c.e.b.a.e.m;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** Base client builder of this Api. */
    public final e_2 a;

    public a_2(e_2 a) {
        this.a = a;
    }

    /** Base client builder; a() gives the scopes the Api implies (none for location). */
    public static class e_2 {
        public List a() {
            return new ArrayList();
        }
    }
}
