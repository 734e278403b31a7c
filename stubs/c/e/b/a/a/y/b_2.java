// Stand-in for the ads SDK's initialisation status.
package c.e.b.a.a.y;

public class b_2 {
    public final boolean a;

    public b_2(boolean ready) {
        this.a = ready;
    }
}
