/*
 * Shows the static info layout; there is no state or logic of its own.
 */
package com.elroto.bibliadelasamericases;

import android.app.Activity;
import android.os.Bundle;

/** The app's info text. */
public class InfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
    }
}
