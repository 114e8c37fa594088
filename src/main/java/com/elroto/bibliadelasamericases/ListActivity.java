/*
 * Configures the content-list screen by overriding hooks of a base list activity: most methods
 * hand back fixed ids, layouts, classes, string resources and numbers for the base class to read,
 * and the rest style views by hand. onCreate adds an inflated explanation row as the list footer.
 * styles() sets the sizes and fonts of the header and the download panel. onResume re-applies the
 * footer's font each time the screen returns. Pixel sizes come from dimension resources passed
 * through the inherited getSize and setPaddings, or from density-bucket tables such as
 * getPxForIcons.
 */
package com.elroto.bibliadelasamericases;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elroto.bibliadelasamericases.config.SqliteVersion;
import com.elroto.bibliadelasamericases.view.ContentListAdapter;
import com.elroto.bibliadelasamericases.view.FailAdapter;
import com.nosotroshq.ads.AdsEngine;
import com.nosotroshq.fatmancore.view.item.Item;

import java.util.ArrayList;

import org.klez.maizdroide.db.VersionHandler;

public class ListActivity extends com.nosotroshq.fatmancore.ListActivity {

    /**
     * Layout and list view ids, handed to the base class through getLayoutId and getListId.
     */
    private static final int layout = R.layout.list;
    private static final int listId = R.id.list;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getVersionCode() {
        // Same value as SplashActivity.getVersionCode; keep the two in step.
        return 6;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is looked up in the current content view, so this must follow super.onCreate.
        // If no view has that id, findViewById returns null and addFooterView throws.
        ListView list = (ListView) findViewById(getListId());
        list.addFooterView(getFooterView());
    }

