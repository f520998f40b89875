/*
 * Describes one frame category as Gson builds it from the sync response. It holds identifying and
 * image fields, a deletion marker and a display order, plus the nested list of frames.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class nerd_FramesCategoryModel {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("photo_url")
    private String photo_url;

    @SerializedName("photo")
    private String photo;

    @SerializedName("dir_name")
    private String dir_name;

    /**
     * This and display_order are Strings, so any flag test or ordering on them needs a string
     * comparison or parsing.
     */
    @SerializedName("is_delete")
    private String is_delete;

    @SerializedName("display_order")
    private String display_order;

    /**
     * Null when the response omits the Frames key, since the field has no initializer.
     */
    @SerializedName("Frames")
    private ArrayList<nerd_FramesModel> framesModels;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDir_name() {
        return dir_name;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getDisplay_order() {
        return display_order;
    }

    public ArrayList<nerd_FramesModel> getFramesModels() {
        return framesModels;
    }
}
