/*
 * The content list. onCreate wires the buttons and starts a background download of the feed. Each
 * attempt gets its own timeout, and a successful attempt inserts new contents into the database
 * and records the feed's ad network and version. Whatever the outcome, the UI thread then lists
 * the newest contents from the database, which therefore also works offline from the cache, and
 * reports how many are unread. Opening a content marks it read and shows it; opening an ad row
 * shows the ad page.
 */
package com.nosotroshq.fatmancore;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nosotroshq.ads.AdsEngine;
import com.nosotroshq.fatmancore.view.item.Item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The content list: downloads the app's feed into the database on a background thread, then shows
 * the newest contents five at a time with an ad row after every fifth.
 */
public abstract class ListActivity extends BaseActivity {

    private Database database;
    private ArrayAdapter<Item> adapter;
    /**
     * Empty until a feed has been stored; it picks the ad network and the test hash.
     */
    private String net = "";
    private int feedVersion;
    /**
     * How many contents the query returns; "more" adds 5 each time.
     */
    private int shown = 5;

    public abstract int getListId();

    public abstract long getFirstShotTimeout();

    public abstract long getDownloaderTimeout();

    protected abstract int getDownloadId();

    protected abstract String getMarketPackageName();

    protected abstract Class<?> getConfigClass();

    protected abstract int getMoreId();

    protected abstract int getCfgId();

    public abstract int getMaxRetries();

    public abstract ArrayAdapter<Item> getContentListAdapter(ArrayList<Item> items);

    public abstract int getAdItemLayout();

    public abstract int getContentItemLayout();

    public abstract int getUnreadContents();

    public abstract int getStillUnreadContents();

    public abstract int getNoContentAvailable();

    public abstract int getNoContentMessage();

    public abstract ArrayAdapter<String> getFailAdapter(ArrayList<String> failure);

    public abstract Class getInternalClass();

    public abstract Class getIntermediateClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = getDatabase();
        findViewById(getCfgId()).setOnClickListener(v -> startActivity(new Intent(this, getConfigClass())));
        findViewById(getDownloadId()).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getMarketPackageName()))));
        findViewById(getMoreId()).setOnClickListener(v -> {
            shown += 5;
            showContents();
        });
        ((ListView) findViewById(getListId())).setOnItemClickListener((parent, view, position, id) -> {
            // Fail rows are plain strings, so only Item rows can be opened.
            if (parent.getItemAtPosition(position) instanceof Item) {
                open((Item) parent.getItemAtPosition(position));
            }
        });
        String address;
        try {
            // The feed address is the "content_server" manifest meta-data value followed by the
            // app id and ".json".
            address = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("content_server") + getAppId() + ".json";
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Network I/O must stay off the main thread; the result comes back through runOnUiThread.
        new Thread(() -> download(address)).start();
    }

    private void download(String address) {
        // With getMaxRetries() of 0 or less no attempt is made, and the cached contents are still
        // shown.
        for (int attempt = 0; attempt < getMaxRetries(); attempt++) {
            try {
                URLConnection connection = new URL(address).openConnection();
                // Timeouts are given in seconds: the first attempt uses the first-shot value and
                // later ones the downloader value, so 5 becomes 5000 ms.
                int timeout = (int) (1000 * (attempt == 0 ? getFirstShotTimeout() : getDownloaderTimeout()));
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                try (InputStream in = connection.getInputStream()) {
                    // The "\A" delimiter makes next() return the whole stream as one token.
                    store(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
                }
                // Only a fully stored feed ends the loop; a JSON error also counts as a failed
                // attempt, but rows inserted before it stay.
                break;
            } catch (Exception e) {
                log("Download attempt " + (attempt + 1) + " failed: " + e);
            }
        }
        // Runs whether the download worked or not, so the list always reflects the database.
        runOnUiThread(() -> {
            showContents();
            long unread = countUnread();
            if (unread > 0) {
                Toast.makeText(this, getString(getUnreadContents(), unread), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void store(JSONObject feed) throws Exception {
        JSONArray contents = feed.getJSONArray("contents");
        for (int i = 0; i < contents.length(); i++) {
            JSONObject content = contents.getJSONObject(i);
            // INSERT OR IGNORE skips ids already stored, so their read flag survives a new
            // download.
            database.getWritableDatabase().execSQL("INSERT OR IGNORE INTO contents(_id, title, text) VALUES (?, ?, ?)",
                    new Object[]{content.getLong("id"), content.getString("title"), content.getString("text")});
        }
        // These are reached only after every content is inserted, so a failed feed leaves the
        // previous values.
        net = feed.optString("net");
        feedVersion = feed.optInt("version");
    }

    private void showContents() {
        ListView list = (ListView) findViewById(getListId());
        ArrayList<Item> items = new ArrayList<>();
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT _id, title, text, read FROM contents ORDER BY _id DESC LIMIT ?", new String[]{String.valueOf(shown)});
        while (cursor.moveToNext()) {
            items.add(new Item(getContentItemLayout(), cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3) == 1));
            // An ad row follows every fifth content: with shown = 10 the list has 5 contents, an
            // ad, 5 contents and an ad, 12 rows in all.
            if ((cursor.getPosition() + 1) % 5 == 0) {
                items.add(new Item(getAdItemLayout(), 0, null, null, false));
            }
        }
        cursor.close();
        // The store button appears only when the feed's version is above this app's version code;
        // before any feed it is 0, so the button stays hidden.
        findViewById(getDownloadId()).setVisibility(feedVersion > getVersionCode() ? View.VISIBLE : View.GONE);
        // An empty database gives two message rows from the fail adapter instead of contents.
        if (items.isEmpty()) {
            ArrayList<String> failure = new ArrayList<>();
            failure.add(getString(getNoContentAvailable()));
            failure.add(getString(getNoContentMessage()));
            list.setAdapter(getFailAdapter(failure));
            return;
        }
        adapter = getContentListAdapter(items);
        list.setAdapter(adapter);
    }

    private void open(Item item) {
        if (item.layout == getAdItemLayout()) {
            // The ad page gets the network and the hash through extras, as it has no access to
            // this activity's fields.
            startActivity(new Intent(this, getIntermediateClass()).putExtra("net", net).putExtra("hash", getAdHash()));
            return;
        }
        // The database and the item are both updated before the refresh, so the row turns to the
        // regular font without a new query.
        database.getWritableDatabase().execSQL("UPDATE contents SET read = 1 WHERE _id = ?", new Object[]{item.id});
        item.read = true;
        adapter.notifyDataSetChanged();
        startActivity(new Intent(this, getInternalClass()).putExtra("title", item.title).putExtra("text", item.text));
    }

    private long countUnread() {
        // Counts rows whose read flag is still 0, the column default.
        return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "contents", "read = 0");
    }

    private String getAdHash() {
        // Outside ad test mode the hash is empty.
        return isAdTest() ? getTestHash(net) : "";
    }

    /** Fills an ad row with an ad of the feed's network. */
    public void showAd(ViewGroup container) {
        AdsEngine.show(container, AdsEngine.Brand.fromString(net), getAdHash());
    }

    @Override
    public void onBackPressed() {
        // Only warns; leaving the screen is never blocked.
        if (countUnread() > 0) {
            Toast.makeText(this, getStillUnreadContents(), Toast.LENGTH_SHORT).show();
        }
        super.onBackPressed();
    }
}
