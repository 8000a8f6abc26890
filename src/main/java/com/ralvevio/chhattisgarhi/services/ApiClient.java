package com.ralvevio.chhattisgarhi.services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that ApiService runs on, with Gson mapping the bodies.
 */
public class ApiClient {
    /**
     * The video server: the stand-in in stubs/ on this machine. Tests point it at their own server.
     */
    public static String BASE_URL = "http://localhost:8089/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
