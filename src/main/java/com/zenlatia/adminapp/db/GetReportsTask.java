/*
 * Loads every saved report off the main thread. doInBackground reads them through the shared
 * ReportTableHelperImpl, and onPostExecute, on the main thread, passes the list to the Callback,
 * or calls onError when mException is set.
 */
package com.zenlatia.adminapp.db;

import android.content.Context;
import android.os.AsyncTask;

import com.zenlatia.adminapp.internetservices.ReportVIN;

import java.util.ArrayList;

public class GetReportsTask extends AsyncTask<Void, Void, ArrayList<ReportVIN>> {

    private final Context mContext;
    private Exception mException;

    private final Callback mCallback;

    public interface Callback {
        void onCursorSelectingComplete(ArrayList<ReportVIN> reportVINs);

        void onError(Exception e);
    }

    public GetReportsTask(Context context, Callback callback) {

        mContext = context;
        mCallback = callback;

    }

    @Override
    protected void onPostExecute(ArrayList<ReportVIN> reportVINs) {
        super.onPostExecute(reportVINs);
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onCursorSelectingComplete(reportVINs);
        }
    }

    @Override
    protected ArrayList<ReportVIN> doInBackground(Void... params) {

        // Never null: getReportsArrayList always returns a fresh list, empty when the query fails
        // or finds no rows.
        return ReportTableHelperImpl.getInstance(mContext).getReportsArrayList();
    }

}
