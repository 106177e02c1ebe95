package com.zenlatia.adminapp.internetservices;

/**
 * The EpicVIN API's JSON body, filled by Gson.
 */
public class Report {

    /**
     * Gson fills these by name; a key missing from the JSON leaves the field null.
     */
    private String make, model, year, thumb;

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getYear() {
        return year;
    }

    public String getThumb() {
        return thumb;
    }
}
