/*
 * Robolectric tests of the screen that hosts the app's web view. Each test opens a page through
 * WebViewFragment.open on a bare host activity, then builds the FragmentContainerActivity that the
 * host asked to start; open() does both steps and checks the fragment's type. The setup before
 * each test records the privacy consent and runs the app's pre-initialisation. Each test then
 * drives the page by calling the WebViewClient's shouldOverrideUrlLoading directly with plain
 * links, app-scheme bridge URLs or a download link. The tests check the intents started, the work
 * posted to the main looper, snackbar texts, the clipboard and the bytes that reach the installer.
 */
package com.dorrorel.activity.ui.pub;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorrorel.activity.AppStartTest;
import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 page opened in the app's web view, talking back through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewActivityTest {

    @Before
    public void agreeToPrivacy() {
        // what the entry screen does once the user accepts the privacy policy
        Application app = RuntimeEnvironment.getApplication();
        // Points the application's native library directory at an absolute path under the working
        // directory, so any code that reads nativeLibraryDir during init gets that path instead of
        // the default one.
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // Runs only after the preference and the checker are set, so the pre-initialisation sees
        // the consent as already given.
        new PreInitializeUtil().init(app);
    }

    /**
     * The sharable page that three of the tests open; the sales rank test uses its own address
     * instead.
     */
    private static final String PAGE = "https://m.example/activity/spring.html";

    @Test
    public void pageLoadsInTheWebViewAndClosesItsScreenThroughTheBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the app opens a sharable page
        FragmentContainerActivity activity = open(PAGE);
        // The fragment's get() hands back the WebView it created, and the Robolectric shadow of
        // that view records every load call.
        WebView webView = ((WebViewFragment) activity.getFragment()).get();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertFalse("the empty text_more/text_title take no room under the page", activity.findViewById(R.id.text_more).isShown() || activity.findViewById(R.id.text_title).isShown());
        // The page request carries a "version" header, and its value must equal the versionName
        // the package manager reports for this app.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                shadowOf(webView).getLastAdditionalHttpHeaders().get("version"));
        assertTrue("the share button of a sharable page shows",
                ((Toolbar) activity.findViewById(com.dorrorel.basic.ui.R.id.tool_bar)).getMenu().findItem(R.id.menu_share).isVisible());
        assertNull("no 帮助 item the page does not handle",
                ((Toolbar) activity.findViewById(com.dorrorel.basic.ui.R.id.tool_bar)).getMenu().findItem(R.id.menu_xcar_coin_shop_help));

        // the page's own links stay in the web view, a bridge call closes the screen
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://m.example/activity/rules.html"));
        assertFalse(activity.isFinishing());
        // The app-scheme URL with action closeWebview is taken over by the client, so true means
        // the web view loads nothing itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "appxcar://m.dorrorel.com.cn.js?action=closeWebview&unique=3&callback=cb"));
        // The screen finishes only once the posted main-looper work has run, so isFinishing is
        // checked after this idle.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSalesRankPageShowsWithoutTheTitleBar() {
        // This address is one the screen treats specially: its whole title bar layout is hidden
        // rather than only some of its items.
        String page = "https://m.example/car/salerank.html";
        FragmentContainerActivity activity = open(page);
        assertEquals(page, shadowOf(((WebViewFragment) activity.getFragment()).get()).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.tool_bar_layout).getVisibility());
    }

    @Test
    public void aLinkedPageSharesItsOwnTitleAndLinkThroughTheSharePanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentContainerActivity page = open(PAGE);
        WebView webView = ((WebViewFragment) page.getFragment()).get();
        // the page links to an event page with its share text, as H5 pages do through the app scheme
        String params = "{\"url\":\"https://m.example/event/summer.html\",\"title\":\"Summer drive\","
                + "\"linkUrl\":\"https://m.example/s/summer\"}";
        // The advertisement action carries its JSON in a URL-encoded params query, and Uri.encode
        // escapes the quotes and slashes. The client consumes the URL and starts a new screen
        // instead of loading it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "appxcar://m.dorrorel.com.cn.advertisement?params=" + Uri.encode(params)));
        Intent link = shadowOf(page).getNextStartedActivity();
        // Resolving the intent through the package manager shows that the link targets
        // WebViewActivity, not the container screen used by open().
        assertEquals(WebViewActivity.class.getName(), link.resolveActivity(app.getPackageManager()).getClassName());
        // The event screen is built from the exact intent the first page started, so its extras
        // are the ones the bridge call produced.
        WebViewActivity event = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("https://m.example/event/summer.html",
                shadowOf(((WebViewFragment) event.getFragment()).get()).getLastLoadedUrl());

        FurtherActionView panel = event.findViewById(R.id.fav);
        share(event, panel);
        assertTrue("the share panel opens", panel.isShowing());
        AppStartTest.saveView(event.getWindow().getDecorView(), "web-share-panel");

        // WeChat is not installed here: the page says so, in words
        panel.findViewById(R.id.fai_share_wechat).performClick();
        // Idling for a simulated second lets the click's posted work and the snackbar appear
        // before its text is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("请先安装微信", lastSnackbar(event));
        // Weibo needs no client: the share, with the app's default picture, reaches the SDK, which answers
        share(event, panel);
        panel.findViewById(R.id.fai_share_weibo).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The failure text confirms that the share reached the SDK and got an answer back; it is
        // not a check on the panel itself.
        assertEquals(app.getString(R.string.share_text_share_failed), lastSnackbar(event));
        // copying takes the share link
        share(event, panel);
        // The share panel is reopened before every target, because each click closes it.
        panel.findViewById(R.id.fai_copy_link).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.share_text_clip_success), lastSnackbar(event));
        // The clipboard gets the linkUrl from the params JSON, not the page url that was loaded.
        assertEquals("https://m.example/s/summer", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anApkLinkIsDownloadedAndHandedToTheInstallerThroughTheAppsFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] apk = "PK-update-package".getBytes("UTF-8");
        MockWebServer server = new MockWebServer();
        // Every path gets the same body, so the test does not depend on the exact path the
        // downloader asks for. The path is checked separately afterwards.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(new Buffer().write(apk));
            }
        });
        server.start(18080);
        try {
            // With external storage reported as mounted, the download code has a place to write
            // the file.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // FileDownloader's service, declared in the manifest, hands its binder to the app as on a device
            Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
            // The download service is created in-process, and its own onBind result is registered
            // as the binder for its component. A bindService call for that component then gets a
            // working binder, as it would on a device.
            FileDownloadService downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloads.onBind(bind));

            WebView webView = ((WebViewFragment) open(PAGE).getFragment()).get();
            // The apk link is taken over by the client and shows a confirmation dialog. Clicking
            // its positive button starts the download.
            assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1:18080/app/update.apk"));
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent install = null;
            // The download runs on other threads, so each round sleeps in real time and then idles
            // the main looper. There are at most 200 rounds of 50 ms, about ten seconds, stopping
            // as soon as an install intent has been started.
            for (int i = 0; i < 200 && install == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                install = shadowOf(app).getNextStartedActivity();
            }
            // takeRequest returns the request the server recorded, proving that the downloader
            // fetched the apk's own path.
            assertEquals("/app/update.apk", server.takeRequest().getPath());
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.dorrorel.activity.apkprovider", install.getData().getAuthority());
            // Reading through the content resolver goes through the app's file provider. A single
            // read must return all 17 bytes of the body unchanged.
            try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
                byte[] read = new byte[apk.length];
                assertEquals(apk.length, in.read(read));
                assertArrayEquals(apk, read);
            }
        } finally {
            // Shutting the server down in finally frees port 18080 even when an assertion fails.
            server.shutdown();
        }
    }

    /** Taps the title bar's share item and lets the panel slide in. */
    private static void share(FragmentContainerActivity activity, FurtherActionView panel) {
        Toolbar bar = activity.findViewById(com.dorrorel.basic.ui.R.id.tool_bar);
        assertTrue(bar.getMenu().findItem(R.id.menu_share).isVisible());
        // Idling before the tap lets pending work, such as an earlier snackbar or panel animation,
        // finish. Idling after it lets the panel slide fully in.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        bar.getMenu().performIdentifierAction(R.id.menu_share, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * The snackbar text views are gathered by a depth-first walk of the decor view, and the last
     * one in tree order is returned. The result is null when no snackbar is showing.
     */
    private static String lastSnackbar(Activity activity) {
        List<TextView> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, texts);
        return texts.isEmpty() ? null : texts.get(texts.size() - 1).getText().toString();
    }

    /**
     * Visits the view before its children (pre-order). Any view carrying the id is cast to
     * TextView, so the id must only be used on text views.
     */
    private static void collect(View v, int id, List<TextView> out) {
        if (v.getId() == id) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Opens the page as the app does and starts the screen it asks for. */
    private static FragmentContainerActivity open(String url) {
        // A plain activity stands in as the caller; it only has to record the intent that
        // WebViewFragment.open starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewFragment.open(host, url, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Pages opened this way go to the generic container screen, which chooses its fragment
        // from the intent.
        assertEquals(FragmentContainerActivity.class.getName(), intent.getComponent().getClassName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        // Idling lets the container finish attaching its fragment before the fragment's type is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getFragment() instanceof WebViewFragment);
        return activity;
    }
}
