package com.belnonor.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The unread card, friend, meeting and notification counts, kept in one row.
public class CounterDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "counters.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_COUNTERS = "counters";
    private static final int ROW_ID = 1;

    public CounterDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_COUNTERS + " (id INTEGER PRIMARY KEY, card INTEGER, friend INTEGER, meeting INTEGER, notification INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COUNTERS);
        onCreate(db);
    }

    // Columns: id, card, friend, meeting, notification.
    public Cursor getAllCounterDatas() {
        return getReadableDatabase().rawQuery("SELECT id, card, friend, meeting, notification FROM " + TABLE_COUNTERS, null);
    }

    public void deleteAllCounterDatas() {
        getWritableDatabase().delete(TABLE_COUNTERS, null, null);
    }

    // Writes the one row, inserting it when it is missing.
    public void updateCounters(int card, int friend, int meeting, int notification) {
        ContentValues values = new ContentValues();
        values.put("id", ROW_ID);
        values.put("card", card);
        values.put("friend", friend);
        values.put("meeting", meeting);
        values.put("notification", notification);
        getWritableDatabase().insertWithOnConflict(TABLE_COUNTERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
