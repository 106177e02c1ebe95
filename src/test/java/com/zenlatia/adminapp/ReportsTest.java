/*
 * Exercises the report table and the list adapter on a fresh database. The tests cover saving
 * duplicate and incomplete reports, reading reports back newest first, picking rows by id and
 * binding rows into a RecyclerView. Reports are built from lenient JSON through Gson, and each
 * test reads task outcomes from results in the order the callbacks ran.
 */
package com.zenlatia.adminapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenlatia.adminapp.adapter.ReportsAdapter;
import com.zenlatia.adminapp.db.GetReportsTask;
import com.zenlatia.adminapp.db.InsertReportTask;
import com.zenlatia.adminapp.db.ReportTableHelperImpl;
import com.zenlatia.adminapp.internetservices.Report;
import com.zenlatia.adminapp.internetservices.ReportVIN;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportsTest extends AppTestCase {

    /**
     * Gson's lenient parsing accepts unquoted keys and values, so field values can be bare words.
     */
    private static Report report(String json) {
        return new Gson().fromJson(json, Report.class);
    }

    private void save(String vin, String make) throws Exception {
        // For vin V2 and make Tesla this builds {make:Tesla,model:MV2,year:YV2,thumb:TV2}, so
        // every field can be traced back to its VIN.
        run(new InsertReportTask(app, report("{make:" + make + ",model:M" + vin + ",year:Y" + vin
                + ",thumb:T" + vin + "}"), this), vin);
    }

    private ArrayList<ReportVIN> list() throws Exception {
        run(new GetReportsTask(app, this));
        // Returns the last recorded result, which is the list this run's callback just appended.
        return (ArrayList<ReportVIN>) results.get(results.size() - 1);
    }

    @Test
    public void savesAReportOnceAndNoneWithANullField() throws Exception {
        save("V1", "Honda");
        save("V1", "Tesla");
        // With no thumb key, thumb stays null in the Report.
        run(new InsertReportTask(app, report("{make:Kia,model:Rio,year:'2010'}"), this), "V2");
        // The duplicate V1 still reports true, and the report with a null field reports false.
        assertEquals(Arrays.asList(true, true, false), results);

        List<ReportVIN> saved = ReportTableHelperImpl.getInstance(app).getReportsArrayList();
        assertEquals(1, saved.size());
        // The first save of V1 is the one kept; the second did not overwrite it.
        assertEquals("Honda", saved.get(0).getMake());
        assertEquals("V1", saved.get(0).getVincode());
        assertNotNull(saved.get(0).getDate());
    }

    @Test
    public void listsReportsNewestFirstWithEachFieldInPlace() throws Exception {
        save("V1", "Honda");
        save("V2", "Tesla");
        List<ReportVIN> reports = list();
        assertEquals(2, reports.size());
        ReportVIN newest = reports.get(0);
        // On a fresh table the ids run 1, 2, so id 2 is the later save.
        assertEquals(2, newest.getId());
        assertArrayEquals(new String[]{"Tesla", "MV2", "YV2", "TV2", "V2"}, new String[]{
                newest.getMake(), newest.getModel(), newest.getYear(), newest.getThumb(),
                newest.getVincode()});
        assertEquals("V1", reports.get(1).getVincode());
    }

    @Test
    public void picksReportsById() throws Exception {
        save("V1", "Honda");
        save("V2", "Tesla");
        save("V3", "BMW");
        // Ids 1 and 3 are the first and third saves, so the cursor yields V1 and V3.
        Cursor cursor = ReportTableHelperImpl.getInstance(app).getReportList("1", "3");
        List<String> vins = new ArrayList<>();
        while (cursor.moveToNext()) {
            vins.add(cursor.getString(cursor.getColumnIndex("vincode")));
        }
        ReportTableHelperImpl.closeCursor(cursor);
        assertEquals(Arrays.asList("V1", "V3"), vins);
    }

    @Test
    public void showsEachRowAndHandsATappedRowOn() throws Exception {
        save("V1", "Honda");
        save("V2", "Tesla");
        // The thumb is an empty string here; the assertion below expects the grey photo
        // placeholder in its place.
        run(new InsertReportTask(app, report("{make:BMW,model:328i,year:'2012',thumb:''}"), this), "V3");
        ArrayList<ReportVIN> reports = list();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        ReportsAdapter adapter = new ReportsAdapter(activity, this);
        view.setAdapter(adapter);
        adapter.setFiles(reports);
        // Measuring and laying out in a 480 by 800 frame makes the RecyclerView create and bind
        // holders. Without this step, findViewHolderForAdapterPosition finds none.
        view.measure(0, 0);
        view.layout(0, 0, 480, 800);

        RecyclerView.ViewHolder first = view.findViewHolderForAdapterPosition(0);
        assertEquals("BMW 328i", text(first, R.id.make_model));
        assertEquals("VIN V3", text(first, R.id.vin_code));
        assertEquals("Year: 2012", text(first, R.id.cars_year));
        assertEquals(reports.get(0).getDate(), text(first, R.id.date_of_scan));
        ImageView image = first.itemView.findViewById(R.id.imageview);
        assertEquals(R.drawable.ic_photo_grey_600_36dp,
                shadowOf(image.getDrawable()).getCreatedFromResId());
        // Row 0 is green because reset set bindviewcount to 0 and this is the first bind; the next
        // row gets the divider color.
        assertEquals(color(R.color.green), frame(first));
        assertEquals(color(R.color.divider), frame(view.findViewHolderForAdapterPosition(1)));

        view.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click reaches onClicked, which records the tapped ReportVIN as the last result.
        assertEquals(reports.get(1), results.get(results.size() - 1));
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private int color(int id) {
        return ContextCompat.getColor(app, id);
    }

    /**
     * The cast assumes the cv view's background is a plain ColorDrawable; any other drawable
     * throws ClassCastException.
     */
    private static int frame(RecyclerView.ViewHolder holder) {
        return ((ColorDrawable) holder.itemView.findViewById(R.id.cv).getBackground()).getColor();
    }
}
