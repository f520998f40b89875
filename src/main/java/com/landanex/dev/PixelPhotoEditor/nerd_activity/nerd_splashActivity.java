/*
 * Runs the app's start-up screen. It makes sure the listed permissions are granted, checks for a
 * network, syncs sticker category data from the server into the local database and preferences,
 * downloads any category images still pending, and then hands off to nerd_AdActivity. The stored
 * last_synced value picks the path: when it is empty, getFramesByPackage does a first full fetch;
 * otherwise getnewdata asks for changes since that value. Both fetches end in download_new, which
 * either starts get_pending_stickercat or goes straight to set_intent. The API callbacks share the
 * responsecode, status, message and model fields, and the download callbacks share the two
 * counters.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.landanex.dev.PixelPhotoEditor.R;
import com.landanex.dev.PixelPhotoEditor.nerd_api.nerd_ApiClient;
import com.landanex.dev.PixelPhotoEditor.nerd_api.nerd_ApiInterface;
import com.landanex.dev.PixelPhotoEditor.nerd_models.nerd_AppDetailModel;
import com.landanex.dev.PixelPhotoEditor.nerd_models.nerd_FramesCategoryModel;
import com.landanex.dev.PixelPhotoEditor.nerd_models.nerd_StickersCategoryModel;
import com.landanex.dev.PixelPhotoEditor.nerd_reponse.nerd_getFramesByPackageResponse;
import com.landanex.dev.PixelPhotoEditor.nerd_reponse.nerd_getnewdataResponse;
import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_Constants;
import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_DatabaseHelper;
import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_GlobalClass;
import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_SharedPreferenceClass;
import com.zplesac.connectionbuddy.ConnectionBuddy;
import com.zplesac.connectionbuddy.ConnectionBuddyConfiguration;
import com.zplesac.connectionbuddy.interfaces.NetworkRequestCheckListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class nerd_splashActivity extends AppCompatActivity {

    /**
     * Percentage of pending category images finished so far. It is recomputed on each successful
     * download and passed to the progress dialog.
     */
    int downloaded_stuff_percent = 0;
    /**
     * Count of finished downloads, successful or failed, in the current get_pending_stickercat
     * run. It is compared with the cursor's row count to decide when to move on.
     */
    int downloaded_stuff_count = 0;

    nerd_DatabaseHelper databaseHelper;
    nerd_GlobalClass globalModelClass;
    nerd_SharedPreferenceClass sharedPreferenceClass;
    ArrayList<nerd_AppDetailModel> appDetailModels;
    ArrayList<nerd_StickersCategoryModel> stickerCategoryModels;
    ArrayList<nerd_FramesCategoryModel> framesCategoryModels;
    /**
     * Last HTTP code, status text and message from whichever API callback ran most recently; both
     * fetch methods write these same fields.
     */
    int responsecode;
    String status, message;
    /**
     * Sync marker from the latest successful response. It is stored in preferences, and getnewdata
     * sends it back to ask only for later changes.
     */
    String last_synced;
    String frame_photo_url;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.AppTheme1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.nerd_activity_splash);

        // ConnectionBuddy must be initialised before hasNetworkConnection is called below.
        ConnectionBuddyConfiguration configuration = new ConnectionBuddyConfiguration.Builder(this).build();
        ConnectionBuddy.getInstance().init(configuration);

        // These helpers are created before the permission check because the network callbacks here
        // and in onRequestPermissionsResult both use them.
        databaseHelper = new nerd_DatabaseHelper(this);
        sharedPreferenceClass = new nerd_SharedPreferenceClass(this);
        globalModelClass = new nerd_GlobalClass(this);

        // If any permission is missing, start-up waits for onRequestPermissionsResult; otherwise
        // the network check starts now.
        if (!hasPermissions(this, nerd_Constants.PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, nerd_Constants.PERMISSIONS, nerd_Constants.REQUEST_CODE_GETPERMISSION);
        } else {
            ConnectionBuddy.getInstance().hasNetworkConnection(new NetworkRequestCheckListener() {
                @Override
                public void onResponseObtained() {
                    // An empty last_synced means no sync has finished yet, so a full fetch is
                    // made. With a marker, pending image downloads are finished first, and a
                    // change request is sent only when none remain.
                    if (sharedPreferenceClass.getlast_synced().isEmpty()) {
                        getFramesByPackage();
                    } else {
                        Cursor cursor = databaseHelper.get_pending_downloaded_stickercat();
                        if (cursor.getCount() > 0) {
                            get_pending_stickercat(cursor);
                        } else {
                            getnewdata();
                        }
                        cursor.close();
                    }
                }

                @Override
                public void onNoResponse() {
                    // Offline, the app can still go on if get_downloaded_stickercat returns at
                    // least one row. The cursor is needed only for its count, so it is closed at
                    // once.
                    Cursor downloaded = databaseHelper.get_downloaded_stickercat();
                    int downloaded_count = downloaded.getCount();
                    downloaded.close();
                    if (downloaded_count > 0) {
                        set_intent();
                    } else {
                        Log.e("here","no res");
                        final AlertDialog.Builder al = new AlertDialog.Builder(nerd_splashActivity.this);
                        al.setTitle("No Internet");
                        al.setMessage("You need to Turn internet ON");
                        // Not cancelable, so the user must pick Retry or Exit to leave the dialog.
                        al.setCancelable(false);
                        al.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                                // Retry checks mobile and Wi-Fi state directly and runs the same
                                // start-up choice as a successful network check. If neither is
                                // connected, the same dialog is shown again. A device without a
                                // mobile radio has no mobile network info.
                                if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED ||
                                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {

                                    if (sharedPreferenceClass.getlast_synced().isEmpty()) {
                                        getFramesByPackage();
                                    } else {
                                        Cursor cursor = databaseHelper.get_pending_downloaded_stickercat();
                                        if (cursor.getCount() > 0) {
                                            get_pending_stickercat(cursor);
                                        } else {
                                            getnewdata();
                                        }
                                        cursor.close();
                                    }
                                } else {
                                    al.show();
                                }
                            }
                        });
                        al.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Exit goes through onBackPressed, which by default finishes the
                                // splash activity.
                                onBackPressed();

                            }
                        });
                        al.show();
                    }
                }
            });

        }
    }


    /**
     * Returns false at the first permission that is not granted, and true otherwise. Below Android
     * 6.0 (API 23), or with a null context or array, no check is made and the result is true,
     * because before API 23 permissions are granted at install. Example: with two permissions
     * where only the second is denied, the loop passes the first and returns false on the second.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {

                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any exception thrown while handling the result is printed and not rethrown, so the
        // splash screen stays as it is.
        try {
            // Asks again until every permission in the list is granted. Only then does the network
            // check and start-up sequence run. After "Don't ask again" the system would refuse a
            // new request at once, so none is made.
            if (!hasPermissions(this, nerd_Constants.PERMISSIONS)) {
                // Only the rationale flag of the first permission in the list decides whether to
                // ask again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, nerd_Constants.PERMISSIONS[0])) {
                    ActivityCompat.requestPermissions(this, nerd_Constants.PERMISSIONS, nerd_Constants.REQUEST_CODE_GETPERMISSION);
                }
            } else {
                // Same network check and branching as in onCreate, now that every permission is
                // granted.
                ConnectionBuddy.getInstance().hasNetworkConnection(new NetworkRequestCheckListener() {
                    @Override
                    public void onResponseObtained() {
                        if (sharedPreferenceClass.getlast_synced().isEmpty()) {
                            getFramesByPackage();
                        } else {
                            Cursor cursor = databaseHelper.get_pending_downloaded_stickercat();
                            if (cursor.getCount() > 0) {
                                get_pending_stickercat(cursor);
                            } else {
                                getnewdata();
                            }
                            cursor.close();
                        }
                    }

                    @Override
                    public void onNoResponse() {
                        // Same offline rule as in onCreate: go on only when at least one
                        // downloaded category row exists.
                        Cursor downloaded = databaseHelper.get_downloaded_stickercat();
                        int downloaded_count = downloaded.getCount();
                        downloaded.close();
                        if (downloaded_count > 0) {
                            set_intent();
                        } else {
                            final AlertDialog.Builder al = new AlertDialog.Builder(nerd_splashActivity.this);
                            al.setTitle("No Internet");
                            al.setMessage("You need to Turn internet ON");
                            al.setCancelable(false);
                            al.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                    NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                                    if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED ||
                                            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                                        if (sharedPreferenceClass.getlast_synced().isEmpty()) {
                                            getFramesByPackage();
                                        } else {
                                            Cursor cursor = databaseHelper.get_pending_downloaded_stickercat();
                                            if (cursor.getCount() > 0) {
                                                get_pending_stickercat(cursor);
                                            } else {
                                                getnewdata();
                                            }
                                            cursor.close();
                                        }
                                    } else {
                                        al.show();
                                    }
                                }
                            });
                            al.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();

                                }
                            });
                            al.show();
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Performs the first full sync with the app's package name and the platform value "android".
     * Retrofit delivers the callbacks on the main thread, so they can use preferences, the
     * database and the loader directly. On a 200 with a success status, the first app detail entry
     * supplies the sync marker, the sticker category value and the category list. Each category is
     * inserted, and then download_new fetches the images.
     */
    public void getFramesByPackage() {
        globalModelClass.showloader();
        nerd_ApiInterface apiInterface = nerd_ApiClient.getClient().create(nerd_ApiInterface.class);
        Call<nerd_getFramesByPackageResponse> call = apiInterface.getFramesByPackage(getPackageName(),"android");
        call.enqueue(new Callback<nerd_getFramesByPackageResponse>() {
            @Override
            public void onResponse(@NonNull Call<nerd_getFramesByPackageResponse> call, @NonNull Response<nerd_getFramesByPackageResponse> response) {
                // Each branch other than a successful 200 only hides the loader. Nothing moves on
                // from there, so the splash stays on screen.
                responsecode = response.code();
                if (responsecode == nerd_Constants.API_RESPONSE200) {
                    Log.e("res", String.valueOf(responsecode));
                    status = response.body().getStatus();
                    message = response.body().getMessage();
                    // The body's status is compared with the app's success string resource; any
                    // other status counts as a failure here.
                    if (status.equals(getString(R.string.success))) {
                        Log.e("sucess", message);
                        appDetailModels = response.body().getAppDetailModels();
                        // Only the first entry of the app detail list is read.
                        stickerCategoryModels = appDetailModels.get(0).getStickersCategoryModels();
                        last_synced = appDetailModels.get(0).getLast_synced();
                        sharedPreferenceClass.set_last_synced(last_synced);
                        sharedPreferenceClass.set_sticker_category(appDetailModels.get(0).getSticker_category());
                        // Each category is stored with a final "0". Once its image downloads,
                        // update_stickercat_is_downloaded writes "1" for that id.
                        for (int i = 0; i < stickerCategoryModels.size(); i++) {
                            databaseHelper.insertSticker_category(stickerCategoryModels.get(i).getId(),
                                    stickerCategoryModels.get(i).getName(),
                                    stickerCategoryModels.get(i).getPhoto(),
                                    stickerCategoryModels.get(i).getPhoto_url(),
                                    stickerCategoryModels.get(i).getDir_name(),
                                    stickerCategoryModels.get(i).getIs_delete(),
                                    stickerCategoryModels.get(i).getDisplay_order(),
                                    "0");
                        }
                        // The loader is hidden before download_new, which may then show the
                        // download progress dialog.
                        globalModelClass.hideloader();
                        download_new();

                    } else {
                        globalModelClass.hideloader();
                    }
                } else if (responsecode == nerd_Constants.API_RESPONSE204) {
                    globalModelClass.hideloader();
                } else if (responsecode == nerd_Constants.API_RESPONSE404) {
                    globalModelClass.hideloader();
                } else if (responsecode == nerd_Constants.API_RESPONSE406) {
                    globalModelClass.hideloader();
                } else {
                    globalModelClass.hideloader();
                }
            }

            @Override
            public void onFailure(@NonNull Call<nerd_getFramesByPackageResponse> call, @NonNull Throwable t) {
                globalModelClass.hideloader();
                t.printStackTrace();
            }

        });
    }

    /**
     * Performs an incremental sync. The stored last_synced marker is sent along with the package
     * name so the server returns only changes. A successful response updates both preference
     * values and then applies the category and sticker changes to the database and the stored
     * files.
     */
    public void getnewdata() {
        globalModelClass.showloader();
        nerd_ApiInterface apiInterface = nerd_ApiClient.getClient().create(nerd_ApiInterface.class);
        Call<nerd_getnewdataResponse> call = apiInterface.getnewdata(getPackageName(),sharedPreferenceClass.getlast_synced(),"android");
        call.enqueue(new Callback<nerd_getnewdataResponse>() {
            @Override
            public void onResponse(@NonNull Call<nerd_getnewdataResponse> call, @NonNull Response<nerd_getnewdataResponse> response) {
                responsecode = response.code();
                if (responsecode == nerd_Constants.API_RESPONSE200) {
                    status = response.body().getStatus();
                    message = response.body().getMessage();
                    if (status.equals(getString(R.string.success))) {
                        appDetailModels = response.body().getAppDetailModels();
                        stickerCategoryModels = appDetailModels.get(0).getStickersCategoryModels();
                        last_synced = appDetailModels.get(0).getLast_synced();
                        sharedPreferenceClass.set_last_synced(last_synced);
                        sharedPreferenceClass.set_sticker_category(appDetailModels.get(0).getSticker_category());
                        for (int i = 0; i < stickerCategoryModels.size(); i++) {
                            // A category flagged is_delete "1" loses its database row, its sticker
                            // directory and its category image, and its sticker list is not read.
                            // Any other category is inserted, and each of its stickers is then
                            // deleted or inserted on its own flag. Example: a kept category with
                            // three stickers, one flagged "1", gives one sticker delete, which
                            // removes the row and the file in that category's directory, and two
                            // inserts.
                            if (stickerCategoryModels.get(i).getIs_delete().equals("1")){
                                databaseHelper.delete_stickercat_Category(stickerCategoryModels.get(i).getId());
                                globalModelClass.delete_sticker_cat(stickerCategoryModels.get(i).getDir_name());
                                globalModelClass.delete_sticker_catimage(stickerCategoryModels.get(i).getPhoto());
                            }else {
                                databaseHelper.insertSticker_category(stickerCategoryModels.get(i).getId(),
                                        stickerCategoryModels.get(i).getName(),
                                        stickerCategoryModels.get(i).getPhoto(),
                                        stickerCategoryModels.get(i).getPhoto_url(),
                                        stickerCategoryModels.get(i).getDir_name(),
                                        stickerCategoryModels.get(i).getIs_delete(),
                                        stickerCategoryModels.get(i).getDisplay_order(),
                                        "0");
                                for (int j=0; j<stickerCategoryModels.get(i).getStickersModels().size(); j++){
                                    if (stickerCategoryModels.get(i).getStickersModels().get(j).getIs_delete().equals("1")){
                                        databaseHelper.delete_sticker(stickerCategoryModels.get(i).getStickersModels().get(j).getId());
                                        globalModelClass.delete_sticker(stickerCategoryModels.get(i).getDir_name(),stickerCategoryModels.get(i).getStickersModels().get(j).getPhoto());
                                    }else {
                                        // Kept stickers are inserted with a final "0", like the
                                        // categories.
                                        databaseHelper.insert_stickers(stickerCategoryModels.get(i).getStickersModels().get(j).getId(),
                                                stickerCategoryModels.get(i).getStickersModels().get(j).getName(),
                                                stickerCategoryModels.get(i).getStickersModels().get(j).getCategory_id(),
                                                stickerCategoryModels.get(i).getStickersModels().get(j).getPhoto(),
                                                stickerCategoryModels.get(i).getStickersModels().get(j).getIs_delete(),
                                                stickerCategoryModels.get(i).getStickersModels().get(j).getDisplay_order(),
                                                "0");
                                    }
                                }
                            }

                        }
                        download_new();
                    }else {
                        // Unlike the first sync, a 200 response with a non-success status still
                        // goes on to download_new.
                        download_new();
                    }
                   // The loader is hidden only after download_new has been called.
                   globalModelClass.hideloader();
                } else if (responsecode == nerd_Constants.API_RESPONSE204) {
                    globalModelClass.hideloader();
                } else if (responsecode == nerd_Constants.API_RESPONSE404) {
                    globalModelClass.hideloader();
                } else if (responsecode == nerd_Constants.API_RESPONSE406) {
                   globalModelClass.hideloader();
                } else {
                    globalModelClass.hideloader();
                }
            }

            @Override
            public void onFailure(@NonNull Call<nerd_getnewdataResponse> call, @NonNull Throwable t) {
                // A failed request only hides the loader, so the splash stays on screen.
                globalModelClass.hideloader();
                t.printStackTrace();
            }

        });
    }

    /**
     * Shared last step of both syncs. With at least one pending category it starts the downloads;
     * otherwise it opens nerd_AdActivity at once.
     */
    public void download_new() {
        Cursor cursor=databaseHelper.get_pending_downloaded_stickercat();
        if (cursor.getCount()>0){
            get_pending_stickercat(cursor);
        }else {
            set_intent();
        }
        cursor.close();
    }

    /**
     * Starts one PRDownloader job for each cursor row, each saving into the sticker category
     * directory. The jobs run asynchronously, so this method returns before they finish.
     * Navigation happens from the callbacks once the finished count equals the row count.
     */
    public void get_pending_stickercat(final Cursor cursor) {
        // Reset so a count left over from an earlier run cannot end this run early.
        downloaded_stuff_count = 0;
        if (cursor.getCount()>=0){
            globalModelClass.show_download_progress("Downloading sticker please wait");
        }
        while (cursor.moveToNext()){
            // Column 1 holds the category id that is later marked as downloaded. The URL is column
            // 4 followed by column 3, and column 3 is also the saved file name. The id is held in
            // a final local so each listener keeps its own row's id.
            final int download_id=Integer.parseInt(cursor.getString(1));
            PRDownloader.download(cursor.getString(4)+cursor.getString(3), globalModelClass.get_stickercat_dir(), cursor.getString(3))
                    .build()
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {

                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            downloaded_stuff_count++;
                            // Integer division. With 4 rows, the third completion gives 3 * 100 /
                            // 4 = 75, and the last one gives 100.
                            downloaded_stuff_percent = (downloaded_stuff_count * 100) / cursor.getCount();
                            globalModelClass.set_progress(downloaded_stuff_percent);
                            // Only a successful download sets the flag to "1".
                            databaseHelper.update_stickercat_is_downloaded(String.valueOf(download_id),"1");
                            // Whichever callback brings the count to the row total, success or
                            // error, opens nerd_AdActivity.
                            if (downloaded_stuff_count == cursor.getCount()) {
                                set_intent();
                            }
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // A failed download still counts toward the number of finished
                            // downloads; its category stays pending for a later launch.
                            downloaded_stuff_count++;
                            if (downloaded_stuff_count == cursor.getCount()) {
                                set_intent();
                            }
                        }
                    });
        }
        cursor.close();
    }

    @Override
    protected void onStop() {
        // Closes the database helper when the activity is no longer visible. The null check covers
        // a helper that was never assigned.
        if (databaseHelper != null) {
            databaseHelper.close();
        }
        super.onStop();
    }

    /**
     * Finishes the splash before starting nerd_AdActivity, so the splash is not left in the back
     * stack. finish only schedules the close, so startActivity still runs from this context.
     */
    public void set_intent(){
        finish();
        startActivity(new Intent(this,nerd_AdActivity.class));
    }
}
