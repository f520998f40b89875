/*
 * Callback for a tap or long press on a view at a list position.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_stickerview;

import android.view.View;

public interface nerd_ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
