// Stand-in for the Play services ResultCallback.
package c.e.b.a.e.m;

public interface k {
    void a(j result);
}
