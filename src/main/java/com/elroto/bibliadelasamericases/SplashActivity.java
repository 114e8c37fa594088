/*
 * Configures the app's opening screen through a base splash activity. The overrides supply the
 * layout, button id, database version, analytics and ad settings, and ListActivity as the next
 * screen. styles() gives the title, slug text and button their asset fonts and sizes, using
 * dimension resources passed through the inherited getSize and setPaddings. Several values match
 * ListActivity: the database name and number, version code, log legend, app id and ad test hashes.
 * A change to one of them belongs in both classes.
 */
package com.elroto.bibliadelasamericases;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.elroto.bibliadelasamericases.config.SqliteVersion;
import com.nosotroshq.ads.AdsEngine;

import org.klez.maizdroide.db.VersionHandler;

public class SplashActivity extends com.nosotroshq.fatmancore.SplashActivity{

    private static final int layout = R.layout.splash;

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
    protected int getVersionCode() {
        return 6;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void styles() {
        // Each helper casts a fixed view id from the inflated splash layout, so all of them fail
        // if the content view is not yet set.
        styleForTitle();
        styleForText();
        styleForButton();
        styleForLogo();
    }

    @Override
    protected Class<?> getListClass() {
        // Class of the screen that the base activity is given to move to from the splash.
        return ListActivity.class;
    }

    @Override
    protected int getSplashButtonId() {
        // The same id is looked up again in styleForButton; both must name the same button.
        return R.id.splash_button;
    }

    private void styleForLogo() {

    }


    private void styleForButton() {
        Typeface buttonFont = Typeface.createFromAsset(getAssets(),"fonts/AmericanTypeWriter_bd.ttf");

        Button button = (Button) findViewById(R.id.splash_button);
        button.setTypeface(buttonFont);
        // TextView.setHeight takes pixels, and the int cast truncates the adjusted dimension, so
        // for example 95.6 becomes 95.
        button.setHeight((int) getSize(getResources().getDimension(R.dimen.button_hh)));
        button.setTextSize(getSize(getResources().getDimension(R.dimen.button_ts)));
        setPaddings(button, R.dimen.button_pl, R.dimen.button_pt, R.dimen.button_pr, R.dimen.button_pb);
    }

    private void styleForTitle() {
        Typeface titleFont = Typeface.createFromAsset(getAssets(),"fonts/AmericanTypeWriter_rg.ttf");
        TextView title = (TextView) findViewById(R.id.splash_title);
        title.setTypeface(titleFont);
        title.setTextSize(getSize(getResources().getDimension(R.dimen.title_ts)));
    }

    private void styleForText() {
        Typeface textFont = Typeface.createFromAsset(getAssets(),"fonts/AmericanTypeWriter_rg.ttf");
        TextView slugTitle = (TextView) findViewById(R.id.slug_title);
        slugTitle.setTypeface(textFont);
        slugTitle.setTextSize(getSize(getResources().getDimension(R.dimen.slug_ts)));
    }

    @Override
    public String getActivityName() {
        // Returns null where ListActivity returns the LIST name, so the base class gets no name
        // for this screen.
        return null;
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
        String hash = "";
        // Maps the network name to a brand and returns its fixed test hash. Any brand other than
        // AdMob or Facebook gets the empty string.
        switch (AdsEngine.Brand.fromString(net)) {
            case ADMOB:
                hash = "7317F423759EABC456C7375F761ADD33";
                break;
            case FACEBOOK:
                hash = "5cf71e9b2b7916e5cd7aca109dbef9cb";
                break;
        }
        return hash;
    }

    /** Padding in pixels, chosen by the screen density bucket. */
    public int getPaddingByDensity(){
        String densityName = getDensityName();
        int pixelsAdjusted = 0;
        float scale = getResources().getDisplayMetrics().density;
        // Each bucket picks a dp base, scales it by the display density and rounds by adding 0.5
        // before truncation. For example, ldpi (0.75) gives 80*0.75+0.5 = 60.5, so 60 px; mdpi
        // (1.0) gives 100; and xxxhdpi (4.0) gives 110*4+0.5, so 440. Any unlisted name takes the
        // 100 dp default.
        switch (densityName) {
            case "ldpi":
                pixelsAdjusted = (int) (80 * scale + 0.5f);
                break;
            case "mdpi":
                pixelsAdjusted = (int) (100 * scale + 0.5f);
                break;
            case "hdpi":
                pixelsAdjusted = (int) (100 * scale + 0.5f);
                break;
            case "xhdpi":
                pixelsAdjusted = (int) (100 * scale + 0.5f);
                break;
            case "xxhdpi":
                pixelsAdjusted = (int) (100 * scale + 0.5f);
                break;
            case "xxxhdpi":
                pixelsAdjusted = (int) (110 * scale + 0.5f);
                break;
            default:
                pixelsAdjusted = (int) (100 * scale + 0.5f);
        }
        return pixelsAdjusted;
    }
    @Override
    public String getAppId() {
        // Same id as ListActivity.getAppId.
        return "12";
    }
}
