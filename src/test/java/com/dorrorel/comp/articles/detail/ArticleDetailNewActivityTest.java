package com.dorrorel.comp.articles.detail;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.js.data.ResourcesManager;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: an article opens as the H5 article template, which the app feeds with the article id through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailNewActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        server = new MockWebServer();
        for (int i = 0; i < 20; i++) {
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":1,\"msg\":\"\",\"data\":{}}"));
        }
        server.start(18080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void articleTemplateGetsTheArticleId() throws Exception {
        // As toArticleDetail(id) opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailNewActivity.class).putExtra("id", 77L);
        ArticleDetailNewActivity activity = Robolectric.buildActivity(ArticleDetailNewActivity.class, intent).setup().get();
        String template = ResourcesManager.Companion.getINSTANCE().getArticleDetailUrl();
        WebView web = null;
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

        page.getWebViewClient().shouldOverrideUrlLoading(web,
                "appxcar://m.dorrorel.com.cn.js?action=requestInitialize&unique=1&callback=init");
        String answer = Uri.decode(page.getLastLoadedUrl());
        assertTrue(answer, answer.startsWith("javascript:window[\"init\"]") && answer.contains("\"id\":77"));
    }
}
