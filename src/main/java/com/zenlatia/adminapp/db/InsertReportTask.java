/*
 * Saves one Report to the local table off the main thread and reports the outcome on the main
 * thread through the Callback. The report comes through the constructor and the VIN as the first
 * execute argument; the result is false when the insert transaction threw.
 */
package com.zenlatia.adminapp.db;

import android.content.Context;
import android.os.AsyncTask;

import com.zenlatia.adminapp.internetservices.Report;

public class InsertReportTask extends AsyncTask<String, Void, Boolean> {

    private final Context mContext;
    private Exception mException;
    private Report report;

    private final Callback mCallback;

    public interface Callback {
        void onInsertComplete(boolean inserted);

        void onError(Exception e);
    }

    public InsertReportTask(Context context, Report report, Callback callback) {

        mContext = context;
        mCallback = callback;
        this.report = report;


    }

    @Override
    protected void onPostExecute(Boolean retVal) {
        super.onPostExecute(retVal);
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onInsertComplete(retVal);
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {

        // execute must get at least one String, otherwise this index throws.
        String vincode =params[0];
        return ReportTableHelperImpl.getInstance(mContext).insertReportInDB(report,vincode);
    }

}
