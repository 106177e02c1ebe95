/*
 * Runs the whole flow through MainActivity: type a VIN, click look-up, and wait for the saved
 * report to appear as the list's first row. The test then taps that row and checks the toast.
 */
package com.zenlatia.adminapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import epicvin.EpicVinServer;

/** The app's start: MainActivity against the stand-in EpicVIN API from stubs/. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void looksUpSavesListsAndTapsAReport() throws Exception {
        HttpServer server = EpicVinServer.start(0);
        System.setProperty("epicvin.url", "http://localhost:" + server.getAddress().getPort() + "/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView reports = activity.findViewById(R.id.reports);

        ((EditText) activity.findViewById(R.id.vin)).setText("1HGCM82633A004352");
        activity.findViewById(R.id.look_up).performClick();
        // Polls up to 200 times at 50 ms, about ten seconds in all. The download, insert and
        // reload each run on a background thread and post their results to the main looper, which
        // only advances when idled.
        for (int i = 0; i < 200 && reports.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Stopped before the assertions, so a failing assertion doesn't leave the port bound.
        server.stop(0);

        TextView makeModel = reports.getChildAt(0).findViewById(R.id.make_model);
        TextView vin = reports.getChildAt(0).findViewById(R.id.vin_code);
        assertEquals("Honda Accord", makeModel.getText().toString());
        assertEquals("VIN 1HGCM82633A004352", vin.getText().toString());
        reports.getChildAt(0).performClick();
        assertEquals("1HGCM82633A004352", ShadowToast.getTextOfLatestToast());
    }
}
