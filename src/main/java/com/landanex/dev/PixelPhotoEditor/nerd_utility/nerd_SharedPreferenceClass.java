/*
 * Reads and writes two strings in the app's private nerd_preferences file: last_synced, the sync
 * marker, and sticker_category.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_utility;

import android.content.Context;
import android.content.SharedPreferences;

public class nerd_SharedPreferenceClass {

    private final SharedPreferences sharedPreferences;

    public nerd_SharedPreferenceClass(Context context) {
        sharedPreferences = context.getSharedPreferences("nerd_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The server's time of the last sync; empty before the first one.
     */
    public String getlast_synced() {
        return sharedPreferences.getString("last_synced", "");
    }

    public void set_last_synced(String last_synced) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getlast_synced that follows sees the new value.
        sharedPreferences.edit().putString("last_synced", last_synced).apply();
    }

    public void set_sticker_category(String sticker_category) {
        sharedPreferences.edit().putString("sticker_category", sticker_category).apply();
    }
}
