package com.mobile.newbonrixlead.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database, one helper per process. tbl_profile holds the contact profiles.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper instance;
    private final Context context;

    private DBHelper(Context context) {
        super(context, "lead.db", null, 1);
        this.context = context;
    }

    /**
     * A new application (a new process, or a new test) gets a helper of its own.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbl_profile (profile_id TEXT UNIQUE, first_name TEXT, last_name TEXT,"
                + " mobile TEXT, street TEXT, city TEXT, pin_code TEXT, state TEXT, country TEXT,"
                + " email_id TEXT, website TEXT, image_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS tbl_profile");
        onCreate(db);
    }
}
