/*
 * Stores map version rows in SQLite and deletes a map's stored files once no remaining row refers
 * to them. The constructor opens a writable database through MapVersionDbHelper and keeps it for
 * the object's life, and close closes the helper. Map types are stored by enum name and read back
 * through MapType.fromLabel. Every query selects the same column list, which readEntry reads by
 * position.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public class SqliteMapVersionDao implements MapVersionDao {

    private final MapVersionDbHelper dbHelper;
    private final SQLiteDatabase database;
    private final AndroidFileSystem fileStore;

    /**
     * readEntry reads these columns by index, so their order here must match the setter order
     * there.
     */
    private static final String[] columns = {"_id", "map_key", "version_id", "file_name",
            "map_type"};

    public SqliteMapVersionDao(Context context) {
        dbHelper = new MapVersionDbHelper(context);
        // The database is opened once here, so the first construction creates the table; it stays
        // usable until close is called.
        database = dbHelper.getWritableDatabase();
        fileStore = new AndroidFileSystemImpl(context);
    }

    public MapVersionEntry readEntry(Cursor cursor) {
        MapVersionEntry entry = new MapVersionEntry();
        entry.setId(cursor.getLong(0));
        entry.setMapKey(cursor.getString(1));
        entry.setVersionId(cursor.getString(2));
        entry.setFileName(cursor.getString(3));
        // A type column holding anything other than SLI or SLNR, in any letter case, throws
        // IllegalArgumentException.
        entry.setMapType(MapVersionEntry.MapType.fromLabel(cursor.getString(4)));
        return entry;
    }

    @Override
    public MapVersionEntry insert(String mapKey, String versionId, String fileName,
            MapVersionEntry.MapType mapType) {
        // An SLI map keeps a single row per key: old rows, and any files no longer referenced, are
        // removed before the new row goes in, whereas SLNR rows build up.
        if (mapType == MapVersionEntry.MapType.SLI) {
            deleteByMapKey(mapKey, mapType);
        }
        ContentValues values = new ContentValues();
        values.put("map_key", mapKey);
        values.put("version_id", versionId);
        values.put("file_name", fileName);
        values.put("map_type", mapType.name());

        // The row is read back by its new id so that the returned entry carries the id SQLite
        // assigned.
        long rowId = database.insert("map_version", null, values);
        Cursor cursor = database.query("map_version", columns, "_id = " + rowId, null, null, null,
                null);

        cursor.moveToFirst();
        MapVersionEntry entry = readEntry(cursor);
        cursor.close();

        return entry;
    }

    @Override
    public void deleteAll() {
        // Removes every row but leaves the stored map files in place.
        database.delete("map_version", null, null);
    }

    @Override
    public void deleteByMapKey(String mapKey, MapVersionEntry.MapType mapType) {
        Cursor cursor = database.query("map_version", columns,
                "map_key = ? AND map_type = ?", new String[]{String.valueOf(mapKey), mapType.name()},
                null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }

        cursor.moveToFirst();
        // Entries are collected while their rows are deleted, so the file checks below run against
        // a table that no longer holds them.
        Set<MapVersionEntry> removedEntries = new HashSet<MapVersionEntry>();

        while (!cursor.isAfterLast()) {
            MapVersionEntry entry = readEntry(cursor);
            removedEntries.add(entry);
            this.database.delete("map_version", "_id = " + entry.getId(), null);
            cursor.moveToNext();
        }

        cursor.close();

        // A file goes only when no row of any key or type still names it; for example, two keys
        // sharing file "a" keep it until the second row is deleted.
        for (MapVersionEntry rec : removedEntries) {
            Cursor cursorTemp = database.query("map_version", columns,
                    "file_name = ?", new String[]{String.valueOf(rec.getFileName())}, null, null,
                    null);
            if (cursorTemp.getCount() == 0) {
                // no remaining map uses this map file, so delete its files.
                fileStore.deleteFile(rec.getFileName());
                // The version's mapInfo JSON and the .bin companion of the file are deleted
                // together with the file.
                fileStore.deleteFile(rec.getVersionId() + "_mapInfo.json");
                fileStore.deleteFile(rec.getFileName()+".bin");
            }
            cursorTemp.close();

        }
    }

    @Override
    public boolean exists(String mapKey, String versionId, MapVersionEntry.MapType mapType) {
        Cursor cursor = database.query("map_version", columns,
                "map_key = ? AND version_id = ? AND map_type = ?",
                new String[]{String.valueOf(mapKey), String.valueOf(versionId), mapType.name()},
                null, null, null);
        // Only whether any row matches is reported, so duplicate rows make no difference.
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    @Override
    public MapVersionEntry findByMapKey(String mapKey, MapVersionEntry.MapType mapType) {
        Cursor cursor = database.query("map_version", columns,
                "map_key = ? AND map_type = ?", new String[]{String.valueOf(mapKey), mapType.name()}, null,
                null, null);
        // Returns whichever matching row the query yields first, or null when none matches; an
        // SLNR key can match several rows, since insert does not prune them.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();
        MapVersionEntry entry = readEntry(cursor);
        cursor.close();

        return entry;
    }

    @Override
    public MapVersionEntry findByVersionId(String versionId, MapVersionEntry.MapType mapType) {
        // Same first-match rule as findByMapKey, but looked up by version id.
        Cursor cursor = database.query("map_version", columns,
                "version_id = ? AND map_type = ?", new String[]{String.valueOf(versionId), mapType.name()},
                null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();
        MapVersionEntry entry = readEntry(cursor);
        cursor.close();

        return entry;
    }

    @Override
    public void close() {
        // Closing the helper closes the database opened in the constructor, so this DAO cannot be
        // used afterwards.
        dbHelper.close();
    }
}
