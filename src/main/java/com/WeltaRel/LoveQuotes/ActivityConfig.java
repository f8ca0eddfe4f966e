package com.WeltaRel.LoveQuotes;

import android.content.Context;
import android.util.TypedValue;

public final class ActivityConfig {
    /** The theme's colorPrimary, resolved from the context's theme. */
    public static int resolvePrimaryColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
