/*
 * Checks the splash's start-up end to end against a StubServer reading catalogue JSON files: the
 * first sync, a later sync with a change list, pending cover downloads, offline handling, the
 * permission loop and rejected server answers. setUp starts the server on the default catalogue
 * before each test and opens the database the splash writes to. Tests then switch catalogues with
 * setCatalogue, launch through nerd_Start and read the database, preferences and files directly.
 * Robolectric gives each test method fresh app data, while launches within one method share it,
 * which is how later-launch cases are built.
 */
package com.landanex.dev.PixelPhotoEditor.nerd_activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.landanex.dev.PixelPhotoEditor.nerd_Start;
import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_Constants;
import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_DatabaseHelper;
import com.landanex.dev.PixelPhotoEditor.nerd_utility.nerd_SharedPreferenceClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class nerd_splashActivityTest {

    /**
     * The catalogue whose changes a launch after the first sync applies.
     */
    private static final File CHANGED = new File("stubs/catalogue/catalogue-changed.json");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fixed folder name under which the app's files are expected; covers is the sticker_category
     * folder inside it, as nerd_GlobalClass lays it out.
     */
    private final File app_dir = new File(Environment.getExternalStorageDirectory(), "PixelPhotoEditor");
    private final File covers = new File(app_dir, "sticker_category");
    private StubServer server;
    private nerd_DatabaseHelper databaseHelper;

    @Before
    public void setUp() throws Exception {
        server = nerd_Start.start_server(new File("stubs/catalogue/catalogue.json"));
        databaseHelper = new nerd_DatabaseHelper(app);
    }

    @After
    public void tearDown() {
        // Closing the helper and stopping the server after each test frees the database connection
        // and the port before the next setUp.
        databaseHelper.close();
        server.stop();
    }

    private static void assertOpensNextScreen(nerd_splashActivity splash) {
        // getNextStartedActivity removes the intent it returns, so a second call in the same test
        // sees the next intent or null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(nerd_AdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * The ids of the downloaded categories, in order.
     */
    private String downloaded_ids() {
        StringBuilder ids = new StringBuilder();
        try (Cursor cursor = databaseHelper.get_downloaded_stickercat()) {
            while (cursor.moveToNext()) {
                // Column 1 is id in the category rows, following the column order the helper
                // documents.
                ids.append(cursor.getString(1));
            }
        }
        // Sorting the characters makes the result independent of row order. It reads correctly
        // only while every id is one character, as in the catalogues used here.
        char[] sorted = ids.toString().toCharArray();
        Arrays.sort(sorted);
        return new String(sorted);
    }

    /**
     * The network of a Wi-Fi-only device: it has no mobile network info.
     */
    private void network(boolean connected) {
        ConnectivityManager connectivityManager = app.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Setting no active network clears the others, so it goes first.
        shadowOf(connectivityManager).setActiveNetworkInfo(connected ? wifi : null);
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }

    /**
     * Checks that the splash hid its loader and stays, with nothing synced.
     */
    private void assertStays(nerd_splashActivity splash) {
        // launch reset the dialog record, so this is a dialog of the current launch. It must exist
        // and be hidden; a null here throws and fails the test.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // An empty last_synced means no sync was recorded, the same as before the first launch.
        assertEquals("", new nerd_SharedPreferenceClass(app).getlast_synced());
    }

    @Test
    public void firstLaunchStoresEveryCategoryDownloadsTheCoversAndOpensTheNextScreen() throws Exception {
        // Fresh app data and granted permissions, so the full first sync runs against
        // catalogue.json.
        nerd_splashActivity splash = nerd_Start.launch(true).get();

        assertOpensNextScreen(splash);
        // Categories 1, 2 and 3 from the default catalogue, each marked downloaded.
        assertEquals("123", downloaded_ids());
        assertEquals("2026-12-02 09:30:00", new nerd_SharedPreferenceClass(app).getlast_synced());
        // Read straight from the private preferences file with mode 0, because the preferences
        // class has no getter for this key.
        assertEquals("3", app.getSharedPreferences("nerd_preferences", 0).getString("sticker_category", null));
        for (String cover : new String[]{"hearts.png", "stars.png", "faces.png"}) {
            assertTrue(cover, new File(covers, cover).isFile());
        }
    }

    @Test
    public void laterLaunchAppliesTheChangeListAndDownloadsTheNewCovers() throws Exception {
        // This launch performs the first sync, so the one below is a later launch.
        nerd_Start.launch(true);
        // Stickers that another screen stored and saved.
        databaseHelper.insert_stickers("11", "Red heart", "1", "heart_red.png", "0", "1", "1");
        databaseHelper.insert_stickers("12", "Pink heart", "1", "heart_pink.png", "0", "2", "1");
        File pink_heart = new File(app_dir, "hearts/heart_pink.png");
        File stars = new File(app_dir, "stars");
        // Each step must return true, so none of these may exist yet; && stops at the first false.
        assertTrue(pink_heart.getParentFile().mkdirs() && pink_heart.createNewFile() && stars.mkdirs());
        assertTrue(new File(stars, "star_gold.png").createNewFile());
        // Switched after the first sync, so the second launch receives the change list.
        server.setCatalogue(CHANGED);

        nerd_splashActivity splash = nerd_Start.launch(true).get();

        assertOpensNextScreen(splash);
        // 1 and 3 stay, 2 is removed and 4 is added: 1, 3, 4 sorted gives 134.
        assertEquals("134", downloaded_ids());
        assertEquals("2026-12-10 12:00:00", new nerd_SharedPreferenceClass(app).getlast_synced());
        assertTrue(new File(covers, "leaves.png").isFile());
        // Removing category 2 deletes its cover and its sticker folder, file included; sticker 12
        // is removed from hearts/ as well.
        assertFalse(new File(covers, "stars.png").exists());
        assertFalse(stars.exists());
        assertFalse(pink_heart.exists());
        // Sticker 12 is gone while sticker 11 of the same category stays, so removal works per
        // sticker, not per category.
        try (Cursor stickers = databaseHelper.getReadableDatabase().rawQuery("SELECT id FROM stickers ORDER BY id", null)) {
            assertEquals(1, stickers.getCount());
            assertTrue(stickers.moveToNext());
            assertEquals("11", stickers.getString(0));
        }
    }

    @Test
    public void pendingDownloadsOfAnEarlierLaunchAreDoneBeforeTheChangeList() throws Exception {
        // Setting last_synced makes this launch count as a later one without any first sync.
        new nerd_SharedPreferenceClass(app).set_last_synced("2026-12-02 09:30:00");
        // Flag "0" makes category 3 pending; its photo_url points at the server's images/ path,
        // where the cover is fetched from.
        databaseHelper.insertSticker_category("3", "Faces", "faces.png", server.getBaseUrl() + "images/", "faces", "0", "3", "0");
        server.setCatalogue(CHANGED);

        nerd_splashActivity splash = nerd_Start.launch(true).get();

        assertOpensNextScreen(splash);
        assertTrue(new File(covers, "faces.png").isFile());
        // Category 4 comes only with the change list, which waits for a later launch.
        assertEquals("3", downloaded_ids());

        // A pending cover that the server lacks fails, and the next screen still opens; it stays pending.
        databaseHelper.insertSticker_category("5", "Moons", "moons.png", server.getBaseUrl() + "images/", "moons", "0", "5", "0");
        assertOpensNextScreen(nerd_Start.launch(true).get());
        assertEquals("3", downloaded_ids());
    }

    @Test
    public void offlineShowsNoInternetUntilSomethingIsStored() throws Exception {
        network(false);
        // Offline with nothing stored, the splash shows No Internet instead of syncing.
        nerd_splashActivity splash = nerd_Start.launch(true).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        nerd_Start.run_looper(splash);
        assertTrue(splash.isFinishing());

        splash = nerd_Start.launch(true).get();
        // Retry while still offline brings the same dialog back and downloads nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        nerd_Start.run_looper(splash);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        assertEquals("No Internet", shadowOf(again).getTitle());
        assertEquals("", downloaded_ids());

        network(true);
        // The same dialog's Retry now finds the network and runs the full first sync.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        nerd_Start.run_looper(splash);
        assertOpensNextScreen(splash);
        assertEquals("123", downloaded_ids());

        network(false);
        // With categories stored, an offline launch skips the dialog and opens the next screen.
        assertOpensNextScreen(nerd_Start.launch(true).get());
    }

    @Test
    public void permissionsAreAskedUntilGrantedThenTheStartUpChoiceRuns() throws Exception {
        network(false);
        // launch(false) returns with the request unanswered, so the test answers it step by step.
        nerd_splashActivity splash = nerd_Start.launch(false).get();
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(nerd_Constants.PERMISSIONS, first.requestedPermissions);
        // After a plain refusal the system may ask again; after "Don't ask again" it refuses at once.
        for (String permission : nerd_Constants.PERMISSIONS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        nerd_Start.answer_permissions(splash, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest second = shadowOf(splash).getLastRequestedPermission();
        // A denial while a rationale may still be shown makes the splash ask again, which gives a
        // new request object.
        assertNotSame(first, second);
        for (String permission : nerd_Constants.PERMISSIONS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        nerd_Start.answer_permissions(splash, PackageManager.PERMISSION_DENIED);
        // Without a rationale the splash asks no more and stays open.
        assertSame(second, shadowOf(splash).getLastRequestedPermission());
        assertFalse(splash.isFinishing());

        // Granted while offline with nothing stored: No Internet, whose Retry syncs once the network is back.
        splash = nerd_Start.launch(false).get();
        nerd_Start.answer_permissions(splash, PackageManager.PERMISSION_GRANTED);
        nerd_Start.run_looper(splash);
        network(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        nerd_Start.run_looper(splash);
        assertOpensNextScreen(splash);
        assertEquals("123", downloaded_ids());

        // Granted while offline, with categories downloaded and none pending: the next screen opens.
        shadowOf(app).denyPermissions(nerd_Constants.PERMISSIONS);
        network(false);
        // denyPermissions above makes this launch ask again, so the grant path runs with
        // categories already stored.
        splash = nerd_Start.launch(false).get();
        nerd_Start.answer_permissions(splash, PackageManager.PERMISSION_GRANTED);
        nerd_Start.run_looper(splash);
        assertOpensNextScreen(splash);
    }

    @Test
    public void serverAnswerOtherThanSuccessHidesTheLoaderAndStays() throws Exception {
        // Two temporary catalogues: one whose package differs from the app's, and one with no
        // fields at all.
        File other_app = File.createTempFile("catalogue", ".json");
        Files.write(other_app.toPath(), "{\"package\": \"another.app\", \"StickersCategory\": []}".getBytes());
        File unreadable = File.createTempFile("catalogue", ".json");
        Files.write(unreadable.toPath(), "{}".getBytes());
        // Granting beforehand keeps the permission request out of these cases.
        shadowOf(app).grantPermissions(nerd_Constants.PERMISSIONS);

        // 404 for another app's package, then 500 for a catalogue that the server can't read.
        server.setCatalogue(other_app);
        assertStays(nerd_Start.launch(true).get());
        server.setCatalogue(unreadable);
        assertStays(nerd_Start.launch(true).get());

        // 200 with a status other than success.
        server.stop();
        // A new server whose status text is failure; BASE_URL is pointed at its port, since the
        // old server is stopped.
        server = new StubServer(new File("stubs/catalogue/catalogue.json"), "failure");
        nerd_Constants.BASE_URL = server.getBaseUrl();
        assertStays(nerd_Start.launch(true).get());
    }
}
