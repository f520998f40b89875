/*
 * Holds one sticker's id, photo and category name. They are set once in the constructor and read
 * back through getters, with no setters.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_models;

public class nerd_StickerStuffModel {
    String id;
    String photo;
    String category_name;

    public nerd_StickerStuffModel(String id, String photo, String category_name) {
        this.id = id;
        this.photo = photo;
        this.category_name = category_name;
    }

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCategory_name() {
        return category_name;
    }
}
