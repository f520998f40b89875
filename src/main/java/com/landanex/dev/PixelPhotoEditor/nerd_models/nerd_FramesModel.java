/*
 * One frame inside a category, read by Gson. It has its own id, an owning category_id, a name, an
 * order, a photo and a deletion marker, all as Strings.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_models;

import com.google.gson.annotations.SerializedName;

public class nerd_FramesModel {
    @SerializedName("id")
    private String id;

    @SerializedName("category_id")
    private String category_id;

    @SerializedName("name")
    private String name;

    /**
     * Kept as a String, so sorting on it is lexical unless parsed; for example, "10" sorts before
     * "9".
     */
    @SerializedName("display_order")
    private String display_order;

    @SerializedName("photo")
    private String photo;

    @SerializedName("is_delete")
    private String is_delete;

    public String getId() {
        return id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getDisplay_order() {
        return display_order;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIs_delete() {
        return is_delete;
    }
}
