package android.app.wallpaper;

/**
 * Test-only stand-in for an Android 16 class. Robolectric 4.18.1's WallpaperManager shadow names
 * it in its method signatures, and SDK 35 lacks it, so without it WallpaperManager cannot load.
 */
public final class WallpaperDescription {
}
