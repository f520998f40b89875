/*
 * Pairs an int thumbnail with a selection flag; only the flag changes after construction.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_models;

public class nerd_BrokenLightModel {
    private int thumbnail;
    /**
     * Package-private, so classes in this package can also write it directly.
     */
    boolean is_selcted;

    public nerd_BrokenLightModel(int thumbnail, boolean is_selcted) {
        this.thumbnail = thumbnail;
        this.is_selcted = is_selcted;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public boolean get_is_selcted() {
        return is_selcted;
    }

    public void setIs_selcted(boolean is_selcted) {
        this.is_selcted = is_selcted;
    }
}
