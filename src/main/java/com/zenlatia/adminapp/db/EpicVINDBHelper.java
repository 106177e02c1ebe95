/*
 * Opens the local SQLite database that holds saved reports, creating the local_reports table on
 * first use.
 */
package com.zenlatia.adminapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EpicVINDBHelper extends SQLiteOpenHelper {

    public EpicVINDBHelper(Context context) {
        // Version 1 with no cursor factory; onUpgrade is called only when this number rises.
        super(context, "epicvin.db", null, 1);
    }

    /**
     * Columns in the order ReportTableHelperImpl inserts them; a second save of one VIN is ignored.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE local_reports (_id INTEGER PRIMARY KEY, make TEXT, model TEXT,"
                + " year TEXT, thumb TEXT, date TEXT, vincode TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each call goes through SQLiteOpenHelper, which opens the database and runs onCreate when the
     * file is new.
     */
    public SQLiteDatabase getDB() {
        return getWritableDatabase();
    }
}