    private View getFooterView() {
        // With a null root, the layout parameters in the row's XML root are not applied here; the
        // ListView wraps the footer in its own list layout parameters when it adds it.
        return LayoutInflater.from(this).inflate(R.layout.list_item_explain, null);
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
        // The same database name and number are returned by SplashActivity, so a change here needs
        // the same change there.
        return new SqliteVersion("bibliaamerica", 2);
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public int getListId() {
        return listId;
    }

    @Override
    public long getFirstShotTimeout() {
        return 20L;
    }

    @Override
    public long getDownloaderTimeout() {
        return 20L;
    }

    @Override
    public void styles() {
        // Each helper finds its views in the inflated layout and casts them to a fixed widget
        // type, so this can only run once the content view is set. A missing id or a different
        // widget type makes the helper throw.
        headerStyle();
        footerStyle();
        downloadStyle();
        // Logs the raw densityDpi value, for example 320 on an xhdpi screen, to the debug log.
        Log.d("Jordan dp", String.valueOf(getResources().getDisplayMetrics().densityDpi));
    }

    @Override
    protected int getDownloadId() {
        return R.id.download;
    }

    @Override
    protected String getMarketPackageName() {
        return "com.elroto.bibliadelasamericases";
    }

    @Override
    protected Class<?> getConfigClass() {
        return ConfigActivity.class;
    }

    @Override
    protected int getMoreId() {
        return R.id.more;
    }

    @Override
    protected int getCfgId() {
        return R.id.cfg;
    }

    //---------------- HEADER STYLE
    private void headerStyle() {
        Typeface headerFont = Typeface.createFromAsset(getAssets(),"fonts/AmericanTypeWriter_bd.ttf");
        LinearLayout ll = (LinearLayout) findViewById(R.id.header);
        // The cast holds only while the header sits inside a LinearLayout parent. The new height
        // takes effect only because the params are written back with setLayoutParams.
        LinearLayout.LayoutParams hparams = (LinearLayout.LayoutParams)ll.getLayoutParams();
        hparams.height = this.getDpForHeader();
        ll.setLayoutParams(hparams);

        TextView title = (TextView) findViewById(R.id.contents_title);
        title.setTypeface(headerFont);
        // getDimension returns the resource already scaled to pixels, and that result goes through
        // getSize before setTextSize, which reads a plain float as sp.
        title.setTextSize(getSize(getResources().getDimension(R.dimen.contents_title_ts)));

        Log.d("headerStyle", String.valueOf(getSize(getResources().getDimension(R.dimen.header_height))));

        setPaddings(title, R.dimen.contents_title_pl, R.dimen.contents_title_pt, R.dimen.contents_title_pr, R.dimen.contents_title_pb);

        // One density-based size serves as both the width and the height, which keeps the settings
        // icon square.
        int pxIcons = this.getPxForIcons();

        ImageView cfg = (ImageView) findViewById(R.id.cfg);
        LinearLayout.LayoutParams paramscfg = (LinearLayout.LayoutParams) cfg.getLayoutParams();
        paramscfg.width = pxIcons;
        paramscfg.height = pxIcons;
        cfg.setLayoutParams(paramscfg);
    }


    private void dpToPixels() {
    }

    /** Icon size in pixels, chosen by the screen density bucket. */
    public int getPxForIcons() {
        String densityName = getDensityName();
        int pixelsAdjusted = 0;
        float scale = getResources().getDisplayMetrics().density;
        // Each bucket picks a dp base, multiplies it by the display density, adds 0.5 and
        // truncates, which rounds to the nearest pixel. For example, hdpi (density 1.5) gives
        // 25*1.5+0.5 = 38 px, and xhdpi (2.0) gives 60.5, cut to 60. Any name not listed falls to
        // the 30 dp default.
        switch (densityName) {
            case "ldpi":
                pixelsAdjusted = (int) (10 * scale + 0.5f);
                break;
            case "mdpi":
                pixelsAdjusted = (int) (15 * scale + 0.5f);
                break;
            case "hdpi":
                pixelsAdjusted = (int) (25 * scale + 0.5f);
                break;
            case "xhdpi":
                pixelsAdjusted = (int) (30 * scale + 0.5f);
                break;
            case "xxhdpi":
                pixelsAdjusted = (int) (35 * scale + 0.5f);
                break;
            case "xxxhdpi":
                pixelsAdjusted = (int) (40 * scale + 0.5f);
                break;
            default:
                pixelsAdjusted = (int) (30 * scale + 0.5f);
        }
        return pixelsAdjusted;
    }

    //---------------- FOOTER STYLE
    private void footerStyle() {
    }
    //---------------- DOWNLOAD STYLE
    private void downloadStyle() {
        //download div
        RelativeLayout iconDiv = (RelativeLayout) findViewById(R.id.download_icon_div);
        // The download icon's container gets its padding from four dimension resources through the
        // inherited setPaddings.
        setPaddings(iconDiv, R.dimen.list_download_icon_pl, R.dimen.list_download_icon_pt, R.dimen.list_download_icon_pr, R.dimen.list_download_icon_pb);

        ImageView icon = (ImageView) findViewById(R.id.download_icon);
        // The cast requires the icon's parent to be a RelativeLayout. The float sizes below are
        // truncated by the int cast, so for example 47.9 becomes 47 px.
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams)icon.getLayoutParams();
        iconParams.height = (int) getSize(getResources().getDimension(R.dimen.list_download_icon_hh));
        iconParams.width = (int) getSize(getResources().getDimension(R.dimen.list_download_icon_ww));
        icon.setLayoutParams(iconParams);

        // The text block takes its padding from the download text dimensions by the same inherited
        // helper.
        LinearLayout textDiv = (LinearLayout) findViewById(R.id.download_text);
        setPaddings(textDiv, R.dimen.list_download_text_ml, R.dimen.list_download_text_mt, R.dimen.list_download_text_mr, R.dimen.list_download_text_mb);

        Typeface titleFont = Typeface.createFromAsset(getAssets(),"fonts/AmericanTypeWriter_rg.ttf");
        TextView title = (TextView) findViewById(R.id.new_update);
        title.setTypeface(titleFont);
        title.setTextSize(getSize(getResources().getDimension(R.dimen.list_download_text_ts)));

        // The subtitle loads the same regular font file a second time instead of reusing
        // titleFont.
        Typeface subtitleFont = Typeface.createFromAsset(getAssets(),"fonts/AmericanTypeWriter_rg.ttf");
        TextView subtitle = (TextView) findViewById(R.id.new_update_subtitle);
        subtitle.setTypeface(subtitleFont);
        subtitle.setTextSize(getSize(getResources().getDimension(R.dimen.list_download_subtext_ts)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the base onResume, so the footer font is set again on every return to the
        // screen, not only on the first.
        listFooterStyle();
    }

    public void listFooterStyle(){
        Typeface headerFont = Typeface.createFromAsset(getAssets(),"fonts/AmericanTypeWriter_bd.ttf");
        // item_explain belongs to the footer row inflated in onCreate. It is found through the
        // activity's view lookup, which only reaches it once the footer is inside the list's view
        // tree.
        TextView listTxt = (TextView) findViewById(R.id.item_explain);
        listTxt.setTypeface(headerFont);
        listTxt.setTextSize(getSize(getResources().getDimension(R.dimen.list_footer_ts)));
    }

    @Override
    public String getActivityName() {
        // Returns the string form of the LIST value from the base package's activity enum.
        return com.nosotroshq.fatmancore.DispatcherActivity.Activity.LIST.toString();
    }

    @Override
    public int getMaxRetries() {
        return 5;
    }

    @Override
    public ContentListAdapter getContentListAdapter(ArrayList<Item> items) {
        // Uses the same content_item layout that getContentItemLayout reports; change both
        // together.
        return new ContentListAdapter(this, R.layout.content_item, items);
    }

    @Override
    public int getAdItemLayout() {
        return R.layout.ad_item;
    }

    @Override
    public int getContentItemLayout() {
        return R.layout.content_item;
    }

    @Override
    public int getUnreadContents() {
        // These four getters return string resource ids, not text.
        return R.string.unread_contents;
    }

    @Override
    public int getStillUnreadContents() {
        return R.string.you_still_have_unread_contents;
    }

    @Override
    public int getNoContentAvailable() {
        return R.string.no_content_available;
    }

    @Override
    public int getNoContentMessage() {
        return R.string.no_content_message;
    }

    @Override
    public FailAdapter getFailAdapter(ArrayList<String> failure) {
        // Builds the adapter that shows the list of failure messages passed in by the base class.
        return new FailAdapter(this, failure);
    }

    @Override
    public Class getInternalClass() {
        return InternalActivity.class;
    }

    @Override
    public Class getIntermediateClass() {
        return IntermediateActivity.class;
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
        // Maps the network name to a brand and returns the fixed test hash for AdMob or Facebook.
        // Any other brand leaves the result as the empty string.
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

    @Override
    public String getAppId() {
        // Same id as SplashActivity.getAppId.
        return "12";
    }
}
