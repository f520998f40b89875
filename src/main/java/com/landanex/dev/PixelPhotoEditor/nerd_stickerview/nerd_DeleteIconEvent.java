/*
 * Removes the current sticker when the delete icon is released; down and move events do nothing.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_stickerview;

import android.view.MotionEvent;

public class nerd_DeleteIconEvent implements nerd_StickerIconEvent {

    @Override
    public void onActionDown(nerd_StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(nerd_StickerView stickerView, MotionEvent event) {
        // Runs once per gesture, at release, rather than on every move event.
        stickerView.removeCurrentSticker();
    }

    @Override
    public void onActionMove(nerd_StickerView stickerView, MotionEvent event) {

    }
}
