/*
 * Names the local_reports table and its column keys, and declares the insert and query operations
 * over it.
 */
package com.zenlatia.adminapp.db;

import android.database.Cursor;

import com.zenlatia.adminapp.internetservices.Report;

public interface ReportTableHelper {

    String TABLE_NAME="local_reports";
    String ID="_id",MAKE="make",MODEL="model",
            YEAR="year",THUMB="thumb",DATE="date",VINCODE="vincode";

     void insertReport(Report report, String vincode);
     Cursor getReportList();
     Cursor getReportList(String... ids);

}
