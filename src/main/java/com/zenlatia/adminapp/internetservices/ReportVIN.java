/*
 * Holds one saved report as final values read back from the table.
 */
package com.zenlatia.adminapp.internetservices;

/**
 * One saved report, a row of local_reports.
 */
public class ReportVIN {

    private final int id;
    private final String year, make, model, thumb, date, vincode;

    /**
     * The parameter order differs from the table's column order: year comes before make and model
     * here. Callers building a ReportVIN from a cursor must pass year first, or the fields get
     * swapped.
     */
    public ReportVIN(int id, String year, String make, String model, String thumb, String date,
                     String vincode) {
        this.id = id;
        this.year = year;
        this.make = make;
        this.model = model;
        this.thumb = thumb;
        this.date = date;
        this.vincode = vincode;
    }

    public int getId() {
        return id;
    }

    public String getYear() {
        return year;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDate() {
        return date;
    }

    public String getVincode() {
        return vincode;
    }
}
