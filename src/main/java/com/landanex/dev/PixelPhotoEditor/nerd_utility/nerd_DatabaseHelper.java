/*
 * Stores the sticker catalogue in two SQLite tables, categories and stickers, keyed by the
 * server's id text with an auto-increment row key beside it. Writes go through insert-or-replace,
 * so syncing the same id again overwrites its row. Reads return raw cursors of whole category rows
 * filtered by the is_downloaded flag, and the caller must close them. Updates and deletes match by
 * id, and since the flag, order and delete columns hold text, comparisons are on strings such as
 * "0" and "1".
 */
package com.landanex.dev.PixelPhotoEditor.nerd_utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stored sticker categories and stickers. The category columns run in the order the splash
 * reads them: 0 row key, 1 id, 2 name, 3 photo, 4 photo_url, 5 dir_name, 6 is_delete,
 * 7 display_order, 8 is_downloaded.
 */
public class nerd_DatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE_STICKER_CATEGORY = "sticker_category";
    private static final String TABLE_STICKERS = "stickers";

    public nerd_DatabaseHelper(Context context) {
        super(context, "nerd_database.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is UNIQUE, which is what makes CONFLICT_REPLACE below work per id. Every other column
        // is TEXT, the flags and display_order included, so sorting by display_order in SQL would
        // compare strings ("10" before "2").
        db.execSQL("CREATE TABLE " + TABLE_STICKER_CATEGORY + " (row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " id TEXT UNIQUE, name TEXT, photo TEXT, photo_url TEXT, dir_name TEXT, is_delete TEXT,"
                + " display_order TEXT, is_downloaded TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_STICKERS + " (row_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " id TEXT UNIQUE, name TEXT, category_id TEXT, photo TEXT, is_delete TEXT,"
                + " display_order TEXT, is_downloaded TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores a category, replacing the stored row of the same id.
     */
    public void insertSticker_category(String id, String name, String photo, String photo_url, String dir_name,
                                       String is_delete, String display_order, String is_downloaded) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("photo", photo);
        values.put("photo_url", photo_url);
        values.put("dir_name", dir_name);
        values.put("is_delete", is_delete);
        values.put("display_order", display_order);
        values.put("is_downloaded", is_downloaded);
        // On a duplicate id SQLite deletes the old row and inserts a new one, so the category gets
        // a fresh row_id each time it is stored again.
        getWritableDatabase().insertWithOnConflict(TABLE_STICKER_CATEGORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores a sticker, replacing the stored row of the same id.
     */
    public void insert_stickers(String id, String name, String category_id, String photo, String is_delete,
                                String display_order, String is_downloaded) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("category_id", category_id);
        values.put("photo", photo);
        values.put("is_delete", is_delete);
        values.put("display_order", display_order);
        values.put("is_downloaded", is_downloaded);
        getWritableDatabase().insertWithOnConflict(TABLE_STICKERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Cursor get_pending_downloaded_stickercat() {
        // The flag is bound as the string "0", which is how it is stored. A row whose flag is null
        // or any other value is in neither this list nor the downloaded one.
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_STICKER_CATEGORY + " WHERE is_downloaded = ?", new String[]{"0"});
    }

    public Cursor get_downloaded_stickercat() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_STICKER_CATEGORY + " WHERE is_downloaded = ?", new String[]{"1"});
    }

    public void update_stickercat_is_downloaded(String id, String is_downloaded) {
        ContentValues values = new ContentValues();
        values.put("is_downloaded", is_downloaded);
        // An id with no stored row updates nothing and raises no error.
        getWritableDatabase().update(TABLE_STICKER_CATEGORY, values, "id = ?", new String[]{id});
    }

    public void delete_stickercat_Category(String id) {
        // Removes only the category row; its stickers in the other table stay until delete_sticker
        // is called for each of them.
        getWritableDatabase().delete(TABLE_STICKER_CATEGORY, "id = ?", new String[]{id});
    }

    public void delete_sticker(String id) {
        getWritableDatabase().delete(TABLE_STICKERS, "id = ?", new String[]{id});
    }
}
