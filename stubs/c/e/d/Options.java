// Stand-in for the Firebase app options: the settings the database needs.
package c.e.d;

public class Options {
    /** Database URL. */
    public final String c_4;
    /** Project id. */
    public final String g;

    public Options(String databaseUrl, String projectId) {
        this.c_4 = databaseUrl;
        this.g = projectId;
    }
}
