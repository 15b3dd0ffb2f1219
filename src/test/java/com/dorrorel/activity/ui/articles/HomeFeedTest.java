/*
 * Robolectric tests of the home screen's article tabs against a MockWebServer on port 18080. Its
 * dispatcher picks replies by path prefix and by volatile flags that each test sets before opening
 * NavigationActivity. setUp seeds the local database with one subscription and a Picks channel.
 * The tests then wait for requests or texts with waitUntil, find fragments anywhere in the tree
 * with child, and look for titles with shows. The feed tests cover the recommended list, its
 * failure and empty states and what each row opens; the channel tests switch the ViewPager to each
 * saved tab and check its list path and retry view.
 */
package com.dorrorel.activity.ui.articles;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.article.SubscribeManager;
import com.dorrorel.comp.db.article.data.Channel;
import com.dorrorel.comp.db.article.data.Subscribes;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab shows the recommended feed (with a retry view when it fails), and each subscribed channel tab loads its own list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedTest {

    /**
     * One plain article with no pictures. For example, format(ARTICLE, 101, "Winter tyres tested")
     * gives type 1, _id 101 and that title.
     */
    private static final String ARTICLE = "{\"type\":1,\"_id\":%d,\"title\":\"%s\",\"imageUrl\":[]}";

    private MockWebServer server;
    /**
     * Every request path, query included, in arrival order. The dispatch thread appends while the
     * test thread reads.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * The dispatcher reads the feed flags in the order feedDown, feedEmpty, feedOddTracking, so if
     * several were set the first one wins.
     */
    private volatile boolean feedDown;
    private volatile boolean feedEmpty;
    private volatile boolean feedOddTracking;
    private volatile boolean newsDown;
    private volatile boolean videosDown;
    /**
     * A JSON fragment appended after the six default feed items, or nothing when null.
     */
    private volatile String extraItem;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        // A device reads its first channel list from the APK's assets, which this build has none of:
        // the channels are stored as an earlier start would have saved them.
        DaoSession session = new DaoMaster(AppSQLiteOpenHelper.getHelper(app).getWritableDb()).newSession();
        // The seeding runs on its own thread, and get() blocks until it finishes. The rows and
        // SubscribeManager are therefore set up before any activity is built, and any exception
        // fails setUp.
        Executors.newSingleThreadExecutor().submit(() -> {
            session.getSubscribesDao().insertOrReplace(new Subscribes(1L, 1));
            session.getChannelDao().insertOrReplace(new Channel(null, 0, "Picks", 0, 0, true));
            SubscribeManager.INSTANCE.init(session);
            return null;
        }).get();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Paths are recorded before matching, so even 404 paths show up in has and first.
                paths.add(path);
                if (path.startsWith("/appinterface/Article/recommend") && feedDown) {
                    return new MockResponse().setResponseCode(500);
                }
                if (path.startsWith("/appinterface/Article/recommend") && feedEmpty) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"newsTimeStamp\":5,\"newsList\":[]}}");
                }
                if (path.startsWith("/appinterface/Article/recommend") && feedOddTracking) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"newsTimeStamp\":5,\"newsList\":["
                            + "{\"type\":1,\"_id\":107,\"title\":\"Tracked article\",\"imageUrl\":[],\"hybrid_maidian\":\"none\"},"
                            + String.format(ARTICLE, 101, "Winter tyres tested") + "]}}");
                }
                if (path.startsWith("/appinterface/Article/recommend")) {
                    // The default feed has six items at positions 0 to 5, of types 1, 1, 1, 9, 14
                    // and 4, with hasMore 1. The tap checks use positions 2 to 5: the article with
                    // a picture, the stance item, the live item and the video item. Picture URLs
                    // point back at this server's /i/ paths.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":1,\"newsTimeStamp\":5,\"newsList\":["
                            + String.format(ARTICLE, 101, "Winter tyres tested") + ","
                            + String.format(ARTICLE, 102, "Hybrid wagon review") + ","
                            + "{\"type\":1,\"_id\":103,\"title\":\"Roof box on test\",\"imageUrl\":[\"http://127.0.0.1:18080/i/1.png\"]},"
                            + "{\"type\":9,\"_id\":104,\"title\":\"Diesel or petrol?\",\"issue\":3,\"positiveSide\":\"Diesel\",\"negativeSide\":\"Petrol\",\"imageUrl\":[\"http://127.0.0.1:18080/i/2.png\"]},"
                            + "{\"type\":14,\"_id\":105,\"title\":\"Live from the show\",\"playing\":1,\"imageUrl\":[\"http://127.0.0.1:18080/i/3.png\"]},"
                            + "{\"type\":4,\"_id\":106,\"title\":\"Video of the week\",\"imageUrl\":[\"http://127.0.0.1:18080/i/4.png\"]}"
                            + (extraItem == null ? "" : "," + extraItem) + "]}}");
                }
                // Every picture path gets the same PNG from Screen.picture, so rows with pictures
                // can load them.
                if (path.startsWith("/i/")) {
                    return new MockResponse().setHeader("Content-Type", "image/png")
                            .setBody(new okio.Buffer().write(Screen.picture(0xFF3F7FBF)));
                }
                // As with the feed, the failure branch must come before the normal reply for the
                // same path.
                if (path.startsWith("/appinterface/News/list") && newsDown) {
                    return new MockResponse().setResponseCode(500);
                }
                if (path.startsWith("/appinterface/News/list")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"list\":["
                            + String.format(ARTICLE, 201, "Channel news one") + ","
                            + String.format(ARTICLE, 202, "Channel news two") + "]}}");
                }
                if (path.startsWith("/bbs/travels/getlists")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"playCount\":0,\"list\":["
                            + "{\"_id\":71,\"title\":\"Coast in three days\"},{\"_id\":72,\"title\":\"Desert nights\"}]}}");
                }
                if (path.startsWith("/feed/Video/getlist") && videosDown) {
                    return new MockResponse().setResponseCode(500);
                }
                if (path.startsWith("/feed/Video/getlist")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"list\":["
                            + "{\"type\":4,\"_id\":301,\"title\":\"Track day film\",\"tvLink\":\"http://127.0.0.1:18080/v/1.mp4\",\"imageUrl\":[\"http://127.0.0.1:18080/i/5.png\"]},"
                            + "{\"type\":4,\"_id\":302,\"title\":\"Night drive film\",\"tvLink\":\"http://127.0.0.1:18080/v/2.mp4\",\"imageUrl\":[\"http://127.0.0.1:18080/i/6.png\"]}]}}");
                }
                // Unknown paths get 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        // A fixed port: tearDown must shut the server down, or the next setUp cannot bind the port
        // again.
        server.start(18080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void recommendedFeedShowsTheServersArticles() throws Exception {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)).setup();
        FragmentActivity home = controller.get();
        waitUntil(() -> has("/appinterface/Article/recommend"));
        String path = first("/appinterface/Article/recommend");
        // The first page is asked for from offset 0 with 20 items.
        assertTrue(path, path.contains("offset=0") && path.contains("limit=20"));
        // The feed fragment sits inside other fragments, so child searches the whole tree.
        ArticleRecommendFragment feed = child(home, ArticleRecommendFragment.class);
        assertNotNull("the first home tab is the recommended feed", feed);
        waitUntil(() -> shows(feed.getContainer(), "Winter tyres tested"));
        assertTrue(shows(feed.getContainer(), "Hybrid wagon review"));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the "n new" toast has its moment
        Screen.save(home, "05-home-feed");
        Screen.save(feed.requireView(), "05-feed-page");

        // Each row opens its own page: article, stance vote, live room, video list.
        assertEquals("com.dorrorel.comp.articles.detail.ArticleDetailNewActivity", tap(controller, feed, 2));
        assertEquals("com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailActivity", tap(controller, feed, 3));
        assertEquals("com.dorrorel.comp.live.detail.LiveBradcastDetailActivity", tap(controller, feed, 4));
        assertEquals("com.dorrorel.activity.ui.articles.XTVInfoVideoListActivity", tap(controller, feed, 5));
    }

    @Test
    public void aCardAndAnXViewItemWithoutPicturesStillShow() throws Exception {
        // Two items are appended: a type 24 card whose only car has an empty picture list, and a
        // type 18 item with no imageUrl field at all. The test only needs their titles to render.
        extraItem = "{\"type\":24,\"_id\":107,\"childType\":1,\"carList\":[{\"_id\":5,\"title\":\"Estate Tourer\",\"imageUrl\":[]}]},"
                + "{\"type\":18,\"_id\":108,\"title\":\"Inside the factory\"}";
        FragmentActivity home = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)).setup().get();
        waitUntil(() -> child(home, ArticleRecommendFragment.class) != null);
        ArticleRecommendFragment feed = child(home, ArticleRecommendFragment.class);
        waitUntil(() -> shows(feed.getContainer(), "Winter tyres tested"));
        assertTrue(shows(feed.getContainer(), "Estate Tourer"));
        assertTrue(shows(feed.getContainer(), "Inside the factory"));
    }

    @Test
    public void aRowWhoseTrackingTextIsNotJsonStillOpens() throws Exception {
        // The first feed item now carries a hybrid_maidian value that is not JSON. It sits at
        // position 0, which the tap below opens.
        feedOddTracking = true;
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)).setup();
        waitUntil(() -> child(controller.get(), ArticleRecommendFragment.class) != null);
        ArticleRecommendFragment feed = child(controller.get(), ArticleRecommendFragment.class);
        waitUntil(() -> shows(feed.getContainer(), "Tracked article"));
        assertEquals("com.dorrorel.comp.articles.detail.ArticleDetailNewActivity", tap(controller, feed, 0));
    }

    /** Taps the feed row at the position and returns the page it opens; coming back frees the feed for the next tap. */
    private static String tap(ActivityController<?> controller, ArticleRecommendFragment feed, int position) {
        // A tall exact size lays the rows out; findViewHolderForAdapterPosition only finds rows
        // that are laid out.
        RecyclerView list = feed.getContainer();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        com.dorrorel.basic.utils.ClickUtilsKt.resetClickTime(); // a user's taps are seconds apart
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the click's main-thread work so that the start of the next page is recorded.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity also removes the intent, so each tap reads only its own start.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause().resume();
        // Null when the tap started nothing.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void aFailedFeedShowsTheRetryViewWhichLoadsAgain() throws Exception {
        // With the feed failing from the first request, the page must settle on state 2, which
        // this test treats as the retry view.
        feedDown = true;
        FragmentActivity home = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)).setup().get();
        waitUntil(() -> child(home, ArticleRecommendFragment.class) != null);
        ArticleRecommendFragment feed = child(home, ArticleRecommendFragment.class);
        MultiStateLayout states = feed.requireView().findViewById(com.dorrorel.activity.R.id.msv);
        waitUntil(() -> states.getState() == 2);

        feedDown = false;
        // Cleared so the has check below can only match the retry's own request.
        paths.clear();
        // The failure layout itself takes the retry click.
        feed.requireView().findViewById(com.dorrorel.activity.R.id.layout_failure).performClick();
        waitUntil(() -> shows(feed.getContainer(), "Winter tyres tested"));
        assertTrue(has("/appinterface/Article/recommend?"));
        // State 0 once the retried feed has loaded.
        assertEquals(0, states.getState());
    }

    @Test
    public void anEmptyFeedShowsItsWords() throws Exception {
        // An empty newsList with hasMore 0 should give state 3, with the empty view visible and
        // showing its text.
        feedEmpty = true;
        FragmentActivity home = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)).setup().get();
        waitUntil(() -> child(home, ArticleRecommendFragment.class) != null);
        ArticleRecommendFragment feed = child(home, ArticleRecommendFragment.class);
        MultiStateLayout states = feed.requireView().findViewById(com.dorrorel.activity.R.id.msv);
        waitUntil(() -> states.getState() == 3);
        assertEquals(View.VISIBLE, states.getEmptyView().getVisibility());
        assertTrue(shows(states.getEmptyView(), "暂无内容"));
        Screen.save(feed.requireView(), "05-feed-empty");
    }

    @Test
    public void channelTabsLoadTheirOwnLists() throws Exception {
        // This saved channel list has four tabs of types 0, 1, 4 and 23, and the test waits for
        // the pager to reach that count. It is written before the activity is built.
        SharePreferenceUtil.setValue(RuntimeEnvironment.getApplication(), "subscribe",
                "[{\"id\":0,\"title\":\"Picks\",\"type\":0},{\"id\":7,\"title\":\"News\",\"type\":1},"
                        + "{\"id\":9,\"title\":\"Video\",\"type\":4},{\"id\":23,\"title\":\"Road books\",\"type\":23}]");
        FragmentActivity home = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)).setup().get();
        ArticlesFragment articles = child(home, ArticlesFragment.class);
        ViewPager pager = articles.requireView().findViewById(com.dorrorel.holder.R.id.vp);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);

        // Switching to page 1 without animation should fetch the News channel by its id 7 from
        // offset 0.
        pager.setCurrentItem(1, false);
        waitUntil(() -> has("/appinterface/News/list?id=7&offset=0"));
        ArticleFragment news = child(home, ArticleFragment.class);
        assertNotNull(news);
        waitUntil(() -> shows((View) news.requireView(), "Channel news one"));
        assertTrue(shows((View) news.requireView(), "Channel news two"));
        Screen.save(news.requireView(), "06-channel-news");

        // Page 2 is the video channel, whose list comes from a different path.
        pager.setCurrentItem(2, false);
        waitUntil(() -> has("/feed/Video/getlist"));
        ArticleVideoFragment videos = child(home, ArticleVideoFragment.class);
        assertNotNull(videos);
        waitUntil(() -> shows((View) videos.requireView(), "Night drive film"));
        assertTrue(shows((View) videos.requireView(), "Track day film"));
        Screen.save(videos.requireView(), "06-channel-video");

        // The road-book channel lists its travel notes.
        pager.setCurrentItem(3, false);
        waitUntil(() -> has("/bbs/travels/getlists"));
        com.dorrorel.activity.ui.travel.list.ArticleTravelFragment roadBooks =
                child(home, com.dorrorel.activity.ui.travel.list.ArticleTravelFragment.class);
        waitUntil(() -> shows((View) roadBooks.requireView(), "Desert nights"));
        assertTrue(shows((View) roadBooks.requireView(), "Coast in three days"));
        Screen.save(roadBooks.requireView(), "21-road-books");
    }

    @Test
    public void aFailedChannelListShowsTheRetryView() throws Exception {
        // Only the News list fails here. Two tabs are saved, so page 1 is the News channel.
        newsDown = true;
        SharePreferenceUtil.setValue(RuntimeEnvironment.getApplication(), "subscribe",
                "[{\"id\":0,\"title\":\"Picks\",\"type\":0},{\"id\":7,\"title\":\"News\",\"type\":1}]");
        FragmentActivity home = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)).setup().get();
        ViewPager pager = child(home, ArticlesFragment.class).requireView().findViewById(com.dorrorel.holder.R.id.vp);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        pager.setCurrentItem(1, false);
        waitUntil(() -> has("/appinterface/News/list?id=7&offset=0"));
        ArticleFragment news = child(home, ArticleFragment.class);
        // Channel lists use a state view with a different id from the feed's; the test again
        // expects state 2 on failure.
        MultiStateLayout states = news.requireView().findViewById(com.dorrorel.activity.R.id.multi_state_view);
        waitUntil(() -> states.getState() == 2);
    }

    @Test
    public void aFailedVideoChannelShowsTheRetryView() throws Exception {
        // The video list fails, and with two tabs saved, page 1 is the Video channel.
        videosDown = true;
        SharePreferenceUtil.setValue(RuntimeEnvironment.getApplication(), "subscribe",
                "[{\"id\":0,\"title\":\"Picks\",\"type\":0},{\"id\":9,\"title\":\"Video\",\"type\":4}]");
        FragmentActivity home = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)).setup().get();
        ArticlesFragment articles = child(home, ArticlesFragment.class);
        ViewPager pager = articles.requireView().findViewById(com.dorrorel.holder.R.id.vp);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        pager.setCurrentItem(1, false);
        waitUntil(() -> has("/feed/Video/getlist"));
        ArticleVideoFragment videos = child(home, ArticleVideoFragment.class);
        MultiStateLayout states = videos.requireView().findViewById(com.dorrorel.activity.R.id.msv);
        waitUntil(() -> states.getState() == 2);
    }

    @Test
    public void aMotoListLiveReminderSendsItsRequest() throws Exception {
        com.dorrorel.activity.ui.articles.presenter.ArticleMotoListPresenter presenter =
                new com.dorrorel.activity.ui.articles.presenter.ArticleMotoListPresenter();
        // The presenter is driven without any view: create gets null, and the test only checks
        // that the reminder's request path is reached.
        presenter.create(null);
        com.dorrorel.data.model.LiveEntity live = new com.dorrorel.data.model.LiveEntity();
        live.setId(55);
        live.setTitle("Rally night");
        live.setPlayNotice(1); // the remind button has just turned it on
        // The live item is passed with position 0; with playNotice 1 it should send the interest
        // request.
        presenter.dealNotify(live, 0);
        waitUntil(() -> has("/barrage/Barrage/interest"));
    }

    /** Finds a fragment of the type anywhere under the activity. */
    private static <T extends Fragment> T child(FragmentActivity activity, Class<T> type) {
        // Starts from the activity's top fragments. find then goes depth-first into each child
        // fragment manager and returns the first match in that order, or null.
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A RecyclerView is measured and laid out at 320 by 4000 before its children are searched,
        // since rows that are not laid out have no views.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 320, 4000);
        }
        // Feed titles keep their words together with no-break spaces.
        if (view instanceof TextView
                && text.equals(String.valueOf(((TextView) view).getText()).replace('\u00A0', ' '))) return true;
        // Searches depth-first through groups and returns true as soon as a TextView's whole text
        // matches; partial text does not count.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private boolean has(String prefix) {
        // Matches against the recorded paths with their query, so prefixes like ?id=7&offset=0
        // check parameters too.
        return first(prefix) != null;
    }

    /**
     * Earliest recorded path with the prefix, or null.
     */
    private String first(String prefix) {
        for (String p : paths) {
            if (p.startsWith(prefix)) return p;
        }
        return null;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /**
     * At most 200 rounds, each sleeping 50 ms so the server thread can reply, then running 50 ms
     * of main-looper work. That is about 10 s of real sleep before the final assert.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Checked once more after the loop, so a condition that never held fails the test.
        assertTrue("timed out", done.getAsBoolean());
    }
}
