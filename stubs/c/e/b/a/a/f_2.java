// Stand-in for the ads SDK's ad request (no ad network is reached).
package c.e.b.a.a;

public class f_2 {
    private static int requests;

    /** Sequence number of this request within the process. */
    public final int id;

    public f_2(a_2 builder) {
        synchronized (f_2.class) {
            id = ++requests;
        }
    }

    /** Request builder. */
    public static class a_2 {
    }
}
