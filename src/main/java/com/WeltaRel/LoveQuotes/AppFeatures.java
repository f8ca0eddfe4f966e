package com.WeltaRel.LoveQuotes;

public final class AppFeatures {
    /** The app's wallpaper switch: this app offers "Set as wallpaper". */
    public static boolean isWallpaperDisabled() {
        return false;
    }
}
