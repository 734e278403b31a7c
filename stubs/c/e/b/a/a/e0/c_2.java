// Stand-in for the ads SDK's query info generation callback.
package c.e.b.a.a.e0;

public abstract class c_2 {
    public abstract void a(b_2 queryInfo);

    public abstract void a(String error);
}
