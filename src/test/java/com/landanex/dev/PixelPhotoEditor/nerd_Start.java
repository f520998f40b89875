/*
 * Test-side helpers that drive the splash as a device would. start_server points the app at a
 * StubServer, launch builds the activity and answers its permission request, run_looper pumps the
 * main looper until the splash settles, and report sums up the screen, preferences, database rows
 * and files. The order is fixed: BASE_URL must be set before launch, and report reads state only
 * after run_looper returns. All launches within one test method share one database, one
 * preferences file and one external storage, which is how repeated launches behave like a single
 * install.
 */
package com.landanex.dev.PixelPhotoEditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;

import com.landanex.dev.PixelPhotoEditor.nerd_activity.nerd_splashActivity;
import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_Constants;
import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_DatabaseHelper;
import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_SharedPreferenceClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the splash under Robolectric, its host here, against the server stand-in,
 * doing the host's part, and prints what the app did. Given several catalogues it launches the
 * splash once for each, in one install:
 * mvn -B test -Dtest=nerd_Start -Dcatalogue=stubs/catalogue/catalogue.json,stubs/catalogue/catalogue-changed.json
 */
@RunWith(RobolectricTestRunner.class)
public class nerd_Start {

    @Test
    public void start() throws Exception {
        // The property holds comma-separated paths; without it only the default catalogue is used.
        String[] catalogues = System.getProperty("catalogue", "stubs/catalogue/catalogue.json").split(",");
        // The first catalogue also seeds the server, and the loop then sets each catalogue, the
        // first included, before its own launch.
        StubServer server = start_server(new File(catalogues[0]));
        try {
            for (String catalogue : catalogues) {
                server.setCatalogue(new File(catalogue));
                // Each launch grants the storage permissions, so the report shows the sync rather
                // than a pending permission request.
                System.out.println("Launch on " + catalogue + ":\n" + report(launch(true).get()));
            }
        } finally {
            // finally stops the server even when a launch or a report throws.
            server.stop();
        }
    }

    /**
     * Starts the server stand-in on a free localhost port and points the app's base URL at it.
     */
    public static StubServer start_server(File catalogue) throws Exception {
        // The second argument is the status text the server puts in its answers. Here it is the
        // app's own success string, while a test builds a server with failure to get an answer the
        // app rejects.
        StubServer server = new StubServer(catalogue, RuntimeEnvironment.getApplication().getString(R.string.success));
        // Must happen before any client is built, since nerd_ApiClient reads BASE_URL on each
        // getClient call.
        nerd_Constants.BASE_URL = server.getBaseUrl();
        return server;
    }

    /**
     * Launches the splash and runs the main looper until it settles. When the splash asks for the
     * storage permissions, grant says whether the user grants them now, or leaves the splash asking.
     */
    public static ActivityController<nerd_splashActivity> launch(boolean grant) throws InterruptedException {
        // Clears Robolectric's record of dialogs, so getLatestDialog in run_looper and report sees
        // only this launch's dialogs.
        ShadowDialog.reset();
        ActivityController<nerd_splashActivity> controller = Robolectric.buildActivity(nerd_splashActivity.class).setup();
        // Null means the splash asked for nothing during setup, so it goes straight to the looper.
        if (shadowOf(controller.get()).getLastRequestedPermission() != null) {
            if (!grant) {
                return controller;
            }
            answer_permissions(controller.get(), PackageManager.PERMISSION_GRANTED);
        }
        run_looper(controller.get());
        return controller;
    }

    /**
     * Answers the splash's permission request with the same result for each permission, as the
     * system's permission screen does: through the activity result that the request started.
     */
    public static void answer_permissions(nerd_splashActivity splash, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // Granting in the shadow application makes later permission checks agree with the answer;
        // a denial leaves the granted set as it was.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // getNextStartedActivityForResult takes that intent off the queue, so each request can be
        // answered once. receiveResult delivers RESULT_OK with the names and results under the
        // platform's keys for permission answers.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
    }

    /**
     * Runs the main looper until the splash opens the next screen or shows a dialog other than a
     * progress dialog, or its progress dialogs are all hidden; at most 20 seconds.
     */
    public static void run_looper(nerd_splashActivity splash) throws InterruptedException {
        // The 20-second limit bounds splashes that never settle. On timeout the method simply
        // returns, and the caller's assertions then report the state.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // idle runs only what is already queued; replies from network threads arrive later,
            // hence the loop and the short sleep.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Reads as isFinishing, or a latest dialog that is hidden or is not a progress dialog.
            // Example: the loader is shown and then dismissed after the sync, and the loop stops.
            // With no dialog at all, the loop runs until the splash finishes or time runs out.
            if (splash.isFinishing() || dialog != null && (!dialog.isShowing() || !(dialog instanceof ProgressDialog))) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /**
     * What the app did: the screen reached or the dialog shown, the saved last_synced, the stored
     * categories with their downloaded flags, and the files saved.
     */
    public static String report(nerd_splashActivity splash) {
        StringBuilder report = new StringBuilder();
        // peek leaves the intent queued, so a test can still call getNextStartedActivity after a
        // report.
        Intent next = shadowOf(splash).peekNextStartedActivity();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (next != null && next.getComponent() != null) {
            report.append("  screen: ").append(next.getComponent().getShortClassName()).append('\n');
        } else if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
            // A showing alert such as No Internet is reported by its title. ProgressDialog is
            // itself an AlertDialog, hence the exclusion above.
            report.append("  dialog: ").append(shadowOf(dialog).getTitle()).append('\n');
        } else {
            report.append("  screen: the splash, settled\n");
        }
        report.append("  last_synced: ").append(new nerd_SharedPreferenceClass(splash).getlast_synced()).append('\n');
        // try-with-resources closes both the helper and the cursor. ids are TEXT, so ORDER BY
        // compares strings, giving "10" before "2".
        try (nerd_DatabaseHelper databaseHelper = new nerd_DatabaseHelper(splash);
             Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("SELECT id, name, is_downloaded FROM sticker_category ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                report.append("  category ").append(cursor.getString(0)).append(' ').append(cursor.getString(1))
                        .append(", is_downloaded ").append(cursor.getString(2)).append('\n');
            }
        }
        files(Environment.getExternalStorageDirectory(), "", report);
        return report.toString();
    }

    private static void files(File folder, String prefix, StringBuilder report) {
        File[] files = folder.listFiles();
        if (files != null) {
            // File ordering is by path name, which keeps the listing the same from run to run.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory()) {
                    // The prefix grows by one folder name per level, so each file is listed with
                    // its path relative to external storage.
                    files(file, prefix + file.getName() + "/", report);
                } else {
                    report.append("  file: ").append(prefix).append(file.getName()).append('\n');
                }
            }
        }
    }
}
