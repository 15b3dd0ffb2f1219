/*
 * Drives the article detail screen end to end under Robolectric against a local MockWebServer. The
 * server's dispatcher records every request path, answers two endpoints with canned comments and
 * series/related-article data, and gives every other path an empty success body. The test opens
 * the article through its route, catches the started intent and builds the activity from it. It
 * then plays the H5 page's side by calling the WebView client directly: bridge URLs go in through
 * shouldOverrideUrlLoading, and the app's answers come back as the last loaded javascript: URL.
 * Later steps tap the comment count and the recommend button and poll the view tree, laying it out
 * by hand at 320x470 before each check.
 */
package com.dorrorel.comp.articles.detail;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.Screen;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.js.data.ResourcesManager;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article opens as the H5 article template, which the app feeds with the article id through the JS
 * bridge; once the page reports the article, its bottom bar and page table show, the comment count turns the page
 * to the article's comments, and its recommend button to the related series and articles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleDetailNewActivityTest {

    /**
     * Each bridge call is built by appending the action name, then unique and callback, and for
     * onLoadSuccess a Uri-encoded JSON param; the activity's answer calls back the same callback
     * name.
     */
    private static final String JS = "appxcar://m.dorrorel.com.cn.js?action=";

    private MockWebServer server;
    /**
     * Written on MockWebServer's own threads and read on the test thread, hence the copy-on-write
     * list; it keeps every path in arrival order, query string included, for the prefix checks
     * below.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both privacy flags are set before PreInitializeUtil.init runs, so that init sees them
        // already in place.
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // A prefix match, so any page or sort query of the comment list gets the same two
                // comments, with hasMore false.
                if (request.getPath().startsWith("/ver843/Cms/getStepCommentList")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":false,\"list\":["
                            + "{\"commentId\":1,\"content\":\"Great write-up\",\"userName\":\"kim\",\"praiseCount\":9,\"status\":0},"
                            + "{\"commentId\":2,\"content\":\"Too expensive\",\"userName\":\"lee\",\"praiseCount\":2,\"status\":0}]}}");
                }
                // The query is part of the prefix, so only article 77 gets the two series cards
                // and two related articles; any other id falls through to the empty body.
                if (request.getPath().startsWith("/ver842/news/newsSeries?newsId=77")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"seridInfo\":["
                            + "{\"seriesId\":12,\"seriesName\":\"Aurora S\",\"guidePrice\":\"30万\",\"saleType\":1},"
                            + "{\"seriesId\":13,\"seriesName\":\"Aurora T\",\"guidePrice\":\"36万\",\"cutPrice\":\"2万\",\"saleType\":1}],"
                            + "\"recommendList\":[{\"_id\":78,\"title\":\"Aurora S long test\",\"commentCount\":\"4\",\"time\":1700000000},"
                            + "{\"_id\":79,\"title\":\"Winter tyres compared\",\"commentCount\":\"9\",\"time\":1700000000}]}}");
                }
                // Every other path gets status 1 with an empty data object.
                return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
            }
        });
        // Fixed port 18080, where the assertions below expect the app's requests to land;
        // tearDown's shutdown frees the port for the next test that uses it.
        server.start(18080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void articleTemplateGetsTheArticleIdAndTheCommentCountOpensTheComments() throws Exception {
        // As a feed row opens it.
        Application app = RuntimeEnvironment.getApplication();
        // The route may start the activity only after posted work, so the loop below polls up to
        // 100 times, 20 ms apart, idling the main looper each time, until the application's shadow
        // reports a started intent.
        ArticlePathsKt.toArticleDetail(app, 77L);
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ArticleDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent the route produced, so its extras reach the
        // activity as the route set them.
        ArticleDetailNewActivity activity = Robolectric.buildActivity(ArticleDetailNewActivity.class, intent).setup().get();
        String template = ResourcesManager.Companion.getINSTANCE().getArticleDetailUrl();
        WebView web = null;
        // Polls until the WebView is in the tree and has loaded a URL; that URL must begin with
        // the template from ResourcesManager, and any query after it is allowed.
        for (int i = 0; i < 100 && (web == null || shadowOf(web).getLastLoadedUrl() == null); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            View found = activity.findViewById(R.id.article_wwv);
            web = found instanceof WebView ? (WebView) found : null;
        }
        assertNotNull(web);
        ShadowWebView page = shadowOf(web);
        String loaded = page.getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(template));

        // Plays the page asking for its start data; the activity answers by loading a javascript:
        // URL that calls window["init"] with JSON holding id 77, which Uri.decode makes readable
        // for the check.
        page.getWebViewClient().shouldOverrideUrlLoading(web, JS + "requestInitialize&unique=1&callback=init");
        String answer = Uri.decode(page.getLastLoadedUrl());
        assertTrue(answer, answer.startsWith("javascript:window[\"init\"]") && answer.contains("\"id\":77"));

        // The page finishes loading, as a device's WebView reports, and then reports its article: two pages, two
        // comments, actions allowed.
        waitUntil(() -> activity.getCacheStatus() == 1);
        // Reported only once getCacheStatus reads 1, and the next wait expects this report to
        // bring it to 0, so the onLoadSuccess call comes after a finished page.
        page.getWebViewClient().onPageFinished(web, loaded);
        waitUntil(() -> activity.getCacheStatus() == 0);
        // The param has two summary entries, so the page table reads 1/2 on the first page;
        // commentCount 2 matches the two canned comments.
        page.getWebViewClient().shouldOverrideUrlLoading(web, JS + "onLoadSuccess&unique=2&callback=loaded&param="
                + Uri.encode("{\"isOperateEnable\":true,\"commentCount\":2,\"praiseCount\":5,\"isRecommend\":true,"
                + "\"summary\":[{\"title\":\"Part one\",\"seriesId\":12,\"seriesName\":\"Aurora S\",\"price\":\"30万\",\"saleType\":1},{\"title\":\"Part two\"}]}"));
        View screen = activity.getWindow().getDecorView();
        // The bottom bar turning visible marks that the onLoadSuccess report has been handled.
        waitUntil(() -> activity.findViewById(R.id.article_detail_rl_bottom).getVisibility() == View.VISIBLE);
        layOut(screen);
        // Either form passes: the bare 1/2, or the article_detail_text_title string formatted with
        // 1 and 2.
        assertTrue(shows(screen, "1/2") || shows(screen, activity.getString(R.string.article_detail_text_title, 1, 2)));
        Screen.save(activity, "08-article");

        // The tap must lead to a comment list request for article 77, and both canned comments
        // must then show after a fresh layout.
        activity.findViewById(R.id.article_detail_aciv_reply_count).performClick();
        waitUntil(() -> paths.stream().anyMatch(p -> p.startsWith("/ver843/Cms/getStepCommentList?newsId=77")));
        waitUntil(() -> shows(layOut(screen), "Great write-up"));
        assertTrue(shows(screen, "Too expensive"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page turn runs its course
        Screen.save(activity, "09-article-comments");

        // The article's "荐" button turns to its recommend page: two series cards and the related articles.
        View recommend = find(screen, "荐");
        while (recommend.getId() != R.id.float_button_root) recommend = (View) recommend.getParent();
        // The loop on the line above climbs from the button's text to its float_button_root
        // ancestor, so the tap goes to that root rather than to the text view.
        recommend.performClick();
        // Page index 1 of article_vp is the recommend page.
        waitUntil(() -> ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.article_vp)).getCurrentItem() == 1);
        waitUntil(() -> shows(layOut(screen), "Winter tyres compared"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layOut(screen);
        assertTrue(shows(screen, "Aurora S long test"));
        // The adapter count of 2 matches the two seridInfo entries; the height check passes only
        // because layOut ran just before, since an unmeasured pager reports 0.
        androidx.viewpager.widget.ViewPager cards = activity.findViewById(R.id.vp_recommend_series);
        assertEquals(2, cards.getAdapter().getCount());
        assertTrue("the series cards have their height", cards.getHeight() > 0 && cards.getChildAt(0).getHeight() > 0);
        assertTrue(shows(screen, "Aurora S"));
        Screen.save(activity, "08-article-recommend");
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, or null when
     * none does; visibility is not checked.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the whole tree at exactly 320x470 so lists create and place their rows
     * and views get real heights before shows or a height check; returns the same view for
     * chaining.
     */
    private static View layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 470);
        return view;
    }

    /**
     * An exact-text search that stops at any view that is not VISIBLE, so text under a hidden
     * parent counts as not shown; size and position are not checked.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Sets the JSON content type with UTF-8 on every canned body.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /**
     * Up to 100 rounds, each a 50 ms sleep that gives network threads time plus 50 ms of main
     * looper time that runs posted callbacks; after about 5 s of wall time it fails with timed
     * out.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
