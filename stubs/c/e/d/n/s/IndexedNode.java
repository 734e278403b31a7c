// Stand-in for the snapshot's node holder.
package c.e.d.n.s;

public class IndexedNode {
    public final Node l;

    public IndexedNode(Node node) {
        this.l = node;
    }
}
