/*
 * Base for every screen. onCreate sets the subclass's layout and then calls styles() on it.
 * onResume stores the screen's name as the last screen and, if enabled, reports it to analytics.
 * Subclasses supply the app settings through the abstract getters, and the size helpers turn
 * design sizes into pixels.
 */
package com.nosotroshq.fatmancore;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.nosotroshq.analytics.Tracker;

import org.klez.maizdroide.db.VersionHandler;

/**
 * Core of every screen: the app's ad, analytics, messaging, logging and database settings, the
 * layout and its styles, the last screen shown and the size helpers the styles use.
 */
public abstract class BaseActivity extends Activity {

    public static final String PREFERENCES = "fatmancore";
    public static final String LAST_SCREEN = "last_screen";

    protected abstract int getVersionCode();

    protected abstract boolean isAdTest();

    protected abstract String getAnalyticsId();

    protected abstract boolean isAnalyticsEnabled();

    protected abstract String getSenderId();

    protected abstract VersionHandler getSqliteVersion();

    public abstract String getLogLegend();

    public abstract boolean isLogEnabled();

    protected abstract String getTestHash(String net);

    public abstract String getAppId();

    public String getActivityName() {
        return null;
    }

    public int getLayoutId() {
        return 0;
    }

    public void styles() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 means the subclass sets no layout, so styles() is skipped too; styles()
        // always runs after setContentView.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            styles();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String name = getActivityName();
        // A null name, the default, means the screen is neither saved as the last screen nor
        // tracked, so the dispatcher never returns to it.
        if (name != null) {
            getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(LAST_SCREEN, name).apply();
            if (isAnalyticsEnabled()) {
                Tracker.screen(this, getAnalyticsId(), name);
            }
        }
    }

    public void log(String message) {
        if (isLogEnabled()) {
            Log.d(getLogLegend(), message);
        }
    }

    /** Scales a size by the screen's width in dp over 360, so layouts keep their proportions. */
    public float getSize(float size) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width in dp over 360: for example 1440 px at density 3 is 480 dp, so 12 becomes 12 × 480
        // / 360 = 16.
        return size * metrics.widthPixels / metrics.density / 360f;
    }

    public void setPaddings(View view, int left, int top, int right, int bottom) {
        Resources res = getResources();
        view.setPadding((int) res.getDimension(left), (int) res.getDimension(top),
                (int) res.getDimension(right), (int) res.getDimension(bottom));
    }

    public String getDensityName() {
        int dpi = getResources().getDisplayMetrics().densityDpi;
        // Each bucket takes every dpi up to its limit; for example 400 dpi is above 320 (xhigh)
        // and at most 480 (xxhigh), so it gives "xxhdpi".
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    /** The header's height: 48dp in pixels, scaled through getSize. */
    public int getDpForHeader() {
        // For example, at density 2 and 720 px wide: 48 × 2 = 96 px, and getSize gives 96 × 720 /
        // 2 / 360 = 96, so the value is unchanged on a 360 dp screen.
        return (int) getSize(48 * getResources().getDisplayMetrics().density);
    }

    /**
     * Each call builds a new helper, so callers should keep the one they get.
     */
    protected Database getDatabase() {
        return new Database(this, getSqliteVersion());
    }
}
