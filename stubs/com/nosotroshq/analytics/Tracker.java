package com.nosotroshq.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics service: it logs each screen view instead of sending it. */
public final class Tracker {
    public static void screen(Context context, String trackingId, String screenName) {
        Log.i("Tracker", trackingId + " screen " + screenName);
    }
}
