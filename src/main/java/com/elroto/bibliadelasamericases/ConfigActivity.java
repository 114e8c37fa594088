/*
 * Configures a settings screen by filling in the hooks of the fatmancore ConfigActivity base
 * class. It supplies the layout, a default time of hour 7 and minute 0, and the view ids of the
 * hour, minute and meridian text fields and arrow buttons for a morning and an evening row. It
 * also supplies app, ad, analytics, log and database settings. restoreConfig copies the base
 * class's hour, minute and meridian fields into the text views, and styles sets fonts, sizes and
 * paddings on every view it finds by id. Several of these constants match the ones
 * DispatcherActivity returns.
 */
package com.elroto.bibliadelasamericases;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elroto.bibliadelasamericases.config.SqliteVersion;
import com.nosotroshq.ads.AdsEngine;

import org.klez.maizdroide.db.VersionHandler;

public class ConfigActivity extends com.nosotroshq.fatmancore.ConfigActivity {

    /**
     * Layout returned by getLayoutId; every id looked up below must exist in it, because a null
     * from findViewById makes the first setter call on that view throw.
     */
    final static private int layout = R.layout.config;

    /**
     * ******************************
     * Inits
     * ******************************
     */
    @Override
    public int getLayoutId() {
        return layout;
    }

    /**
     * Together with getDefaultMinute this gives a default of 07:00 when padded to two digits the
     * way restoreConfig formats hour and minute.
     */
    @Override
    public int getDefaultHour() {
        return 7;
    }

    @Override
    public int getDefaultMinute() {
        return 0;
    }

    /**
     * No default meridian is supplied; restoreConfig calls toString on the meridian field, so that
     * field must be non-null by the time restoreConfig runs.
     */
    @Override
    public String getDefaultMeridian() {
        return null;
    }

    /**
     * Returns 6, the same version code DispatcherActivity returns.
     */
    @Override
    protected int getVersionCode() {
        return 6;
    }

