/*
 * Robolectric tests for two list pages of the user area. Each test gets its own MockWebServer on
 * port 18080, which answers the favourite-notes and history endpoints with fixed JSON, returns 404
 * for anything else, and records every request as one "METHOD path body" string. One test writes
 * two footprints into the local database, opens the history screen, and then checks two things:
 * that the history POST named both ids, and that both titles are on screen. The other opens the
 * favourites page and checks that the first page was requested and that both note titles show.
 * Answers arrive off the main thread, so both tests poll by sleeping and idling the main looper.
 */
package com.dorrorel.activity.ui.user;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the user opened is kept as local footprints; the history page asks the server for them and lists them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryIndexActivityTest {

    /**
     * Created in setUp and shut down in tearDown, so each test starts with a fresh dispatcher and
     * a fresh request log.
     */
    private MockWebServer server;
    /**
     * The dispatcher thread appends to this list while the test thread loops over it, which is why
     * a copy-on-write list is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        // Runs after nativeLibraryDir is set, because the comment above says the start-up reads
        // that folder.
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Reading the body drains its buffer, so it is read only once, here. A GET has an
                // empty body, so its record ends in a trailing space.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                // Prefix matches let request paths with query strings, such as ?offset=0, still
                // hit these answers.
                if (path.startsWith("/community/notes/getMyFavoritesNotes")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"lists\":["
                                    + "{\"tid\":701,\"type\":1,\"title\":\"露营装备\",\"uname\":\"ann\",\"praise_num\":3},"
                                    + "{\"tid\":702,\"type\":1,\"title\":\"雪地驾驶\",\"uname\":\"bob\",\"praise_num\":8}]}}");
                }
                if (path.startsWith("/ver910/user/history")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"status\":1,\"msg\":\"\",\"data\":{\"historyList\":["
                                    + "{\"type\":1,\"_id\":501,\"title\":\"Road test\",\"imageUrl\":\"\"},"
                                    + "{\"type\":2,\"_id\":602,\"title\":\"Club talk\",\"imageUrl\":\"\"}]}}");
                }
                // Any request not listed above gets a 404, and it is still recorded in the request
                // log.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        // The signed-in user is uid "42" for every test in this class.
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openedItemsAreListedInTheHistory() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The footprint store is set up on a one-thread executor. get() blocks until that work
        // finishes and rethrows any failure from it, wrapped in an ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> {
            FootprintManager.INSTANCE.init(new DaoMaster(AppSQLiteOpenHelper.getHelper(app).getWritableDb()).newSession());
            return null;
        }).get();
        // An article and a forum post are opened (footprint types 1 and 2).
        assertTrue(FootprintManager.INSTANCE.put(1, 501));
        // The condition is never true, so this always runs all 10 rounds: about 500 ms of sleeping
        // with the main looper idled, before the next put.
        waitUntil(() -> false, 10);
        assertTrue(FootprintManager.INSTANCE.put(2, 602));
        waitUntil(() -> false, 10);
        // Checks that the first footprint was stored before the history screen reads the store.
        assertTrue(FootprintManager.INSTANCE.contains(1, 501));

        HistoryIndexActivity activity = Robolectric.buildActivity(HistoryIndexActivity.class).setup().get();
        // Polls up to 200 rounds (about 10 s) until a shown list holds at least the two history
        // entries.
        waitUntil(() -> list(activity) != null && list(activity).getAdapter().getItemCount() >= 2, 200);
        String sent = null;
        // Keeps the last matching request if the history was asked for more than once.
        for (String r : requests) if (r.startsWith("POST /ver910/user/history")) sent = r;
        assertNotNull(requests.toString(), sent);
        // Undoes the percent-escapes of the form body, so the id check sees the text as it was
        // sent.
        sent = URLDecoder.decode(sent, "UTF-8");
        assertTrue(sent, sent.contains("501") && sent.contains("602"));
        RecyclerView rv = list(activity);
        assertNotNull(rv);
        Screens.save(activity, "69-history");
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "Road test"));
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "Club talk"));
        // Exactly two rows: one for each footprint and each answered entry, with no duplicates.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    /** The Me tab's favourites open on the collected notes, which list the notes the server sends. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void favouritesListTheCollectedNotes() throws Exception {
        MyFavoriteActivity.open(Screens.page());
        Activity favourites = Screens.next();
        // Waits for the second note's title, which shows only after the server's answer has been
        // bound.
        waitUntil(() -> CommunityServer.showsText(favourites.getWindow().getDecorView(), "雪地驾驶"), 200);
        Screens.save(favourites, "69-favourites");
        // offset=0 shows that the page asked for the first page of notes.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /community/notes/getMyFavoritesNotes?offset=0")));
        View root = favourites.getWindow().getDecorView();
        assertTrue(CommunityServer.showsText(root, "露营装备"));
        assertTrue(CommunityServer.showsText(root, "雪地驾驶"));
    }

    /**
     * Returns null until some list under the window is shown and holds at least one item.
     */
    private static RecyclerView list(HistoryIndexActivity activity) {
        return find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order that returns the first match. Lists with no adapter, no
     * items or a hidden state are skipped, and the search goes on through their siblings.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0 && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The condition is checked before each round, so a condition that is already true returns at
     * once. Otherwise each round sleeps 50 ms and then drains the main looper. On timeout it
     * returns silently and leaves the failure to the caller's next assertion.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
