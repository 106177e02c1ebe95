/*
 * Builds one database helper when the app process starts and exposes it through a public field.
 */
package com.zenlatia.adminapp;

import android.app.Application;

import com.zenlatia.adminapp.db.EpicVINDBHelper;

public class EpicVINApplication extends Application {

    public EpicVINDBHelper DB_HELPER;

    @Override
    public void onCreate() {
        super.onCreate();
        DB_HELPER = new EpicVINDBHelper(this);
    }
}
