/*
 * The loop ends only when an activity starts no other one, so every screen in the chain is
 * captured in order. Native graphics mode makes drawing produce real pixels rather than blank
 * bitmaps. Each file name begins with the step number, so the files list in launch order.
 */
package com.elroto.bibliadelasamericases;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the launcher activity, then each activity that it asks for,
 * printing each one's class and writing a picture of its screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Uses the launcher intent the manifest declares.
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int i = 1; next != null; i++) {
            // The class comes from the intent's component; asSubclass throws a ClassCastException
            // if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Idling runs work posted during setup before the screen is captured.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(type.getName());
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's size after layout; createBitmap throws an
            // IllegalArgumentException if either size is zero.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // Each name is the step number, a dash and the simple class name, so the first
            // screen's file begins with "1-".
            try (FileOutputStream out = new FileOutputStream(new File(screens, i + "-" + type.getSimpleName() + ".png"))) {
                // PNG is lossless, so the quality value of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // A null intent ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }
}
