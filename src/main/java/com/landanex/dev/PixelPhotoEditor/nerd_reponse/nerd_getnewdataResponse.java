/*
 * Response body of getnewdata: a status and message, a list of app detail records that carry the
 * nested frame and sticker categories, and top-level frame_category and sticker_category strings.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_reponse;

import com.google.gson.annotations.SerializedName;
import com.landanex.dev.PixelPhotoEditor.nerd_models.nerd_AppDetailModel;

import java.util.ArrayList;

public class nerd_getnewdataResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Read from the AppDetail key and null if that key is absent, so check it before indexing.
     */
    @SerializedName("AppDetail")
    private ArrayList<nerd_AppDetailModel> appDetailModels;

    @SerializedName("frame_category")
    private String frame_category;

    @SerializedName("sticker_category")
    private String sticker_category;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<nerd_AppDetailModel> getAppDetailModels() {
        return appDetailModels;
    }

    public String getFrame_category() {
        return frame_category;
    }

    public String getSticker_category() {
        return sticker_category;
    }
}