    /**
     * ******************************
     * Lifecycle
     * ******************************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getAppId() {
        return "12";
    }

    @Override
    public String getLogLegend() {
        return "AM-BIBLIA";
    }

    @Override
    public boolean isLogEnabled() {
        return false;
    }

    /**
     * Picks a fixed string by ad network: the name is mapped through AdsEngine.Brand.fromString,
     * and any brand other than ADMOB or FACEBOOK falls out of the switch leaving the empty string.
     */
    @Override
    protected String getTestHash(String net) {
        String testHash = "";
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

    /**
     * Builds a new SqliteVersion on each call, for the database named bibliaamerica at version 2;
     * DispatcherActivity builds an identical one.
     */
    @Override
    protected VersionHandler getSqliteVersion() {
        return new SqliteVersion("bibliaamerica", 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This and the following id getters give the base class the save and info buttons and the up
     * and bottom arrow buttons for hour, minute and meridian; only hour and minute have evening
     * arrow ids.
     */
    @Override
    protected int getSaveId() {
        return R.id.save;
    }

    @Override
    protected Class<?> getInfoClass() {
        // Class the base class uses for the info screen, the same class DispatcherActivity returns
        // from its getInfoClass.
        return InfoActivity.class;
    }


    @Override
    protected int getInfoId() {
        return R.id.info;
    }

    @Override
    protected int getMerBottomId() {
        return R.id.mer_bottom;
    }

    @Override
    protected int getMerUpId() {
        return R.id.mer_up;
    }

    @Override
    protected int getMMUpId() {
        return R.id.mm_up;
    }

    @Override
    protected int getMMBottomId() {
        return R.id.mm_bottom;
    }

    @Override
    protected int getMMUpEveningId() {
        return R.id.mm_up_evening;
    }

    @Override
    protected int getMMBottomEveningId() {
        return R.id.mm_bottom_evening;
    }

    @Override
    protected int getHHBottomId() {
        return R.id.hh_bottom;
    }

    @Override
    protected int getHHUpId() {
        return R.id.hh_up;
    }

    @Override
    protected int getHHBottomEveningId() {
        return R.id.hh_bottom_evening;
    }

    @Override
    protected int getHHUpEveningId() {
        return R.id.hh_up_evening;
    }

    /**
     * Writes the stored time back into the morning row only; the evening text views are not
     * touched here.
     */
    @Override
    public void restoreConfig() {
        TextView hh = (TextView) findViewById(R.id.hh_text);
        TextView mm = (TextView) findViewById(R.id.mm_text);
        TextView mer = (TextView) findViewById(R.id.mer_text);

        // %02d pads to two digits, so hour 7 shows as "07" and minute 0 as "00"; values of 100 or
        // more would show all their digits.
        hh.setText(String.format("%02d", hour));
        mm.setText(String.format("%02d", minute));
        mer.setText(meridian.toString());
    }

    /**
     * Ids of the text views for the morning row and the evening hour and minute; there is no
     * evening meridian text id getter, although meridianStyle styles mer_text_evening.
     */
    @Override
    protected int getMerTextId() {
        return R.id.mer_text;
    }

    @Override
    protected int getMMTextId() {
        return R.id.mm_text;
    }

    @Override
    protected int getHHTextId() {
        return R.id.hh_text;
    }

    @Override
    protected int getMMEveningTextId() {
        return R.id.mm_text_evening;
    }

    @Override
    protected int getHHEveningTextId() {
        return R.id.hh_text_evening;
    }

    /**
     * Activity the base class gets back as the back target, ListActivity, the same class
     * DispatcherActivity returns from getListClass.
     */
    @Override
    public Class getBackClass() {
        return ListActivity.class;
    }

    /**
     * ******************************
     * Styles
     * ******************************
     */
    @Override
    public void styles() {
        // The five steps touch disjoint sets of views, so their order does not change the result.
        headerStyle();
        timeTitleStyle();
        timerStyle();
        textStyle();
        buttonStyle();
    }

    private void textStyle() {
        // The body label uses the regular font file; every other styled view in this class uses
        // the bold file.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypeWriter_rg.ttf");

        TextView text = (TextView)findViewById(R.id.hour_text);

        text.setTypeface(font);

        // getDimension yields the dimension in pixels as a float, which goes through getSize
        // before becoming the text size.
        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_text_ts)));
        setPaddings(text, R.dimen.cfg_time_text_pl, R.dimen.cfg_time_text_pt, R.dimen.cfg_time_text_pr, R.dimen.cfg_time_text_pb);
    }

    private void buttonStyle() {
        Typeface buttonFont = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypeWriter_bd.ttf");
        Button button = (Button)findViewById(R.id.save);
        button.setTypeface(buttonFont);
        // The float from getSize is truncated by the int cast, so 48.7 becomes a height of 48.
        button.setHeight((int)getSize(getResources().getDimension(R.dimen.button_hh)));

        button.setTextSize(getSize(getResources().getDimension(R.dimen.button_ts)));

        setPaddings(button, R.dimen.button_pl, R.dimen.button_pt, R.dimen.button_pr, R.dimen.button_pb);
    }

    /**
     * Applies the same bold font, cfg_title size and cfg_title paddings to both the morning and
     * the evening section titles.
     */
    private void timeTitleStyle() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypeWriter_bd.ttf");

