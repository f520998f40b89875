/*
 * Holds one app's record from the sync response. Gson fills it through the @SerializedName keys,
 * and with no setters the values are set only during deserialization. It carries sync metadata as
 * strings plus the nested frame and sticker category lists, which in turn hold their frames and
 * stickers.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class nerd_AppDetailModel {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * The JSON key is package, a Java keyword that cannot name a field, hence the different field
     * name and the getpackage getter.
     */
    @SerializedName("package")
    private String app_package;

    @SerializedName("frame_category")
    private String frame_category;

    @SerializedName("sticker_category")
    private String sticker_category;

    @SerializedName("is_update")
    private String is_update;

    @SerializedName("last_synced")
    private String last_synced;

    @SerializedName("FramesCategory")
    private ArrayList<nerd_FramesCategoryModel> framesCategoryModels;

    @SerializedName("StickersCategory")
    private ArrayList<nerd_StickersCategoryModel> stickersCategoryModels;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getpackage() {
        return app_package;
    }

    public String getFrame_category() {
        return frame_category;
    }

    public String getSticker_category() {
        return sticker_category;
    }

    public String getIs_update() {
        return is_update;
    }

    public String getLast_synced() {
        return last_synced;
    }

    public ArrayList<nerd_FramesCategoryModel> getFramesCategoryModels() {
        return framesCategoryModels;
    }

    public ArrayList<nerd_StickersCategoryModel> getStickersCategoryModels() {
        return stickersCategoryModels;
    }
}
