/*
 * Declares the Retrofit endpoints for syncing app content: a data sync keyed by package, last sync
 * stamp and OS, a sticker fetch for one category, and a frame fetch by package and OS.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_api;

import com.landanex.dev.PixelPhotoEditor.nerd_reponse.nerd_getFramesByPackageResponse;
import com.landanex.dev.PixelPhotoEditor.nerd_reponse.nerd_getStickersByCategoryResponse;
import com.landanex.dev.PixelPhotoEditor.nerd_reponse.nerd_getnewdataResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface nerd_ApiInterface {

    /**
     * Every argument is sent as a URL query parameter on a POST with no body, and Retrofit drops
     * any parameter whose value is null.
     */
    @POST("getnewdata?")
    Call<nerd_getnewdataResponse> getnewdata(
            @Query("package") String app_package,
            @Query("last_synced") String last_synced,
            @Query("os") String os
    );

    @POST("getStickersByCategory?")
    Call<nerd_getStickersByCategoryResponse> getStickersByCategory(
            @Query("sticker_cat_id") String sticker_cat_id
    );

    @POST("getFramesByPackage?")
    Call<nerd_getFramesByPackageResponse> getFramesByPackage(
            @Query("package") String app_package,
            @Query("os") String os
    );
}
