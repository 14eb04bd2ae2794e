package com.mobile.newbonrixlead.Database;

import android.content.Context;

/**
 * Opens the app's database for the call overlay.
 */
public class SQLiteController {
    private final DBHelper dbHelper;

    public SQLiteController(Context context) {
        dbHelper = DBHelper.getInstance(context);
    }
}
