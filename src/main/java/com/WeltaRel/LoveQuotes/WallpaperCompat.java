package com.WeltaRel.LoveQuotes;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperCompat {
    /** Consulted only below API 9, where the "set as" chooser is not wanted. */
    public static boolean useChooser() {
        return false;
    }

    public static boolean hasFallback() {
        return false;
    }

    /** Opens the system's wallpaper picker. */
    public static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
