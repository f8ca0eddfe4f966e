/*
 * Shows the bundled asset photos in a scrolling grid, where a tap opens a detail screen and a long
 * press offers "set as wallpaper" and "share". onCreate sizes the grid from the screen and
 * attaches GalleryAdapter, whose PhotoViewHolder sends taps to openDetail and builds a context
 * menu that onContextItemSelected decodes. For wallpaper, the storage permission is checked first,
 * with pendingPosition holding the photo across the asynchronous request, and setWallpaper then
 * either hands a copied file to a "set as" chooser or streams the asset to WallpaperManager.
 * wallpaperPending is shared with WallpaperChangedReceiver, which is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.WeltaRel.LoveQuotes;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acts as the OnIndexItemClickListener handed to GalleryAdapter, so grid taps come back here as
 * openDetail calls.
 */
public class Gallery100890 extends AndromoActivity implements OnIndexItemClickListener {
    /**
     * Both flags are static and read once when the class loads, so PhotoViewHolder can consult
     * them without an activity reference.
     */
    private static boolean wallpaperEnabled = !AppFeatures.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    /**
     * Shared by every instance and used only by isParentReachable.
     */
    private static AndromoActivity.ParentHelper parentHelper = new AndromoActivity.ParentHelper();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    GalleryAdapter adapter;
    /**
     * Set to 2 before a wallpaper permission request; the rationale dialog reads it later when it
     * asks for the permission.
     */
    int permissionRequestCode;
    /**
     * -1 means not resolved yet; onCreate fills it in once.
     */
    int primaryColor = -1;
    private int selectedIndex = -1;
    /**
     * Adapter position of the photo waiting to become wallpaper, kept across the permission
     * request so onRequestPermissionsResult can resume it.
     */
    private int pendingPosition;
    /**
     * True from just before a direct WallpaperManager write until the change broadcast arrives or
     * the write fails.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Both values are computed in onCreate from the display size; the adapter gets the final width
     * as the square thumbnail size.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * 1 gives a grid with spacing; 0 or any other value gives a single-column list.
     */
    private int layoutType = 1;

