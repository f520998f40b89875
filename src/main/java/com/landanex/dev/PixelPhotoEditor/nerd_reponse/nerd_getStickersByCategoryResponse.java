/*
 * Response body of getStickersByCategory: a status and message, a last sync stamp and the stickers
 * for the requested category, filled by Gson and exposed through getters.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_reponse;

import com.google.gson.annotations.SerializedName;
import com.landanex.dev.PixelPhotoEditor.nerd_models.nerd_StickersModel;

import java.util.ArrayList;

public class nerd_getStickersByCategoryResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("last_synced")
    private String last_synced;

    /**
     * Null rather than empty when the response has no Stickers key.
     */
    @SerializedName("Stickers")
    private ArrayList<nerd_StickersModel> stickersModels;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<nerd_StickersModel> getStickersModels() {
        return stickersModels;
    }

    public String getLast_synced() {
        return last_synced;
    }
}
