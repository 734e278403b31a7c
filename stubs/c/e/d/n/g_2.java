// Stand-in for FirebaseDatabase: the database at one URL of an app.
package c.e.d.n;

import c.e.d.n.s.Repo;

public class g_2 {
    public final String url;
    /** Repo, set up by a(). */
    public Repo c_4;

    private g_2(String url) {
        this.url = url;
    }

    public static g_2 a(c.e.d.g_2 app, String url) {
        if (app == null) {
            throw new NullPointerException("Provided FirebaseApp must not be null.");
        }
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            throw new d_2("Invalid Firebase Database URL: " + url);
        }
        return new g_2(url);
    }

    /** Sets up the repo on first use. */
    public synchronized void a() {
        if (c_4 == null) {
            c_4 = new Repo(url);
        }
    }
}
