/*
 * Starts the given intent from the given activity, adding nothing to it.
 */
package com.WeltaRel.LoveQuotes;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
