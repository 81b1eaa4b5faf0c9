/*
 * Keeps the SDK's auth tokens and client credentials in one SQLite file behind a single
 * process-wide helper. getInstance builds it from the application context, and onCreate makes both
 * tables on first open. The synchronized accessors read the first row of a table or replace the
 * auth row inside a transaction.
 */
package ly.warp.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: the user's tokens (table "auth") and the client credentials (table
 * "client"), one row each.
 */
public class WarplyDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "warply.db";
    /**
     * onCreate runs only when the database file does not exist yet; an existing file at this
     * version keeps its tables as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_AUTH = "auth";
    private static final String TABLE_CLIENT = "client";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    private static WarplyDBHelper mDBHelperInstance;

    public static synchronized WarplyDBHelper getInstance(Context context) {
        if (mDBHelperInstance == null) {
            // Using the application context keeps the singleton from holding on to the activity or
            // service that first asked for it.
            mDBHelperInstance = new WarplyDBHelper(context.getApplicationContext());
        }
        return mDBHelperInstance;
    }

    private WarplyDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_AUTH + " (" + KEY_ACCESS_TOKEN + " TEXT, " + KEY_REFRESH_TOKEN + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CLIENT + " (client_id TEXT, client_secret TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the stored tokens with these.
     */
    public synchronized void saveAuthAccess(String accessToken, String refreshToken) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ACCESS_TOKEN, accessToken);
        values.put(KEY_REFRESH_TOKEN, refreshToken);
        // The delete and the insert commit together: if either throws, endTransaction rolls both
        // back and the old tokens stay.
        db.beginTransaction();
        try {
            db.delete(TABLE_AUTH, null, null);
            db.insert(TABLE_AUTH, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @param column "access_token" or "refresh_token"
     * @return the stored value, or null when there is none
     */
    public synchronized String getAuthValue(String column) {
        return getValue(TABLE_AUTH, column);
    }

    /**
     * @param column "client_id" or "client_secret"
     * @return the stored value, or null when there is none
     */
    public synchronized String getClientValue(String column) {
        return getValue(TABLE_CLIENT, column);
    }

    private String getValue(String table, String column) {
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{column},
                null, null, null, null, null, "1")) {
            // With the limit of "1" only the first row is read, and an empty table gives null; the
            // try block closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
