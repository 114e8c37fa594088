package com.elroto.bibliadelasamericases;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.nosotroshq.ads.AdsEngine;

/** Ad page opened from an ad row: the ad of the network named by the "net" extra. */
public class IntermediateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intermediate);
        // The "net" and "hash" extras are those ListActivity.open puts on an ad row's intent;
        // "hash" is empty outside ad test mode.
        AdsEngine.show((ViewGroup) findViewById(R.id.ad_container),
                AdsEngine.Brand.fromString(getIntent().getStringExtra("net")), getIntent().getStringExtra("hash"));
    }
}
