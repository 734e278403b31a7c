// Stand-in for the database's value converter (JSON values to Java classes).
package c.e.d.n.s.w0.n;

import c.e.d.n.d_2;

public class a_2 {
    /** Converts a value read from the database to String or Integer (null stays null). */
    public static <T> T a(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (type == Integer.class && value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                return type.cast(((Number) value).intValue());
            }
            throw new d_2("Numeric value out of 32-bit integer range: " + value);
        }
        // Only Integer narrowing is done; Firebase also maps bean classes.
        throw new d_2("Failed to convert value of type " + value.getClass().getName() + " to " + type.getSimpleName());
    }
}
