/*
 * Checks routing on launch: with nothing saved the dispatcher opens the splash, whose button opens
 * the list. Once a screen has been saved, a launch returns to it unless the "activity" extra names
 * a known screen.
 */
package com.elroto.bibliadelasamericases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static Intent launch() {
        // The launcher intent of this package leads to DispatcherActivity.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elroto.bibliadelasamericases");
    }

    static Intent next(Class<? extends Activity> type, Intent intent) {
        // Builds and resumes the given activity with the intent, then returns the first activity
        // it started.
        return shadowOf(Robolectric.buildActivity(type, intent).setup().get()).getNextStartedActivity();
    }

    static String dispatch(String screen) {
        return next(DispatcherActivity.class, launch().putExtra("activity", screen)).getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensSplashWhoseButtonOpensTheList() {
        // Nothing has been saved yet, so the dispatcher falls back to the splash.
        Intent splash = next(DispatcherActivity.class, launch());
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        activity.findViewById(R.id.splash_button).performClick();
        assertEquals(ListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchOpensTheSavedScreenUnlessTheExtraNamesAKnownOne() {
        // Resuming the settings screen saves it as the last screen, so a launch without an extra
        // goes back there.
        Robolectric.buildActivity(ConfigActivity.class).setup();
        assertEquals(ConfigActivity.class.getName(), dispatch(null));
        assertEquals(ListActivity.class.getName(), dispatch("LIST"));
        // An unknown name is ignored and falls back to the saved screen, not to the splash.
        assertEquals(ConfigActivity.class.getName(), dispatch("UNKNOWN"));
    }
}
