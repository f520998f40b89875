/*
 * Supplies flip direction 1 to the base flip handler on finger-up.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_stickerview;

public class nerd_FlipHorizontallyEvent extends nerd_AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return 1;
    }
}
