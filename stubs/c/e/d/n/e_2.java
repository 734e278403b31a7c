// Stand-in for DatabaseReference: a location in the database.
package c.e.d.n;

import android.os.Handler;
import android.os.Looper;

import c.e.d.n.s.IndexedNode;
import c.e.d.n.s.Node;
import c.e.d.n.s.Repo;
import c.e.d.n.s.j;

public class e_2 {
    public final Repo repo;
    public final j path;

    public e_2(Repo repo, j path) {
        this.repo = repo;
        this.path = path;
    }

    public e_2 a(String child) {
        return new e_2(repo, path.child(child));
    }

    /** Key of this location, null at the root. */
    public String a() {
        return path.last();
    }

    /**
     * Reads the value off the main thread and hands it to the listener on the main thread: a(snapshot),
     * or a(error) when the database cannot be read.
     */
    public void a(final o listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final b_2 snapshot = new b_2(e_2.this, new IndexedNode(new Node(repo.read(path))));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(snapshot);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(new c_2(c_2.NETWORK_ERROR, String.valueOf(e)));
                        }
                    });
                }
            }
        }, "db-read" + path).start();
    }
}
