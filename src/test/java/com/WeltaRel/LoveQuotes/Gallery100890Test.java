/*
 * Drives the gallery app under Robolectric, starting from its launcher activity. It checks the
 * thumbnail grid, tapping into the detail screen and going back Up, and saving a photo as
 * wallpaper with and without a "set as" app and through the storage permission flow. It also
 * checks sharing through the asset provider and ImageCache's delivery rules. Shown pictures are
 * matched by comparing the centre pixel of a decoded asset with that of the shown bitmap, and
 * saved files are matched byte for byte against the asset.
 */
package com.WeltaRel.LoveQuotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Gallery100890Test {
    /**
     * The same text is used for grants, denials and rationale switches, and is compared with the
     * requested permissions.
     */
    private static final String WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does: the package's MAIN/LAUNCHER activity. */
    private Gallery100890 launch() {
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest. setup()
        // then runs create, start and resume, so the grid is laid out before the test reads it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Gallery100890.class, intent).setup().get();
    }

    private static View item(Gallery100890 gallery, int position) {
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // works only for items visible after setup.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-press menu of a thumbnail: picks the entry with the given title. */
    private static void chooseFromContextMenu(Gallery100890 gallery, int position, int titleId) {
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        // createContextMenu fills the builder through the view's own context-menu creation, the
        // same path a long press takes.
        item(gallery, position).createContextMenu(menu);
        assertEquals(gallery.getString(R.string.photo_context_menu_title), menu.getHeaderTitle());
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.getTitle().equals(gallery.getString(titleId))) {
                // Selection goes through the activity's onContextItemSelected, which must report
                // the item as handled.
                assertTrue(gallery.onContextItemSelected(menuItem));
                return;
            }
        }
        throw new AssertionError("no menu entry " + gallery.getString(titleId));
    }

    private byte[] asset(String name) throws IOException {
        try (InputStream in = app.getAssets().open("Gallery100890/gallery_1/" + name)) {
            return in.readAllBytes();
        }
    }

    private static int colour(Bitmap bitmap) {
        // Samples the middle pixel; for a 120 by 80 bitmap that is (60, 40).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int assetColour(String name) throws IOException {
        byte[] bytes = asset(name);
        return colour(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    /** Lets ImageCache's decoding thread finish and its hand-over run on the main looper. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Waits at most 200 rounds of 10 ms, about two seconds. Each round idles the main looper
        // so a posted hand-over can run, and the loop ends as soon as the view has a drawable.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launcherShowsTitleAndAThumbnailPerPhoto() throws Exception {
        Gallery100890 gallery = launch();
        Toolbar toolbar = gallery.findViewById(R.id.toolbar);
        assertEquals("Love Quotes Gallery", toolbar.getTitle());
        assertEquals(0, gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // One child per photo: the grid lays out three thumbnails at once.
        assertEquals(3, recycler.getChildCount());
        ImageView thumbnail = item(gallery, 2).findViewById(R.id.thumbnail);
        awaitImage(thumbnail);
        assertEquals(assetColour("thumb_3.jpg"), colour(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));
        // Confirms that the first and third thumbnails differ, so the colour check above proves
        // the right position was loaded.
        assertNotEquals(assetColour("thumb_1.jpg"), assetColour("thumb_3.jpg"));
        // ThumbnailTarget clears the tag after delivering, so a null tag shows the image came
        // through it.
        assertNull(thumbnail.getTag());
    }

    @Test
    public void tapOpensThatPhotoAndUpReturnsToTheGrid() throws Exception {
        Gallery100890 gallery = launch();
        item(gallery, 1).performClick();
        Intent detail = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery100890_Content.class.getName(), detail.getComponent().getClassName());
        // Position 1 travels as "index_position", which the detail screen uses to pick photo_2.jpg
        // below.
        assertEquals(1, detail.getIntExtra("index_position", -1));
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Building the detail activity from the captured intent decodes the photo synchronously in
        // onCreate, so no waiting is needed.
        Gallery100890_Content content = Robolectric.buildActivity(Gallery100890_Content.class, detail).setup().get();
        ImageView photo = content.findViewById(R.id.photo);
        assertEquals(assetColour("photo_2.jpg"), colour(((BitmapDrawable) photo.getDrawable()).getBitmap()));
        assertTrue((content.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Home goes through AndromoActivity's Up handling: it starts a CLEAR_TOP intent for the
        // first parent class, then calls finish().
        shadowOf(content).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(content).getNextStartedActivity();
        assertEquals(Gallery100890.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(content.isFinishing());
    }

    private static File wallpaperFile(String name) {
        // Saved wallpapers go to a "Love Quotes" folder under the public Pictures directory.
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Love Quotes"), name);
    }

    @Test
    public void setAsWallpaperSavesThePhotoAndOffersItsMediaStoreRow() throws Exception {
        // Granting the permission first lets the save run without any dialog.
        shadowOf(app).grantPermissions(WRITE_STORAGE);
        Gallery100890 gallery = launch();
        chooseFromContextMenu(gallery, 0, R.string.photo_context_menu_wallpaper);
        File saved = wallpaperFile("wallpaper.jpg");
        assertArrayEquals(asset("photo_1.jpg"), Files.readAllBytes(saved.toPath()));
        // The started activity is a chooser whose EXTRA_INTENT holds the ATTACH_DATA request.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The first MediaStore insert records the saved file's path in its "_data" column.
        assertEquals(saved.getAbsolutePath(), shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("_data"));
        // Stripping the trailing row id, for example ".../images/media/7" to ".../images/media",
        // checks that the data URI is a row of external images.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), attach.getData().toString().replaceFirst("/[0-9]+$", ""));

        chooseFromContextMenu(gallery, 1, R.string.photo_context_menu_wallpaper);
        // A second save does not overwrite the first; it is written as wallpaper1.jpg.
        assertArrayEquals(asset("photo_2.jpg"), Files.readAllBytes(wallpaperFile("wallpaper1.jpg").toPath()));
    }

    @Test
    public void withNoSetAsAppTheWallpaperIsSetDirectlyAndToastedOnce() throws Exception {
        shadowOf(app).grantPermissions(WRITE_STORAGE);
        Gallery100890 gallery = launch();
        // With activity checks on, starting an intent that no activity resolves throws. So there
        // is no "set as" app, and the wallpaper is set directly.
        shadowOf(app).checkActivities(true);
        chooseFromContextMenu(gallery, 2, R.string.photo_context_menu_wallpaper);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(assetColour("photo_3.jpg"), colour(wallpaper));
        // Nothing is toasted until the system reports the change.
        assertEquals(0, ShadowToast.shownToastCount());
        // Two WALLPAPER_CHANGED broadcasts, each delivered by idling the main looper, must still
        // give only one toast.
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storagePermissionIsAskedForBeforeTheWallpaperIsSet() throws Exception {
        Gallery100890 gallery = launch();
        ShadowActivity shadow = shadowOf(gallery);
        // Makes the app explain the request in a dialog before asking for the permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_STORAGE, true);
        chooseFromContextMenu(gallery, 1, R.string.photo_context_menu_wallpaper);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(gallery.getString(R.string.file_save_permission_request),
                ((android.widget.TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Declining the rationale must leave the permission unrequested.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getLastRequestedPermission());
        chooseFromContextMenu(gallery, 1, R.string.photo_context_menu_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting requests only WRITE_EXTERNAL_STORAGE, with request code 2.
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{WRITE_STORAGE}, shadow.getLastRequestedPermission().requestedPermissions);
        // Robolectric records the system permission dialog as an activity started with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());

        // A result of -1 (denied) must start nothing. A result of 0 (granted) resumes the pending
        // save of position 1 into wallpaper.jpg.
        gallery.onRequestPermissionsResult(2, new String[]{WRITE_STORAGE}, new int[]{-1});
        assertNull(shadow.getNextStartedActivity());
        shadowOf(app).grantPermissions(WRITE_STORAGE);
        gallery.onRequestPermissionsResult(2, new String[]{WRITE_STORAGE}, new int[]{0});
        assertNotNull(shadow.getNextStartedActivity());
        assertArrayEquals(asset("photo_2.jpg"), Files.readAllBytes(wallpaperFile("wallpaper.jpg").toPath()));

        // When no rationale is wanted, a fresh activity asks for the permission straight away,
        // with the same request code.
        shadowOf(app).denyPermissions(WRITE_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_STORAGE, false);
        Gallery100890 fresh = launch();
        chooseFromContextMenu(fresh, 0, R.string.photo_context_menu_wallpaper);
        assertEquals(2, shadowOf(fresh).getLastRequestedPermission().requestCode);
    }

    @Test
    public void shareStreamsThePhotoThroughTheAssetProvider() throws Exception {
        Gallery100890 gallery = launch();
        // Position 2 shares photo_3.jpg as image/jpeg inside a chooser.
        chooseFromContextMenu(gallery, 2, R.string.photo_context_menu_share);
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content resolver asks FileAssetProvider for the type and opens the stream through
        // its openAssetFile, so both checks run the provider.
        assertEquals("image/jpeg", app.getContentResolver().getType(stream));
        try (InputStream in = app.getContentResolver().openAssetFileDescriptor(stream, "r").createInputStream()) {
            assertArrayEquals(asset("photo_3.jpg"), in.readAllBytes());
        }
    }

    @Test
    public void imageCacheSkipsRecycledViewsThenAnswersFromMemory() throws Exception {
        String path = "Gallery100890/gallery_1/photo_1.jpg";
        ImageView recycled = new ImageView(app);
        // Tagged for another path, as a recycled view would be, so its target must ignore the
        // delivered image.
        recycled.setTag("Gallery100890/gallery_1/photo_3.jpg");
        ImageView waiting = new ImageView(app);
        waiting.setTag(path);
        ImageCache cache = ImageCache.getInstance(app);
        assertNull(cache.load(path, new ThumbnailTarget(recycled, path)));
        // Both calls miss the cache and return null.
        assertNull(cache.load(path, new ThumbnailTarget(waiting, path)));
        awaitImage(waiting);
        // The recycled view gets nothing, while the waiting view gets the drawable and has its tag
        // cleared.
        assertNull(recycled.getDrawable());
        assertNull(waiting.getTag());
        // A third load is answered from memory at once, returning the cached drawable rather than
        // null.
        assertEquals(assetColour("photo_1.jpg"), colour(cache.load(path, new ThumbnailTarget(waiting, path)).getBitmap()));
    }
}
