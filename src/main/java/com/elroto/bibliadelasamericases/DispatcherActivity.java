/*
 * Entry activity that fills in the hooks of the fatmancore DispatcherActivity base class. It
 * returns the internal, splash, config, list and info activity classes to the base class, and
 * supplies the same app id, version code, ad, analytics, log and database settings as
 * ConfigActivity. Its only added behaviour is registering Crashlytics through Fabric when it is
 * created.
 */
package com.elroto.bibliadelasamericases;

import android.os.Bundle;

import com.elroto.bibliadelasamericases.config.SqliteVersion;
import com.crashlytics.android.Crashlytics;
import com.nosotroshq.ads.AdsEngine;

import io.fabric.sdk.android.Fabric;

import org.klez.maizdroide.db.VersionHandler;

public class DispatcherActivity extends com.nosotroshq.fatmancore.DispatcherActivity {
    @Override
    protected int getVersionCode() {
        return 6;
    }

    /**
     *********************************
     * Lifecycle
     *********************************
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so anything that fails inside the base class's onCreate does
        // so before Crashlytics is registered.
        Fabric.with(this, new Crashlytics());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Class getInternalClass() {
        return InternalActivity.class;
    }

    @Override
    public Class getSplashClass() {
        return SplashActivity.class;
    }

    @Override
    public Class getConfigClass() {
        return ConfigActivity.class;
    }

    @Override
    public Class getListClass() {
        return ListActivity.class;
    }

    @Override
    protected Class getInfoClass() {
        return InfoActivity.class;
    }

    @Override
    protected boolean isAdTest() {
        return false;
    }

    @Override
    protected String getAnalyticsId() {
        return "YOUR_ANALYTICS_ID";
    }

    @Override
    protected boolean isAnalyticsEnabled() {
        return true;
    }

    @Override
    protected String getSenderId() {
        return "YOUR_SENDER_ID";
    }

    @Override
    protected VersionHandler getSqliteVersion() {
        return new SqliteVersion("bibliaamerica", 2);
    }

    @Override
    public String getLogLegend() {
        return "AM-BIBLIA";
    }

    @Override
    public boolean isLogEnabled() {
        return false;
    }

    @Override
    protected String getTestHash(String net) {
        String testHash = "";
        // Networks other than ADMOB and FACEBOOK leave testHash as the empty string, the same
        // mapping ConfigActivity uses.
        switch (AdsEngine.Brand.fromString(net)) {
            case ADMOB:
                testHash = "YOUR_ADMOB_TEST_DEVICE_HASH";
                break;
            case FACEBOOK:
                testHash = "YOUR_FACEBOOK_TEST_DEVICE_HASH";
                break;
        }

        return testHash;
    }

    @Override
    public String getAppId() {
        // App id "12", identical to ConfigActivity's.
        return "12";
    }
}
