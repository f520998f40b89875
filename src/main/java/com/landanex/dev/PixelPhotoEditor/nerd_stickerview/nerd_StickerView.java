/*
 * Keeps an ordered list of stickers and paints them in that order, so later ones cover earlier
 * ones. Adding, flipping and removing all work on currentSticker and then call invalidate, which
 * makes onDraw repaint the whole list.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows stickers, each a drawable drawn through its own matrix. The current sticker is the one
 * added last; the icon events flip or remove it.
 */
public class nerd_StickerView extends View {

    /**
     * Drawing order: index 0 is painted first and ends up under the rest.
     */
    final List<Sticker> stickers = new ArrayList<>();
    /**
     * Null before the first add and after a removal; while it is null, flips and removals return
     * at once.
     */
    Sticker currentSticker;

    public nerd_StickerView(Context context) {
        super(context);
    }

    public void addSticker(Drawable drawable) {
        currentSticker = new Sticker(drawable);
        stickers.add(currentSticker);
        invalidate();
    }

    /**
     * Mirrors the current sticker about its centre: horizontally for 1, vertically for 2, both for 3.
     */
    public void flipCurrentSticker(int direction) {
        if (currentSticker == null) {
            return;
        }
        Rect bounds = currentSticker.drawable.getBounds();
        // preScale applies the mirror in the drawable's own coordinates, before any transform
        // already in the matrix, so the pivot is the centre of the bounds. Example: bounds
        // 0,0,100,50 and direction 1 give a scale of (-1, 1) about (50, 25), which moves x 10 to
        // 90.
        currentSticker.matrix.preScale((direction & 1) != 0 ? -1 : 1, (direction & 2) != 0 ? -1 : 1,
                bounds.exactCenterX(), bounds.exactCenterY());
        invalidate();
    }

    public void removeCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            // save and restore keep one sticker's matrix from carrying over to the next sticker.
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
    }

    static class Sticker {
        final Drawable drawable;
        final Matrix matrix = new Matrix();

        Sticker(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
