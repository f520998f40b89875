/*
 * Pairs an id with a PhotoFilter from the photo filter library and a selection flag. Getters
 * expose the id and filter, and setIs_selcted toggles the flag.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_models;

import com.uvstudio.him.photofilterlibrary.PhotoFilter;

public class nerd_EffectModel {
    /**
     * These fields are package-private and writable within this package.
     */
    String id;
    PhotoFilter photoFilter;
    boolean is_selcted;

    public nerd_EffectModel(String id, PhotoFilter photoFilter, boolean is_selcted) {
        this.id = id;
        this.photoFilter = photoFilter;
        this.is_selcted = is_selcted;
    }

    public String getId() {
        return id;
    }

    public PhotoFilter getPhotoFilter() {
        return photoFilter;
    }

    public boolean get_is_selcted() {
        return is_selcted;
    }

    public void setIs_selcted(boolean is_selcted) {
        this.is_selcted = is_selcted;
    }
}
