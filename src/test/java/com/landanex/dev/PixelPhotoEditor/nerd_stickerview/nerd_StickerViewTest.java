/*
 * Drives nerd_StickerView through its icon events by calling onActionUp directly with a null
 * motion event, then checks the sticker list, the current sticker and the sticker matrix.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_stickerview;

import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class nerd_StickerViewTest {

    private final nerd_StickerView stickerView = new nerd_StickerView(RuntimeEnvironment.getApplication());

    private nerd_StickerView.Sticker add_sticker() {
        ColorDrawable drawable = new ColorDrawable(0xffff0000);
        // Bounds of 100 by 50 put the centre at (50, 25), which the flip expectations below depend
        // on.
        drawable.setBounds(0, 0, 100, 50);
        stickerView.addSticker(drawable);
        return stickerView.currentSticker;
    }

    /**
     * Where the sticker's point (10, 10) is drawn after the event.
     */
    private float[] after(nerd_StickerIconEvent event) {
        nerd_StickerView.Sticker sticker = add_sticker();
        // Each call adds a fresh sticker, so every event acts on an untouched matrix.
        event.onActionUp(stickerView, null);
        float[] point = {10, 10};
        sticker.matrix.mapPoints(point);
        return point;
    }

    @Test
    public void flipEventsMirrorTheCurrentStickerAboutItsCentre() {
        // Horizontal: x becomes 100 - 10 = 90. Vertical: y becomes 50 - 10 = 40. Both: (90, 40).
        // The tolerance absorbs float rounding.
        assertArrayEquals(new float[]{90, 10}, after(new nerd_FlipHorizontallyEvent()), 0.001f);
        assertArrayEquals(new float[]{10, 40}, after(new nerd_FlipVerticallyEvent()), 0.001f);
        assertArrayEquals(new float[]{90, 40}, after(new nerd_FlipBothDirectionsEvent()), 0.001f);
    }

    @Test
    public void deleteEventRemovesTheCurrentStickerOnly() {
        nerd_StickerView.Sticker first = add_sticker();
        add_sticker();

        // The second sticker is current, so it is the one removed and the first stays.
        new nerd_DeleteIconEvent().onActionUp(stickerView, null);

        assertEquals(Collections.singletonList(first), stickerView.stickers);
        assertNull(stickerView.currentSticker);
    }

    @Test
    public void eventsOnAViewWithNoStickerDoNothing() {
        // With no sticker added, currentSticker is null and both events must return without
        // throwing.
        new nerd_FlipBothDirectionsEvent().onActionUp(stickerView, null);
        new nerd_DeleteIconEvent().onActionUp(stickerView, null);

        assertTrue(stickerView.stickers.isEmpty());
    }
}
