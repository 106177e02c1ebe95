/*
 * Fetches a Report for one VIN key on a background thread and hands it to a Callback on the main
 * thread. doInBackground makes a blocking call and records any failure in mException.
 * onPostExecute then calls onError if that field is set, and onDownloadComplete otherwise.
 */
package com.zenlatia.adminapp.internetservices;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public class GetApiResponceTask extends AsyncTask<String, Void, Report> {

    private final Context mContext;
    private Exception mException;
    private final Callback mCallback;

    public interface Callback {
        void onDownloadComplete(Report report);

        void onError(Exception e);
    }

    public GetApiResponceTask(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    protected void onPostExecute(Report report) {
        super.onPostExecute(report);
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDownloadComplete(report);
        }
    }

    @Override
    protected Report doInBackground(String... strings) {
        // Only the first argument is read; further keys are ignored.
        String vinkey = strings[0];
        // This empty Report is what gets returned when the call throws IOException.
        Report report = new Report();
        try {
            // getApi() builds a new Retrofit for every task, and execute() blocks this worker
            // thread until the response arrives.
            Response<Report> response = EpicVinApp.getApi().getData(vinkey).execute();
            // body() is null for non-2xx responses, which are reported through onError.
            report = response.body();
            if (!response.isSuccessful()) {
                mException = new HttpException(response);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mException = e;
        }
        return report;

    }
}