    private Uri copyAssetToStorage(int position, boolean forWallpaper) {
        Uri uri;
        String fileName;
        String extension;
        String photoPath = getPhotoPath(position);
        File file = null;
        if (!"".equals(photoPath)) {
            uri = Uri.parse(photoPath);
            if (uri != null) {
                String lastPathSegment = uri.getLastPathSegment();
                // The extension keeps its leading dot and is taken from the last dot, so "a.b.jpg"
                // gives ".jpg".
                extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                if (!forWallpaper) {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        extension = ".jpg";
                        fileName = "image";
                    } else {
                        fileName = lastPathSegment;
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    extension = ".jpg";
                    fileName = "wallpaper";
                } else {
                    fileName = "wallpaper";
                }
                // From Froyo on the public Pictures directory comes from the platform; older
                // builds assemble the same path under external storage by hand.
                File saveDirectory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Love Quotes") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Love Quotes");
                if (!saveDirectory.exists()) {
                    saveDirectory.mkdirs();
                }
                String absolutePath = saveDirectory.getAbsolutePath();
                String uniqueFileName = absolutePath != null ? uniqueFileName(absolutePath, fileName, extension) : null;
                Uri fileUri = uniqueFileName != null ? Uri.parse(uniqueFileName) : null;
                if (fileUri != null) {
                    file = new File(fileUri.getPath());
                }
                if (file != null) {
                    try {
                        copyAsset(getResources().getAssets().openFd(photoPath), file);
                        // The scan broadcast asks the media scanner to index the new file so
                        // gallery apps and MediaStore can see it.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy leaves no whole file to register or offer.
                        fileUri = null;
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Looks up the MediaStore image row whose _data column equals the file's absolute path. A
     * match returns the row's content URI, e.g. id 42 gives EXTERNAL_CONTENT_URI/42. Without a
     * match it inserts a row for the file if the file exists and returns the insert result, or
     * returns null if the file is absent.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        // A null cursor and an empty cursor both mean no row; the cursor is closed before the
        // insert path returns.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            if (!file.exists()) {
                return null;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        cursor.close();
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    private static String uniqueFileName(String directory, String baseName, String extension) {
        int i = 0;
        String fileName = baseName + extension;
        for (File file = new File(directory, fileName); file.exists(); file = new File(directory, fileName)) {
            i++;
            fileName = baseName + i + extension;
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Streams the asset into file in 8 KB chunks through buffered streams. On any throwable it
     * closes both streams and rethrows; a failure while closing is thrown in place of the first
     * error.
     */
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 only at the end of the asset; a positive count is written
                // exactly, so the last partial chunk is not padded.
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Throwable th) {
            if (th instanceof IOException) {
                th.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
                throw closeException;
            }
            // Precise rethrow lets this compile under "throws IOException", because the try block
            // throws only IOException or unchecked types.
            throw th;
        }
        try {
            inputStream.close();
            // Closing the output flushes the buffer's remaining bytes; without it the file on disk
            // could miss its tail.
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Maps a grid position to an asset path through the photo_files array, e.g. entry "p1.jpg"
     * gives "Gallery100890/gallery_1/p1.jpg". An empty entry yields "", which every caller treats
     * as no photo. A position outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery100890_photo_files);
        return !"".equals(photoFiles[position]) ? "Gallery100890/gallery_1/" + photoFiles[position] : "";
    }

    /**
     * From Gingerbread on, or when WallpaperCompat.useChooser returns true, this hands off to
     * setAsImage. Otherwise it writes the asset straight to WallpaperManager. wallpaperPending is
     * set before setStream so that the WALLPAPER_CHANGED broadcast it causes shows the success
     * toast; on IOException the flag is reset and a failure toast is shown.
     */
    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.useChooser()) {
                setAsImage(position);
                return;
            }
            String photoPath = getPhotoPath(position);
            if (!"".equals(photoPath)) {
                try {
                    this.wallpaperPending = true;
                    InputStream stream = getResources().getAssets().open(photoPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(stream);
                    } finally {
                        // The asset stream is closed whether or not setStream throws.
                        stream.close();
                    }
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copies the photo to storage, resolves its MediaStore content URI and offers an ATTACH_DATA
     * ("set as") chooser. The method does nothing unless wallpaperEnabled, so the copy is always
     * named from the "wallpaper" base. If the copy or the lookup yields null, nothing is shown. If
     * no activity accepts the chooser, WallpaperCompat's fallback is used when present, or else
     * the asset is written directly as in setWallpaper.
     */
    private void setAsImage(int position) {
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(position);
            if (!"".equals(photoPath)) {
                Uri fileUri = copyAssetToStorage(position, wallpaperEnabled);
                Uri mediaUri = fileUri != null ? findOrInsertMediaUri(this, new File(fileUri.getPath())) : null;
                if (mediaUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The grants let the receiving app open the MediaStore URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The new-task flag goes on the chooser, which is the intent actually started.
                    intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // The fallback takes precedence, and the direct write below runs only when
                        // there is none.
                        if (WallpaperCompat.hasFallback()) {
                            WallpaperCompat.showFallback(this);
                            return;
                        }
                        // No "set as" handler available: set the wallpaper directly
                        try {
                            if (!"".equals(photoPath)) {
                                try {
                                    this.wallpaperPending = true;
                                    InputStream stream = getResources().getAssets().open(photoPath);
                                    try {
                                        WallpaperManager.getInstance(this).setStream(stream);
                                    } finally {
                                        stream.close();
                                    }
                                    getActivityTitleForAnalytics();
                                } catch (IOException e2) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e3) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the detail activity, looked up by class name, with the grid position in
     * "index_position", passed on as received. CLEAR_TOP reuses an instance already on the back
     * stack. If the class cannot be found, the tap does nothing.
     */
    @Override
    public final void openDetail(int position) {
        try {
            Intent intent = new Intent(this, Class.forName("com.WeltaRel.LoveQuotes.Gallery100890_Content"));
            // An existing detail activity on the stack is reused instead of being stacked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery100890_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Delegates to the shared helper with the fixed key "material".
     */
    @Override
    protected boolean isParentReachable() {
        return parentHelper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The item id carries the adapter position set in onCreateContextMenu, and the group id picks
     * the action: 1 wallpaper, 3 share, 2 consumed with no action. An id of NO_POSITION (-1) comes
     * from a holder with no position and goes to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(menuItem);
        }
        switch (menuItem.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // Code and position are stored before any asynchronous branch, because the
                    // dialog and onRequestPermissionsResult both read them later.
                    this.permissionRequestCode = 2;
                    this.pendingPosition = itemId;
                    // With the permission already granted the wallpaper is set at once; otherwise
                    // a rationale dialog or a direct request follows, and the result arrives with
                    // code 2.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int which) {
                                    // Both buttons share this listener, and only the positive one
                                    // requests the permission; cancel leaves pendingPosition set
                                    // without asking.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery100890.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery100890.this.permissionRequestCode);
                                    }
                                }
                            };
                            new AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                        } else {
                            // The literal 2 matches permissionRequestCode and the case handled in
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                        }
                    } else {
                        setWallpaper(this.pendingPosition);
                    }
                }
                return true;
            case 2:
                return true;
            case 3:
                if (shareEnabled) {
                    Intent intent = null;
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    // The stream points at the asset through a content provider URI, so nothing is
                    // copied to storage for sharing. The type is declared as JPEG whatever the
                    // file's extension.
                    sendIntent.setType("image/jpeg");
                    String photoPath = getPhotoPath(itemId);
                    if (!"".equals(photoPath)) {
                        sendIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.WeltaRel.LoveQuotes.provider.FileAssetProvider/" + photoPath));
                        intent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                    }
                    // intent stays null for an empty slot, so no chooser appears.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(menuItem);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        if (this.primaryColor == -1) {
            this.primaryColor = ActivityConfig.resolvePrimaryColor(this);
        }
        setToolbarTitle(R.string.Gallery100890_activity_title);
        this.recyclerView = findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            this.columnWidth = Math.min(defaultDisplay.getWidth() / 3, defaultDisplay.getHeight() / 3);
            this.columnCount = defaultDisplay.getWidth() / this.columnWidth;
            // Comparing the int count with the exact double quotient detects a remainder, which
            // rounds the count up.
            if (this.columnCount < (double) defaultDisplay.getWidth() / this.columnWidth) {
                this.columnCount++;
            }
            this.columnWidth = defaultDisplay.getWidth() / this.columnCount;
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new GalleryAdapter(this, this.columnWidth, this);
            if (this.layoutType == 1) {
                // Spacing is added only in grid mode.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        // The same ad load is repeated in onDelayedAdLoad.
        AdHelper.loadContentAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdHelper.loadContentAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(this.pendingPosition);
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Shows the success toast only while wallpaperPending is set, then clears the flag so later
     * wallpaper changes show no toast.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        private WallpaperChangedReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery100890.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery100890.this.wallpaperPending = false;
            }
        }
    }

    /**
     * Binds thumbnails from the photo_index_files array under the same asset folder, and its
     * length is the item count. A position here is used by the activity to index photo_files, so
     * the two arrays are read position for position.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.PhotoViewHolder> {
        Resources resources;
        private ImageCache imageLoader = null;
        private final LayoutInflater inflater;
        private int columnWidth;
        private OnIndexItemClickListener listener;
        String[] indexFiles;
        int indexFilesId = R.array.Gallery100890_photo_index_files;

        public GalleryAdapter(Context context, int columnWidth, OnIndexItemClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.indexFiles = this.resources.getStringArray(this.indexFilesId);
            this.columnWidth = columnWidth;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return this.indexFiles.length;
        }

        /**
         * The view is tagged with the requested path while a load may still be pending. When the
         * cache returns a drawable at once, it is shown directly and the tag is cleared.
         */
        public final void onBindViewHolder(PhotoViewHolder photoViewHolder, int position) {
            if (photoViewHolder != null && photoViewHolder.thumbnail != null) {
                String assetPath = "Gallery100890/gallery_1/" + this.indexFiles[position];
                ThumbnailTarget target = new ThumbnailTarget(photoViewHolder.thumbnail, assetPath);
                photoViewHolder.thumbnail.setTag(assetPath);
                BitmapDrawable drawable = this.imageLoader.load(assetPath, target);
                if (drawable != null) {
                    photoViewHolder.thumbnail.setImageDrawable(drawable);
                    photoViewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false), this.columnWidth, this.listener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private OnIndexItemClickListener clickListener;

            /**
             * size becomes a square LinearLayout size for the thumbnail. The context menu is
             * registered only when wallpaper or share is enabled, so with both off a long press
             * shows no menu.
             */
            public PhotoViewHolder(View view, int size, OnIndexItemClickListener listener) {
                super(view);
                this.clickListener = listener;
                view.setOnClickListener(this);
                if (Gallery100890.wallpaperEnabled || Gallery100890.shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = view.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(View view) {
                if (this.clickListener != null) {
                    this.clickListener.openDetail(getAdapterPosition());
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                int adapterPosition = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery100890.wallpaperEnabled) {
                    contextMenu.add(1, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery100890.shareEnabled) {
                    contextMenu.add(3, adapterPosition, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
