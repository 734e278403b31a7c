// Stand-in for the database Path: the keys from the root to a location.
package c.e.d.n.s;

public class j {
    public static final j o = new j(new String[0]);

    public final String[] keys;

    public j(String[] keys) {
        this.keys = keys;
    }

    public j child(String key) {
        String[] childKeys = new String[keys.length + 1];
        System.arraycopy(keys, 0, childKeys, 0, keys.length);
        childKeys[keys.length] = key;
        return new j(childKeys);
    }

    /** Last key, or null at the root. */
    public String last() {
        return keys.length == 0 ? null : keys[keys.length - 1];
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append('/').append(key);
        }
        return builder.toString();
    }
}
