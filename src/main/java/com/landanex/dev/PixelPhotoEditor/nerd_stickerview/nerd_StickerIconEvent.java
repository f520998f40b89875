/*
 * Contract for icon touch handling: each phase of a gesture passes the sticker view and the raw
 * MotionEvent to the matching method.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_stickerview;

import android.view.MotionEvent;

/**
 * Callback icons events
 *
 */

public interface nerd_StickerIconEvent {
    void onActionDown(nerd_StickerView stickerView, MotionEvent event);

    void onActionUp(nerd_StickerView stickerView, MotionEvent event);

    void onActionMove(nerd_StickerView stickerView, MotionEvent event);
}
