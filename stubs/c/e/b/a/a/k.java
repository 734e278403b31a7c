// Stand-in for the ads SDK's full-screen content callback.
package c.e.b.a.a;

public abstract class k {
    /** The ad could not be shown. */
    public void a(a_2 error) {
    }

    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad was shown. */
    public void c() {
    }
}
