// Stand-in for DatabaseError.
package c.e.d.n;

public class c_2 {
    public static final int NETWORK_ERROR = -24;

    public final int code;
    public final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
