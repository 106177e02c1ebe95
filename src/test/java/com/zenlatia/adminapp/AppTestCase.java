/*
 * Gives each test a clean start and a single recorder. Every callback from the tasks and the
 * adapter appends its argument to results, so tests read outcomes by position, in call order. run
 * blocks until a task finishes and then drains the main looper, so the callback has fired before
 * the test goes on.
 */
package com.zenlatia.adminapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;

import com.zenlatia.adminapp.adapter.ReportsAdapter;
import com.zenlatia.adminapp.db.GetReportsTask;
import com.zenlatia.adminapp.db.InsertReportTask;
import com.zenlatia.adminapp.db.ReportTableHelperImpl;
import com.zenlatia.adminapp.internetservices.GetApiResponceTask;
import com.zenlatia.adminapp.internetservices.Report;
import com.zenlatia.adminapp.internetservices.ReportVIN;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The application from the manifest, a fresh database, and a callback that records. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase implements InsertReportTask.Callback, GetReportsTask.Callback,
        GetApiResponceTask.Callback, ReportsAdapter.Callback {

    protected Application app;
    protected final List<Object> results = new ArrayList<>();

    @Before
    public void reset() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears the static reportTableHelper field by reflection, so no instance from an earlier
        // test, tied to an old application, carries over.
        Field singleton = ReportTableHelperImpl.class.getDeclaredField("reportTableHelper");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Reset here so the first row bound in a test gets the green frame.
        ReportsAdapter.bindviewcount = 0;
    }

    /** Runs the task as the app does and delivers its result on the main thread. */
    @SafeVarargs
    protected static <P> void run(AsyncTask<P, ?, ?> task, P... params) throws Exception {
        // get waits up to ten seconds for the background work and throws TimeoutException if it
        // takes longer.
        task.execute(params).get(10, TimeUnit.SECONDS);
        // onPostExecute is posted to the main looper, so idling the looper is what delivers the
        // callback into results.
        shadowOf(getMainLooper()).idle();
    }

    @Override
    public void onInsertComplete(boolean inserted) {
        results.add(inserted);
    }

    @Override
    public void onCursorSelectingComplete(ArrayList<ReportVIN> reportVINs) {
        results.add(reportVINs);
    }

    @Override
    public void onDownloadComplete(Report report) {
        results.add(report);
    }

    @Override
    public void onClicked(ReportVIN reportVIN) {
        results.add(reportVIN);
    }

    @Override
    public void onError(Exception e) {
        results.add(e);
    }
}
