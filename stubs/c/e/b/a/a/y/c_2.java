// Stand-in for the ads SDK's initialisation listener.
package c.e.b.a.a.y;

public interface c_2 {
    void a(b_2 status);
}
