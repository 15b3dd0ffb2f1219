/*
 * Tests the article comment list activity under Robolectric against a local MockWebServer whose
 * dispatcher answers by two switches the tests set. serverDown makes every request fail with HTTP
 * 500; a non-null childReply turns the list into one comment carrying that single child reply;
 * otherwise two plain comments come back. Each test builds the activity for article 321 and then
 * polls with waitUntil, while shows and rowWith walk the view tree. The tests cover the first
 * load, a failed load retried by a tap, and copying a reply through its long-press menu before and
 * after a pull to refresh.
 */
package com.dorrorel.comp.articles.reply;

import android.app.Application;
import android.content.ClipboardManager;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An article's comment list loads the first page of comments, most liked first, and shows them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleReplyListActivityTest {

    private MockWebServer server;
    /**
     * Every request in arrival order, added on the server's threads and read or cleared on the
     * test thread.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test thread writes these two switches while the dispatcher reads them
     * on server threads; a switch must be set before the activity is built for the first load to
     * see it.
     */
    private volatile boolean serverDown;
    private volatile String childReply;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // Checked first, so while it is set even the comment list fails, with a bare 500
                // and no body.
                if (serverDown) {
                    return new MockResponse().setResponseCode(500);
                }
                // childReply goes into the JSON unescaped, so it must hold no quote or backslash;
                // this branch must come before the plain one below, which matches the same prefix.
                if (request.getPath().startsWith("/ver843/Cms/getStepCommentList") && childReply != null) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":false,\"list\":["
                            + "{\"commentId\":1,\"content\":\"Great write-up\",\"userName\":\"kim\",\"status\":0,\"childNum\":1,\"child\":["
                            + "{\"id\":11,\"content\":\"" + childReply + "\",\"userId\":5,\"userName\":\"ann\",\"parentUserId\":0,\"parentUserName\":\"\",\"status\":0}]}]}}");
                }
                // Default answer: two comments with praise counts 9 then 2, and hasMore false.
                if (request.getPath().startsWith("/ver843/Cms/getStepCommentList")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":false,\"list\":["
                            + "{\"commentId\":1,\"content\":\"Great write-up\",\"userName\":\"kim\",\"praiseCount\":9,\"status\":0},"
                            + "{\"commentId\":2,\"content\":\"Too expensive\",\"userName\":\"lee\",\"praiseCount\":2,\"status\":0}]}}");
                }
                return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
            }
        });
        // The fixed port 18080, freed again by tearDown's shutdown.
        server.start(18080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheArticlesComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleReplyListActivity.class).putExtra("id", 321L);
        ArticleReplyListActivity activity = Robolectric.buildActivity(ArticleReplyListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits up to 10 rounds for the list request to arrive before waiting for its text.
        for (int i = 0; i < 10 && find("/ver843/Cms/getStepCommentList") == null; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        waitUntil(() -> shows(root, "Great write-up"));
        assertTrue(shows(root, "Too expensive"));
        String path = find("/ver843/Cms/getStepCommentList").getPath();
        // The first page asks for article 321 from offset 0 with sort=ups.
        assertTrue(path, path.contains("newsId=321") && path.contains("offset=0") && path.contains("sort=ups"));
        Screen.save(activity, "09-comments");
    }

    @Test
    public void aFailedLoadShowsTheRetryViewWhichLoadsAgain() throws Exception {
        // Set before the activity exists, so its very first load already fails.
        serverDown = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleReplyListActivity.class).putExtra("id", 321L);
        ArticleReplyListActivity activity = Robolectric.buildActivity(ArticleReplyListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(com.dorrorel.activity.R.id.article_vsmrv_reply_list);
        // The retry view stands in the list as its empty view, the only one that takes a tap.
        waitUntil(() -> !shows(list, "Great write-up") && list.getChildCount() == 1
                && ((ViewGroup) list.getChildAt(0)).getChildAt(0).hasOnClickListeners());

        // Turned off before the tap so the retried load succeeds; clearing the requests leaves
        // only what the tap sends for the final check.
        serverDown = false;
        requests.clear();
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        waitUntil(() -> shows(list, "Great write-up"));
        assertNotNull(find("/ver843/Cms/getStepCommentList?newsId=321"));
    }

    @Test
    public void copyingAReplyAfterARefreshCopiesTheReplyNowShown() throws Exception {
        // Set before the first load, so the list comes back as one comment whose child reply reads
        // First reply.
        childReply = "First reply";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleReplyListActivity.class).putExtra("id", 321L);
        ArticleReplyListActivity activity = Robolectric.buildActivity(ArticleReplyListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> rowWith(root, "First reply") != null);
        copy(rowWith(root, "First reply"));
        assertEquals("First reply", clipboard());

        // The pull to refresh brings a new reply into the same row.
        childReply = "Second reply";
        ((PullRefreshLayout) activity.findViewById(com.dorrorel.activity.R.id.article_reply_prl)).autoRefresh();
        // Waiting for the new text makes sure the refreshed data is bound before copying; the copy
        // must then give the reply now shown, not the one copied before.
        waitUntil(() -> rowWith(root, "Second reply") != null);
        copy(rowWith(root, "Second reply"));
        assertEquals("Second reply", clipboard());
    }

    /** Long-presses the row and taps the first item of its menu, the copy item. */
    private static void copy(TextView row) {
        // getLatestPopupWindow returns the last popup shown in the app, so the long-press must
        // open the menu as a PopupWindow whose content view is a ViewGroup.
        row.performLongClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        // Runs any work the menu tap posted before clipboard() reads the result.
        ShadowLooper.idleMainLooper();
    }

    private static String clipboard() {
        // Reads the first item of the primary clip; String.valueOf turns a null text into the
        // string null, so an empty copy fails the equals check instead of throwing.
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    /**
     * A substring match, so a TextView that holds the reply among other text still counts; returns
     * the first hit depth-first, or null.
     */
    private static TextView rowWith(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Lays out each RecyclerView it meets at 1080x1920 before walking into it, so its rows exist
     * to be found; it needs the exact text and does not check visibility.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * The first recorded request whose path, query included, starts with the prefix, or null.
     */
    private RecordedRequest find(String prefix) {
        for (RecordedRequest r : requests) {
            if (r.getPath().startsWith(prefix)) return r;
        }
        return null;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /**
     * Up to 200 rounds of a 50 ms sleep plus 50 ms of main looper time, about 10 s of wall time,
     * before failing with timed out.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
