/*
 * Wraps two progress dialogs for one Context, plus the file layout under an app folder on external
 * storage that is named from R.string.app_name. The loader is created once and reused across show
 * and hide, while the download dialog is built anew by each show_download_progress, and
 * set_progress then updates it.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import com.landanex.dev.PixelPhotoEditor.R;

import java.io.File;

/**
 * The splash's dialogs and the app's sticker files on external storage: the category covers in
 * one folder, and each category's stickers in a folder named by its dir_name.
 */
public class nerd_GlobalClass {

    private final Context context;
    private ProgressDialog loader;
    private ProgressDialog download_progress;

    public nerd_GlobalClass(Context context) {
        this.context = context;
    }

    public void showloader() {
        // Built on first use and kept, so repeated show and hide pairs reuse one non-cancelable
        // dialog.
        if (loader == null) {
            loader = new ProgressDialog(context);
            loader.setMessage("Please wait");
            loader.setCancelable(false);
        }
        loader.show();
    }

    public void hideloader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    public void show_download_progress(String message) {
        download_progress = new ProgressDialog(context);
        download_progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        download_progress.setMessage(message);
        download_progress.setMax(100);
        download_progress.setCancelable(false);
        download_progress.show();
    }

    /**
     * Must follow show_download_progress, because download_progress is null until then. The value
     * is on the 0 to 100 scale set by setMax.
     */
    public void set_progress(int percent) {
        download_progress.setProgress(percent);
    }

    private File app_dir() {
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
    }

    /**
     * The folder where the category covers are saved, made when missing.
     */
    public String get_stickercat_dir() {
        File dir = new File(app_dir(), "sticker_category");
        // mkdirs also makes the app folder if it is missing. Its result is not checked, so the
        // path is returned whether or not the folder exists afterwards.
        dir.mkdirs();
        return dir.getPath();
    }

    public void delete_sticker_catimage(String photo) {
        new File(get_stickercat_dir(), photo).delete();
    }

    /**
     * Deletes a category's sticker folder with its files.
     */
    public void delete_sticker_cat(String dir_name) {
        File dir = new File(app_dir(), dir_name);
        // listFiles gives null when the folder is missing, so a missing folder does nothing.
        // File.delete removes only files and empty folders, which is why the entries are deleted
        // before the folder.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    public void delete_sticker(String dir_name, String photo) {
        new File(new File(app_dir(), dir_name), photo).delete();
    }
}
