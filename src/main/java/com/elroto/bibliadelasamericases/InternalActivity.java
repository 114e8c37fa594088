/*
 * Shows one content's title and text, taken from the "title" and "text" extras that the list puts
 * on the intent when a content row is opened.
 */
package com.elroto.bibliadelasamericases;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Reading screen: the title and text of one content. */
public class InternalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the two findViewById lookups below return null.
        setContentView(R.layout.internal);
        ((TextView) findViewById(R.id.internal_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.internal_text)).setText(getIntent().getStringExtra("text"));
    }
}
