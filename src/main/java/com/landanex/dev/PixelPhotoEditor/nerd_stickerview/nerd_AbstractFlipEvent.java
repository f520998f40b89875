/*
 * Handles a flip icon's touch. Down and move are ignored, and on finger-up it asks the sticker
 * view to flip the current sticker in the direction the subclass supplies.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_stickerview;

import android.view.MotionEvent;

/**
 * Base class for the flip icon event.
 *
 */

public abstract class nerd_AbstractFlipEvent implements nerd_StickerIconEvent {

    @Override
    public void onActionDown(nerd_StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(nerd_StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(nerd_StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    protected abstract int getFlipDirection();
}
