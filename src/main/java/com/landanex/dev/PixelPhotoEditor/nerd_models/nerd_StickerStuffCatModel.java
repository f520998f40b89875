/*
 * Holds one sticker category entry: id, photo, category name and a selection flag.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_models;

public class nerd_StickerStuffCatModel {
    private String id;
    private String photo;
    /**
     * The only field with a setter, so selection can change while the id, photo and name stay
     * fixed.
     */
    private boolean is_selcted;
    private String cat_name;

    public nerd_StickerStuffCatModel(String id, String photo, boolean is_selcted, String cat_name) {
        this.id = id;
        this.photo = photo;
        this.is_selcted = is_selcted;
        this.cat_name = cat_name;
    }

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCat_name() {
        return cat_name;
    }

    public boolean getIs_selcted() {
        return is_selcted;
    }

    public void setIs_selcted(boolean is_selcted) {
        this.is_selcted = is_selcted;
    }
}
