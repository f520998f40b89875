/*
 * One sticker as Gson reads it from the API. It carries an id, name, photo, display order, owning
 * category_id and a deletion marker, all as Strings with getters only.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_models;

import com.google.gson.annotations.SerializedName;

public class nerd_StickersModel {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("photo")
    private String photo;

    @SerializedName("display_order")
    private String display_order;

    @SerializedName("category_id")
    private String category_id;

    /**
     * Stays null when the key is absent, so any check on it has to handle null before comparing.
     */
    @SerializedName("is_delete")
    private String is_delete;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDisplay_order() {
        return display_order;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getIs_delete() {
        return is_delete;
    }
}
