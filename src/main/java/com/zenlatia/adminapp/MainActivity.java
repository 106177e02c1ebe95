/*
 * Each look-up click starts a chain of three background tasks. The first is the API call for the
 * trimmed VIN. onDownloadComplete then inserts that report under the stored vin, and
 * onInsertComplete reloads every saved report into the adapter. The list is also loaded once when
 * the screen is created. Errors from the tasks come back through onError as a short toast of the
 * exception message.
 */
package com.zenlatia.adminapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlatia.adminapp.adapter.ReportsAdapter;
import com.zenlatia.adminapp.db.GetReportsTask;
import com.zenlatia.adminapp.db.InsertReportTask;
import com.zenlatia.adminapp.internetservices.GetApiResponceTask;
import com.zenlatia.adminapp.internetservices.Report;
import com.zenlatia.adminapp.internetservices.ReportVIN;

import java.util.ArrayList;

/**
 * Looks up the typed VIN, saves the report and lists the saved ones, newest first.
 */
public class MainActivity extends Activity implements ReportsAdapter.Callback,
        GetApiResponceTask.Callback, InsertReportTask.Callback, GetReportsTask.Callback {

    private ReportsAdapter adapter;
    /**
     * Kept between the click and onDownloadComplete because the downloaded Report carries no VIN.
     * A second click before the download finishes overwrites it, so the earlier report would be
     * saved under the newer VIN.
     */
    private String vin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final EditText vinEdit = findViewById(R.id.vin);
        RecyclerView reports = findViewById(R.id.reports);
        reports.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportsAdapter(this, this);
        reports.setAdapter(adapter);
        findViewById(R.id.look_up).setOnClickListener(v -> {
            vin = vinEdit.getText().toString().trim();
            new GetApiResponceTask(this, this).execute(vin);
        });
        new GetReportsTask(this, this).execute();
    }

    @Override
    public void onDownloadComplete(Report report) {
        new InsertReportTask(this, report, this).execute(vin);
    }

    @Override
    public void onInsertComplete(boolean inserted) {
        if (!inserted) {
            Toast.makeText(this, R.string.not_saved, Toast.LENGTH_SHORT).show();
        }
        // The adapter never resets it: the newest row, bound first, gets the green frame.
        ReportsAdapter.bindviewcount = 0;
        // Runs even when the save failed, so the list shows whatever the table actually holds.
        new GetReportsTask(this, this).execute();
    }

    @Override
    public void onCursorSelectingComplete(ArrayList<ReportVIN> reportVINs) {
        adapter.setFiles(reportVINs);
    }

    @Override
    public void onClicked(ReportVIN reportVIN) {
        // A tap only toasts the VIN of the tapped row.
        Toast.makeText(this, reportVIN.getVincode(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
