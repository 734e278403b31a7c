// Stand-in for DataSnapshot: the value read at a reference.
package c.e.d.n;

import c.e.d.n.s.IndexedNode;

public class b_2 {
    public final IndexedNode a;
    /** The reference the value was read from. */
    public final e_2 b;

    public b_2(e_2 reference, IndexedNode node) {
        this.b = reference;
        this.a = node;
    }
}
