/*
 * Keeps queued events in one private SQLite table, each row an auto-increment id, a type and the
 * event bytes, behind static methods that share one lock. open needs CAAgent.init to have stored a
 * context, and the other methods expect open to have succeeded. The upload path reads rows in id
 * order and deletes up to the last id it sent.
 */
package com.cocos.analytics.upload;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.log.Logger;

public final class EventDatabase {

    private static SQLiteDatabase db;

    public static synchronized void open() {
        try {
            db = CAAgent.sharedInstance().getContext().openOrCreateDatabase("analytics.db", Context.MODE_PRIVATE, null);
            // IF NOT EXISTS lets a later open keep rows left from before.
            db.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data BLOB)");
        } catch (SQLiteException e) {
            Logger.error(e);
        }
    }

    static synchronized boolean isOpened() {
        return db != null && db.isOpen();
    }

    static synchronized void insert(String type, byte[] data) {
        db.execSQL("INSERT INTO events (type, data) VALUES (?, ?)", new Object[]{type, data});
    }

    static synchronized long count() {
        return DatabaseUtils.queryNumEntries(db, "events");
    }

    static synchronized Cursor query() {
        return db.query("events", new String[]{"id", "data"}, null, null, null, null, "id");
    }

    static synchronized void deleteUpTo(long id) {
        db.delete("events", "id <= ?", new String[]{String.valueOf(id)});
    }
}
