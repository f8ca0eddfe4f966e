package com.WeltaRel.LoveQuotes;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Where ImageCache delivers an image: a view that may have been recycled for another path. */
public final class ThumbnailTarget {
    private final ImageView view;
    private final String assetPath;

    public ThumbnailTarget(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
