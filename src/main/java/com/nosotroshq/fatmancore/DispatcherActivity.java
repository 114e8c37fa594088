/*
 * Routes each launch. It first sends a registration request for cloud messages with this app's
 * sender id. It then resolves a target screen from the intent's "activity" extra, then from the
 * last screen that BaseActivity saved, and finally falls back to the splash. The chosen screen
 * gets all the incoming extras, and this activity finishes at once.
 */
package com.nosotroshq.fatmancore;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry screen: asks for cloud messages, then opens the screen named by the intent's "activity"
 * extra, else the last screen shown, else the splash, handing its extras on.
 */
public abstract class DispatcherActivity extends BaseActivity {

    public enum Activity { LIST, CONFIG, INFO, INTERNAL }

    protected abstract Class getInternalClass();

    protected abstract Class getSplashClass();

    protected abstract Class getConfigClass();

    protected abstract Class getListClass();

    protected abstract Class getInfoClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is only requested here; the answer and the messages arrive as broadcasts,
        // which PushReceiver turns into notifications.
        Intent register = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
        register.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        register.putExtra("sender", getSenderId());
        startService(register);

        // The extra wins over the saved screen, so a notification can force the list even when the
        // user last saw the settings.
        Class target = getClassFor(getIntent().getStringExtra("activity"));
        if (target == null) {
            target = getClassFor(getSharedPreferences(PREFERENCES, MODE_PRIVATE).getString(LAST_SCREEN, null));
        }
        Intent next = new Intent(this, target == null ? getSplashClass() : target);
        if (getIntent().getExtras() != null) {
            // Extras are passed on as they are, so a content opened from a message still gets its
            // "title" and "text".
            next.putExtras(getIntent().getExtras());
        }
        startActivity(next);
        finish();
    }

    private Class getClassFor(String name) {
        for (Activity activity : Activity.values()) {
            // Matching is by exact enum name: null, a different case or an unknown name finds
            // nothing and returns null.
            if (activity.toString().equals(name)) {
                switch (activity) {
                    case LIST:
                        return getListClass();
                    case CONFIG:
                        return getConfigClass();
                    case INFO:
                        return getInfoClass();
                    // Only INTERNAL reaches the default branch.
                    default:
                        return getInternalClass();
                }
            }
        }
        return null;
    }
}
