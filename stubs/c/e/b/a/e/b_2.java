// Stand-in for the Play services ConnectionResult.
package c.e.b.a.e;

public class b_2 {
    /** Error code of the failed connection. */
    public final int m;

    public b_2(int m) {
        this.m = m;
    }
}
