/*
 * Supplies flip direction 3 to the base flip handler, which applies it on release.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_stickerview;

public class nerd_FlipBothDirectionsEvent extends nerd_AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return 3;
    }
}
