/*
 * Opens the map version SQLite database and, on first creation, makes a single table whose rows
 * hold a map key, version id, file name and map type under an autoincrement id. The helper is at
 * schema version 1, and its upgrade step does nothing.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MapVersionDbHelper extends SQLiteOpenHelper {

    public MapVersionDbHelper(Context context) {
        super(context, "SLIndoorLocationSDK_mapversions.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE map_version ( _id INTEGER PRIMARY KEY AUTOINCREMENT, map_key TEXT, version_id TEXT, file_name TEXT, map_type TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
