/*
 * Keeps saved passwords in one SQLite table whose SSID column is UNIQUE. insertPassword replaces
 * on conflict, so saving an existing SSID removes its old row and inserts a new one with a new id.
 * Rows come back ordered by id, which is the order of each SSID's latest save. Any version change
 * drops and recreates the table, losing stored passwords.
 */
package app.wifi.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved Wi-Fi passwords, one row per SSID: saving an SSID again replaces its old row.
 */
public class WifiPasswordDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "wifi_passwords.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_PASSWORDS = "passwords";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SSID = "ssid";
    public static final String COLUMN_PASSWORD = "password";
    public static final String COLUMN_SECURITY = "security";
    public static final String COLUMN_DATE = "date";

    public WifiPasswordDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids from being reused, so a replaced row gets a higher id than any
        // row before it.
        db.execSQL("CREATE TABLE " + TABLE_PASSWORDS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_SSID + " TEXT UNIQUE, " + COLUMN_PASSWORD + " TEXT, " + COLUMN_SECURITY + " TEXT, "
                + COLUMN_DATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PASSWORDS);
        onCreate(db);
    }

    public long insertPassword(String ssid, String password, String security, String date) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SSID, ssid);
        values.put(COLUMN_PASSWORD, password);
        values.put(COLUMN_SECURITY, security);
        values.put(COLUMN_DATE, date);
        // Returns the new row id, or -1 if the insert fails.
        return getWritableDatabase().insertWithOnConflict(TABLE_PASSWORDS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Columns 0-4: id, ssid, password, security, date (1-4 in WifiRecord's constructor order). */
    public Cursor getAllPasswords(WifiPasswordDatabase db) {
        // Queries through the db argument, not this helper. Ordering by id means saving A, then B,
        // then A again lists B before A. The caller owns and must close the cursor.
        return db.getReadableDatabase().query(TABLE_PASSWORDS,
                new String[]{COLUMN_ID, COLUMN_SSID, COLUMN_PASSWORD, COLUMN_SECURITY, COLUMN_DATE},
                null, null, null, null, COLUMN_ID);
    }
}
