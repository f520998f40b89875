/*
 * One sticker category as Gson parses it. It holds identifying, image and ordering fields, a
 * deletion marker and the nested list of stickers, with getters only and every scalar held as a
 * String.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class nerd_StickersCategoryModel {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("photo")
    private String photo;

    @SerializedName("photo_url")
    private String photo_url;

    @SerializedName("display_order")
    private String display_order;

    @SerializedName("dir_name")
    private String dir_name;

    @SerializedName("is_delete")
    private String is_delete;

    /**
     * Filled from the Stickers key and left null, not empty, when that key is missing; the getter
     * returns this same list instance.
     */
    @SerializedName("Stickers")
    private ArrayList<nerd_StickersModel> stickersModels;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getDisplay_order() {
        return display_order;
    }

    public String getDir_name() {
        return dir_name;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public ArrayList<nerd_StickersModel> getStickersModels() {
        return stickersModels;
    }
}
