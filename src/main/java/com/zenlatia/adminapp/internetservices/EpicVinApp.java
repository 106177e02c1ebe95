package com.zenlatia.adminapp.internetservices;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EpicVinApp {
    private static EpicVinApi epicVinApi;
    private static Retrofit retrofit;

    /**
     * Each call builds a new Retrofit and proxy, replacing both fields. Retrofit requires the base
     * URL to end with a slash; it is the system property epicvin.url, else the EpicVIN server's.
     */
    public static EpicVinApi getApi() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("epicvin.url", "https://www.epicvin.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        epicVinApi = retrofit.create(EpicVinApi.class);
        return epicVinApi;
    }
}
