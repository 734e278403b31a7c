// Stand-in for a database node: one value read from the database.
package c.e.d.n.s;

public class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    /** String, Integer/Long/Double, Boolean, Map, List or null. */
    public Object getValue() {
        return value;
    }
}
