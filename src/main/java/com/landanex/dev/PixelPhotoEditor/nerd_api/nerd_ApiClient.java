/*
 * Builds the Retrofit client that the app's API interfaces are created from, with Gson turning
 * JSON bodies into response objects; every call makes a fresh instance from whatever BASE_URL
 * holds then.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_api;

import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class nerd_ApiClient {

    /**
     * A Retrofit on the server's base URL, read at each call so that a changed setting applies.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(nerd_Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