        TextView text = (TextView)findViewById(R.id.notif_title);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_title_ts)));
        setPaddings(text, R.dimen.cfg_title_pl, R.dimen.cfg_title_pt, R.dimen.cfg_title_pr, R.dimen.cfg_title_pb);

        // The text variable is reused for the evening title so both titles get identical settings.
        text = (TextView)findViewById(R.id.notif_title_evening);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_title_ts)));
        setPaddings(text, R.dimen.cfg_title_pl, R.dimen.cfg_title_pt, R.dimen.cfg_title_pr, R.dimen.cfg_title_pb);

    }

    /**
     * Each helper styles one column of the time widget in both rows, all with the cfg_time_widget
     * size and paddings.
     */
    private void timerStyle() {
        hourStyle();
        sepStyle();
        minuteStyle();
        blankStyle();
        meridianStyle();
    }

    /**
     * Styles the morning meridian text and its two arrows, but only the text on the evening row,
     * matching the ids this class exposes.
     */
    private void meridianStyle() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypeWriter_bd.ttf");

        TextView text = (TextView)findViewById(R.id.mer_text);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_widget_ts)));
        setPaddings(text, R.dimen.cfg_time_widget_pl, R.dimen.cfg_time_widget_pt, R.dimen.cfg_time_widget_pr, R.dimen.cfg_time_widget_pb);

        ImageButton t = (ImageButton)findViewById(R.id.mer_up);
        ImageButton b = (ImageButton)findViewById(R.id.mer_bottom);

        // Top and bottom arrows take separate padding dimension sets, so the two can be spaced
        // differently around the text.
        setPaddings(t,R.dimen.cfg_time_top_arrows_pl, R.dimen.cfg_time_top_arrows_pt, R.dimen.cfg_time_top_arrows_pr, R.dimen.cfg_time_top_arrows_pb);
        setPaddings(b,R.dimen.cfg_time_bottom_arrows_pl, R.dimen.cfg_time_bottom_arrows_pt, R.dimen.cfg_time_bottom_arrows_pr, R.dimen.cfg_time_bottom_arrows_pb);

        text = (TextView)findViewById(R.id.mer_text_evening);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_widget_ts)));
        setPaddings(text, R.dimen.cfg_time_widget_pl, R.dimen.cfg_time_widget_pt, R.dimen.cfg_time_widget_pr, R.dimen.cfg_time_widget_pb);
    }

    /**
     * The blank views get the same font, size and paddings as the digits so the columns line up.
     */
    private void blankStyle() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypeWriter_bd.ttf");

        TextView text = (TextView)findViewById(R.id.blank);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_widget_ts)));
        setPaddings(text, R.dimen.cfg_time_widget_pl, R.dimen.cfg_time_widget_pt, R.dimen.cfg_time_widget_pr, R.dimen.cfg_time_widget_pb);

        text = (TextView)findViewById(R.id.blank_evening);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_widget_ts)));
        setPaddings(text, R.dimen.cfg_time_widget_pl, R.dimen.cfg_time_widget_pt, R.dimen.cfg_time_widget_pr, R.dimen.cfg_time_widget_pb);
    }

    /**
     * Same pattern as hourStyle: text plus top and bottom arrows, first for the morning row and
     * then for the evening row.
     */
    private void minuteStyle() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypeWriter_bd.ttf");

        TextView text = (TextView)findViewById(R.id.mm_text);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_widget_ts)));
        setPaddings(text, R.dimen.cfg_time_widget_pl, R.dimen.cfg_time_widget_pt, R.dimen.cfg_time_widget_pr, R.dimen.cfg_time_widget_pb);

        ImageButton t = (ImageButton)findViewById(R.id.mm_up);
        ImageButton b = (ImageButton)findViewById(R.id.mm_bottom);

        setPaddings(t,R.dimen.cfg_time_top_arrows_pl, R.dimen.cfg_time_top_arrows_pt, R.dimen.cfg_time_top_arrows_pr, R.dimen.cfg_time_top_arrows_pb);
        setPaddings(b,R.dimen.cfg_time_bottom_arrows_pl, R.dimen.cfg_time_bottom_arrows_pt, R.dimen.cfg_time_bottom_arrows_pr, R.dimen.cfg_time_bottom_arrows_pb);

        text = (TextView)findViewById(R.id.mm_text_evening);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_widget_ts)));
        setPaddings(text, R.dimen.cfg_time_widget_pl, R.dimen.cfg_time_widget_pt, R.dimen.cfg_time_widget_pr, R.dimen.cfg_time_widget_pb);

        t = (ImageButton)findViewById(R.id.mm_up_evening);
        b = (ImageButton)findViewById(R.id.mm_bottom_evening);

        setPaddings(t,R.dimen.cfg_time_top_arrows_pl, R.dimen.cfg_time_top_arrows_pt, R.dimen.cfg_time_top_arrows_pr, R.dimen.cfg_time_top_arrows_pb);
        setPaddings(b,R.dimen.cfg_time_bottom_arrows_pl, R.dimen.cfg_time_bottom_arrows_pt, R.dimen.cfg_time_bottom_arrows_pr, R.dimen.cfg_time_bottom_arrows_pb);

    }

    /**
     * Styles the separator views between the hour and minute columns in both rows.
     */
    private void sepStyle() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypeWriter_bd.ttf");

        TextView text = (TextView)findViewById(R.id.separator);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_widget_ts)));
        setPaddings(text, R.dimen.cfg_time_widget_pl, R.dimen.cfg_time_widget_pt, R.dimen.cfg_time_widget_pr, R.dimen.cfg_time_widget_pb);

        text = (TextView)findViewById(R.id.separator_evening);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_widget_ts)));
        setPaddings(text, R.dimen.cfg_time_widget_pl, R.dimen.cfg_time_widget_pt, R.dimen.cfg_time_widget_pr, R.dimen.cfg_time_widget_pb);
    }

    /**
     * Morning hour text and arrows, then the evening hour text and arrows, with identical font and
     * dimension ids.
     */
    private void hourStyle() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypeWriter_bd.ttf");

        TextView text = (TextView)findViewById(R.id.hh_text);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_widget_ts)));
        setPaddings(text, R.dimen.cfg_time_widget_pl, R.dimen.cfg_time_widget_pt, R.dimen.cfg_time_widget_pr, R.dimen.cfg_time_widget_pb);

        ImageButton t = (ImageButton)findViewById(R.id.hh_up);
        ImageButton b = (ImageButton)findViewById(R.id.hh_bottom);

        setPaddings(t,R.dimen.cfg_time_top_arrows_pl, R.dimen.cfg_time_top_arrows_pt, R.dimen.cfg_time_top_arrows_pr, R.dimen.cfg_time_top_arrows_pb);
        setPaddings(b,R.dimen.cfg_time_bottom_arrows_pl, R.dimen.cfg_time_bottom_arrows_pt, R.dimen.cfg_time_bottom_arrows_pr, R.dimen.cfg_time_bottom_arrows_pb);

        text = (TextView)findViewById(R.id.hh_text_evening);

        text.setTypeface(font);

        text.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_time_widget_ts)));
        setPaddings(text, R.dimen.cfg_time_widget_pl, R.dimen.cfg_time_widget_pt, R.dimen.cfg_time_widget_pr, R.dimen.cfg_time_widget_pb);

        t = (ImageButton)findViewById(R.id.hh_up_evening);
        b = (ImageButton)findViewById(R.id.hh_bottom_evening);

        setPaddings(t,R.dimen.cfg_time_top_arrows_pl, R.dimen.cfg_time_top_arrows_pt, R.dimen.cfg_time_top_arrows_pr, R.dimen.cfg_time_top_arrows_pb);
        setPaddings(b,R.dimen.cfg_time_bottom_arrows_pl, R.dimen.cfg_time_bottom_arrows_pt, R.dimen.cfg_time_bottom_arrows_pr, R.dimen.cfg_time_bottom_arrows_pb);
    }

    /**
     * Aplica estilos al header del contenido
     */
    protected void headerStyle() {
        Typeface headerFont = Typeface.createFromAsset(getAssets(), "fonts/AmericanTypeWriter_bd.ttf");

        LinearLayout ll = (LinearLayout) findViewById(R.id.header);
        // The cast requires the header's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams hparams = (RelativeLayout.LayoutParams) ll.getLayoutParams();

        hparams.height = getDpForHeader();
        // The params are set back on the view after changing the height, so that the view is given
        // the new params and lays out at the new height.
        ll.setLayoutParams(hparams);

        TextView title = (TextView) findViewById(R.id.contents_title);

        title.setTypeface(headerFont);

        title.setTextSize(getSize(getResources().getDimension(R.dimen.cfg_header_title)));
        setPaddings(title, R.dimen.contents_title_pl, R.dimen.contents_title_pt, R.dimen.contents_title_pr, R.dimen.contents_title_pb);
    }

    @Override
    public String getActivityName() {
        // Uses the CONFIG constant's name from DispatcherActivity's Activity enum as this screen's
        // name.
        return DispatcherActivity.Activity.CONFIG.toString();
    }
}
