package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Fabric crash reporting SDK, which no registry serves: it only logs the kits
 * that it was given.
 */
public final class Fabric {
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "with " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
        }
    }
}
