package com.nosotroshq.ads;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service: instead of a network ad it adds a plain placeholder that names the
 * brand, and "test" when a test device hash is given.
 */
public final class AdsEngine {
    public enum Brand {
        ADMOB, FACEBOOK, NONE;

        public static Brand fromString(String name) {
            for (Brand brand : values()) {
                if (brand.name().equalsIgnoreCase(name)) {
                    return brand;
                }
            }
            return NONE;
        }
    }

    public static void show(ViewGroup container, Brand brand, String testHash) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("Anuncio " + brand + (testHash == null || testHash.isEmpty() ? "" : " (test)"));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(255, 224, 130));
        placeholder.setMinHeight(100);
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
