/*
 * Declares the Retrofit endpoint that fetches a Report for a VIN key.
 */
package com.zenlatia.adminapp.internetservices;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EpicVinApi {
    @GET("api/v1/app/{vinkey}?api_key=YOUR_API_KEY")
    Call<Report> getData(@Path("vinkey") String vinKey);
}
