/*
 * First screen on a first launch, used when no screen has been saved. Its button opens the list
 * and closes the splash.
 */
package com.nosotroshq.fatmancore;

import android.content.Intent;
import android.os.Bundle;

/** First screen: its button opens the list. */
public abstract class SplashActivity extends BaseActivity {

    protected abstract Class<?> getListClass();

    protected abstract int getSplashButtonId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(getSplashButtonId()).setOnClickListener(v -> {
            startActivity(new Intent(this, getListClass()));
            // Finishing keeps the splash out of the back stack, so back from the list leaves the
            // app.
            finish();
        });
    }
}
