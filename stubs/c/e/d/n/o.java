// Stand-in for ValueEventListener.
package c.e.d.n;

public interface o {
    /** The value at the location. */
    void a(b_2 snapshot);

    /** The read failed. */
    void a(c_2 error);
}
