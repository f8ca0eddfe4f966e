/*
 * Shows one full-size photo from the app's assets. The extra "index_position" picks an entry of
 * the photo-file array, and that name is joined to the gallery folder, decoded, and put into the
 * photo view. Up goes through the base class to the first class named in activity_000_classes. The
 * Up arrow shows only when one of those classes loads and is not this one.
 */
package com.WeltaRel.LoveQuotes;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** The detail screen: the photo at the gallery's "index_position", shown whole. */
public class Gallery100890_Content extends AndromoActivity {
    private static AndromoActivity.ParentHelper parentHelper = new AndromoActivity.ParentHelper();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String[] photoFiles = getResources().getStringArray(R.array.Gallery100890_photo_files);
        // Example: index_position 1 picks photoFiles[1], and a missing extra falls back to 0. The
        // index must lie within the array.
        String assetPath = "Gallery100890/gallery_1/" + photoFiles[getIntent().getIntExtra("index_position", 0)];
        try (InputStream in = getAssets().open(assetPath)) {
            ((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // If the asset cannot be opened or read, the error is only logged and the photo view
            // is left as the layout made it.
            e.printStackTrace();
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getTitle().toString();
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Detail";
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
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentHelper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_detail_main);
    }
}
