package com.nosotroshq.fatmancore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.klez.maizdroide.db.VersionHandler;

/** The app's cache of the content feed; an upgrade drops it, and the next download fills it. */
public class Database extends SQLiteOpenHelper {

    public Database(Context context, VersionHandler version) {
        super(context, version.getName(), null, version.getVersion());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // read defaults to 0, so every inserted content starts unread; _id is the feed's own id.
        db.execSQL("CREATE TABLE contents(_id INTEGER PRIMARY KEY, title TEXT, text TEXT, read INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops all contents and read marks; the next download refills them, all
        // unread.
        db.execSQL("DROP TABLE IF EXISTS contents");
        onCreate(db);
    }
}
