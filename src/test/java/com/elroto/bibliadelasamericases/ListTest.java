/*
 * Runs ListActivity under Robolectric and checks what its list shows: row counts, the first title,
 * toasts, the ad row, the screens that clicks start, and the "more" and download buttons. serve
 * starts a loopback HTTP server that answers every request with one fixed status and body and
 * counts requests. contentServer rewrites the content_server metadata, so the next open()
 * downloads from that address. Tests that want another source call contentServer before open();
 * the others use the address the manifest already holds.
 */
package com.elroto.bibliadelasamericases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nosotroshq.fatmancore.view.item.Item;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    /**
     * Holds the last server made by serve, so stop() can shut it down; it stays null in tests that
     * serve nothing.
     */
    private HttpServer server;
    /**
     * Counts requests across every server in one test; JUnit makes a new instance per test, so
     * each test starts at zero.
     */
    private final AtomicInteger requests = new AtomicInteger();

    /** Serves each request with the status and body on loopback; gives the server's address. */
    private String serve(int status, String body) throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // HttpServer treats a length of 0 as chunked transfer, so the empty 404 body still
            // ends with a complete response.
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        // The trailing slash makes the address a base that the app's relative paths are appended
        // to.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the manifest's content_server setting at the address. */
    private static void contentServer(String address) {
        // Changes the package info Robolectric keeps for the app, so later metadata reads see the
        // new address; the package name must match the app's own.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.elroto.bibliadelasamericases").applicationInfo.metaData
                .putString("content_server", address);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Opens the list and waits until its download has ended and it shows something. */
    static ListActivity open() throws InterruptedException {
        // setup() takes the activity through create, start and resume, which begins its download.
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Polls up to 1000 times every 10 ms, about ten seconds, and idles the main looper each
        // round so results posted from the download are delivered. If no adapter ever appears, it
        // returns anyway and rows() fails afterwards.
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static ListAdapter rows(ListActivity activity) {
        // The list wraps its adapter in a HeaderViewListAdapter, so it is unwrapped to reach the
        // data rows.
        return ((HeaderViewListAdapter) ((ListView) activity.findViewById(R.id.list)).getAdapter()).getWrappedAdapter();
    }

    static Intent click(ListActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Only the position matters to the click listener, so a null view and id 0 are passed.
        list.performItemClick(null, position, 0);
        // Returns the intent the click started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void feedReachesTheListAndAContentOpensToBeRead() throws Exception {
        ListActivity activity = open();
        ListAdapter rows = rows(activity);
        assertEquals(6, rows.getCount());
        assertEquals("Filipenses 4:13", ((Item) rows.getItem(0)).title);
        assertEquals("Tienes 8 versículos sin leer", ShadowToast.getTextOfLatestToast());
        // The list is passed as parent to build the ad row; the text the ad service adds there
        // names the brand.
        ViewGroup ad = (ViewGroup) rows.getView(5, null, (ViewGroup) activity.findViewById(R.id.list));
        assertEquals("Anuncio ADMOB", ((TextView) ad.getChildAt(0)).getText().toString());

        Intent reading = click(activity, 0);
        // The item is marked read as soon as it is clicked.
        assertTrue(((Item) rows.getItem(0)).read);
        InternalActivity internal = Robolectric.buildActivity(InternalActivity.class, reading).setup().get();
        assertEquals("Todo lo puedo en Cristo que me fortalece.",
                ((TextView) internal.findViewById(R.id.internal_text)).getText().toString());
        // Position 5 is the ad row, and clicking it goes to IntermediateActivity.
        assertEquals(IntermediateActivity.class.getName(), click(activity, 5).getComponent().getClassName());

        activity.onBackPressed();
        assertEquals("Aún tienes versículos sin leer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFeedGivesTheFailListAfterEveryAttemptButStoredContentsStay() throws Exception {
        String failing = serve(404, "");
        contentServer(failing);
        ListAdapter rows = rows(open());
        // Five requests to the failing server show that the activity retries before it falls back.
        assertEquals(5, requests.get());
        assertEquals(2, rows.getCount());
        // The fail list holds plain strings rather than Items.
        assertEquals("No hay contenido disponible", rows.getItem(0));

        // A file: address to a local directory gives a good feed, which the app stores.
        contentServer("file:stubs/contents/");
        open();
        contentServer(failing);
        // With the server failing again, the six stored rows still show while five more attempts
        // run, bringing the total to 10.
        assertEquals(6, rows(open()).getCount());
        assertEquals(10, requests.get());
    }

    @Test
    public void moreShowsFiveMoreAndANewerFeedOffersTheUpdate() throws Exception {
        ListActivity activity = open();
        activity.findViewById(R.id.more).performClick();
        // "More" raises the count from 6 to 9.
        assertEquals(9, rows(activity).getCount());
        View download = activity.findViewById(R.id.download);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        assertEquals("market://details?id=com.elroto.bibliadelasamericases",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // A feed that reports version 6 hides the button, so its visibility follows the feed's
        // version field.
        contentServer(serve(200, "{\"version\": 6, \"net\": \"admob\", \"contents\": []}"));
        assertEquals(View.GONE, open().findViewById(R.id.download).getVisibility());
    }
}
