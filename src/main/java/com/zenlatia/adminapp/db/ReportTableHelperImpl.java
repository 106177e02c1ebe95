/*
 * Single SQLite access point for the local report table, obtained through getInstance, which
 * lazily builds one instance over the database owned by the application's DB helper.
 * insertReportInDB wraps insertReport in a transaction and turns any exception into false.
 * getReportsArrayList runs the newest-first query, converts the cursor into ReportVIN objects and
 * closes it. The query methods log failures and return a null cursor instead of throwing.
 */
package com.zenlatia.adminapp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zenlatia.adminapp.EpicVINApplication;
import com.zenlatia.adminapp.internetservices.Report;
import com.zenlatia.adminapp.internetservices.ReportVIN;

import java.util.ArrayList;
import java.util.Date;

public class ReportTableHelperImpl implements ReportTableHelper {

    private static final String TAG = ReportTableHelperImpl.class.getSimpleName();

    private SQLiteDatabase db;
    private static ReportTableHelperImpl reportTableHelper;

    public ReportTableHelperImpl(Context context) {


        // The application object must be an EpicVINApplication, or this cast throws
        // ClassCastException.
        EpicVINDBHelper dbHelper = ((EpicVINApplication) context.getApplicationContext()).DB_HELPER;
        db = dbHelper.getDB();


    }

    /**
     * Synchronized so two background tasks cannot build separate instances; once one exists, later
     * context arguments are ignored.
     */
    public static synchronized ReportTableHelperImpl getInstance(Context context) {

        if (reportTableHelper == null)
            reportTableHelper = new ReportTableHelperImpl(context);

        return reportTableHelper;

    }

    /**
     * Accepts null and logs, rather than rethrows, a failure while closing.
     */
    public static void closeCursor(Cursor cursor) {

        if (cursor != null) {
            try {
                cursor.close();

            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

    }

    public boolean insertReportInDB(Report report, String vincode){

        try {
            // setTransactionSuccessful runs only if insertReport returns normally; endTransaction
            // in finally then commits, or rolls back when an exception skipped it.
            db.beginTransaction();
            reportTableHelper.insertReport(report,vincode);
            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
            return false;
        } finally {
            db.endTransaction();
        }
    }


    @Override
    public void insertReport(Report report, String vincode) {


        // Positional VALUES, so the seven parameters follow the table's column order; OR IGNORE
        // drops a row that breaks a constraint without an error, and the caller still gets true.
        String sql = "INSERT OR IGNORE INTO " +TABLE_NAME + " VALUES " + "(?,?,?,?,?,?,?);";

        SQLiteStatement insert = db.compileStatement(sql);

        // With a null report the statement is compiled and closed with nothing inserted, and
        // insertReportInDB still returns true.
        if (report != null) {
            insert.clearBindings();


            // Parameter 1, the _id slot, is never bound, so SQLite receives NULL for it.
            // bindString throws on a null value, so a report with, say, a null thumb is rolled
            // back and reported as false.
            insert.bindString(2, report.getMake());
            insert.bindString(3, report.getModel());
            insert.bindString(4, report.getYear());
            insert.bindString(5, report.getThumb());

            // The scan date is stored as Date.toString() text in the default time zone, and the
            // adapter shows it unchanged.
            insert.bindString(6, new Date().toString());
            insert.bindString(7, vincode);
            insert.execute();
        }
        insert.close();

    }

    @Override
    public Cursor getReportList() {

        // Sorted by _id descending, so the newest insert comes first.
        StringBuilder sqlQuery = new StringBuilder("SELECT * FROM " + ReportTableHelper.TABLE_NAME +" order by _id DESC" );
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlQuery.toString(), null);

        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));

        }
        return cursor;
    }
    @Override
    public Cursor getReportList(String... ids) {

        // Appends one placeholder per id, so three ids give "IN (?,?,?)", and the ids are passed
        // as bind arguments.
        StringBuilder sqlQuery = new StringBuilder("SELECT * FROM " + ReportTableHelper.TABLE_NAME + " WHERE " + ReportTableHelper.ID + " IN (");

        for (int i = 0; i < ids.length; i++) {
            sqlQuery.append("?");
            if (i != ids.length - 1) {
                sqlQuery.append(",");
            }
        }

        sqlQuery.append(")");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlQuery.toString(), ids);

        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));

        }
        return cursor;
    }


    public ArrayList<ReportVIN> getReportsArrayList() {

        // The cursor may be null if the query failed; getReportsFromCursor handles that.
        return getReportsFromCursor(reportTableHelper.getReportList());
    }

    private ArrayList<ReportVIN> getReportsFromCursor(Cursor cursor) {
        ArrayList<ReportVIN> reportVINs = new ArrayList<>();

        try {
            // A null or empty cursor yields an empty list.
            if (cursor != null && cursor.getCount() >= 1) {


                // Indexes are looked up once by name. getColumnIndex returns -1 for an absent
                // column, which makes the getters below throw; that is caught after the loop.
                int _id = cursor.getColumnIndex(ID);
                int make = cursor.getColumnIndex(MAKE);
                int model = cursor.getColumnIndex(MODEL);
                int year = cursor.getColumnIndex(YEAR);
                int thumb = cursor.getColumnIndex(THUMB);
                int date = cursor.getColumnIndex(DATE);
                int vincode = cursor.getColumnIndex(VINCODE);



                while (cursor.moveToNext()) {


                    int ID = cursor.getInt(_id);
                    String MAKE = cursor.getString(make);
                    String MODEL = cursor.getString(model);

                    String YEAR = cursor.getString(year);
                    String THUMB = cursor.getString(thumb);
                    String DATE = cursor.getString(date);
                    String VINCODE = cursor.getString(vincode);



                    // Argument order is id, year, make, model, thumb, date, vincode, which differs
                    // from the column order above.
                    ReportVIN reportVIN = new ReportVIN(ID, YEAR, MAKE, MODEL, THUMB, DATE, VINCODE);

                    reportVINs.add(reportVIN);


                }


            }

        } catch (Exception ex) {
            // Rows read before a failure stay in the returned list.
            Log.e(TAG, Log.getStackTraceString(ex));

        } finally {

            // The cursor is closed here in every case, so callers of getReportsArrayList never
            // hold it.
            closeCursor(cursor);
        }
        return reportVINs;
    }
}
