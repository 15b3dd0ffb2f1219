/*
 * Runs the demotion flow in Robolectric against a MockWebServer on port 18080 whose dispatcher
 * answers by path. It returns a demotion list with one entry for type 107 and jumpType 2, a 500
 * for the detail request with id 13, a fixed page URL for every other detail request, and 404 for
 * anything else. start prepares the app as it runs after privacy consent. The first test goes from
 * the entry screen through a Flutter page request to the demotion screen and on to the web view.
 * The second builds list entries directly to check jumpType 3 and a failed detail request. Each
 * wait sleeps briefly and idles the main looper so that answers handled off the main thread can be
 * delivered.
 */
package com.dorrorel.activity.ui.demotion;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.flutter.trans.FlutterTransActivity;
import com.dorrorel.activity.ui.navigation.EntryActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.navigator.DemotionItem;
import com.dorrorel.comp.navigator.DemotionUtilKt;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Demotion: the entry screen fetches the server's demotion list; a demoted page (107, a car model) then opens the
 * demotion screen instead, which asks the server where to go and opens that page in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class DemotionManageActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/other/demotion/lists")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"degradationList\":"
                            + "[{\"type\":107,\"toast\":\"\",\"jumpType\":2,\"url\":\"\"}]}}");
                }
                // This rule must come before the general detail rule, because the dispatcher
                // returns on the first match; in the other order, id 13 would get the success
                // body.
                if (request.getPath().startsWith("/other/demotion/detail") && "13".equals(request.getRequestUrl().queryParameter("id"))) {
                    return new MockResponse().setResponseCode(500);
                }
                if (request.getPath().startsWith("/other/demotion/detail")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"url\":\"https://m.example/car/88.html\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
        // what the entry screen does once the user accepts the privacy policy
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives the app no native library folder, which Fresco's SoLoader reads at
        // start, so it is pointed at the build's target directory.
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // Initialization runs last, after consent has been stored and authorized, so it sees the
        // app as consented.
        new PreInitializeUtil().init(app);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    @Test
    public void aDemotedCarPageOpensTheServersReplacement() throws Exception {
        Robolectric.buildActivity(EntryActivity.class).setup();
        assertNotNull(await("/other/demotion/lists"));
        // Polls up to 100 times at 20 ms, about 2 s, until the parsed list is stored, idling the
        // main looper each time so the answer can be delivered.
        for (int i = 0; i < 100 && DemotionUtilKt.getDemotionList() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // One entry, matching the single item in the stubbed list.
        assertEquals(1, DemotionUtilKt.getDemotionList().size());
        // a Flutter page asks for the car model page 88
        Bundle bundle = new Bundle();
        HashMap<String, Object> args = new HashMap<>();
        args.put("id", 88);
        bundle.putString("pageName", "carChannelModelDetailPage");
        bundle.putSerializable("arguments", args);
        Activity flutterPage = Robolectric.buildActivity(Activity.class).setup().get();
        // open starts FlutterTransActivity from flutterPage. The shadow records the started
        // intent, which then builds the real activity with the page name and the id 88 arguments.
        FlutterTransActivity.open(flutterPage, bundle);
        Activity trans = Robolectric.buildActivity(FlutterTransActivity.class,
                shadowOf(flutterPage).getNextStartedActivity()).setup().get();
        Intent demotion = null;
        // The hand-off to the demotion screen happens after the list lookup, so it is polled for
        // in the same way as above.
        for (int i = 0; i < 100 && demotion == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            demotion = shadowOf(trans).getNextStartedActivity();
        }
        assertEquals(DemotionManageActivity.class.getName(), demotion.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(DemotionManageActivity.class, demotion).setup().get();
        // The detail request must carry the demoted page's type 107 and the car id 88 taken from
        // the Flutter arguments.
        RecordedRequest detail = await("/other/demotion/detail");
        assertEquals("107", detail.getRequestUrl().queryParameter("type"));
        assertEquals("88", detail.getRequestUrl().queryParameter("id"));
        Intent page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            page = shadowOf(screen).getNextStartedActivity();
        }
        // The web view is reached through an intent naming WebViewFragment in class_name, carrying
        // the URL from the detail reply.
        assertEquals(WebViewFragment.class.getName(), page.getStringExtra("class_name"));
        assertEquals("https://m.example/car/88.html", page.getStringExtra("url"));
        // The demotion screen finishes itself once it has handed off to the page.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theListEntryCanDecideAloneAndAFailedAnswerClosesWithAMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // jumpType 3: the entry's own message and page, without asking the server
        DemotionItem notice = demotion(3, "Closed for upgrade", "https://m.example/notice.html");
        Activity screen = Robolectric.buildActivity(DemotionManageActivity.class, new Intent(app, DemotionManageActivity.class)
                .putExtra("key_info", notice).putExtra("key_id", "7")).setup().get();
        // One idle lets the posted toast and page start run before they are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("Closed for upgrade", ShadowToast.getTextOfLatestToast());
        assertEquals("https://m.example/notice.html", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        assertTrue(screen.isFinishing());

        // jumpType 2 and the server fails: a network message, no page
        screen = Robolectric.buildActivity(DemotionManageActivity.class, new Intent(app, DemotionManageActivity.class)
                .putExtra("key_info", demotion(2, null, null)).putExtra("key_id", "13")).setup().get();
        assertNotNull(await("/other/demotion/detail"));
        // Polls for up to about 2 s until the screen finishes after the failed reply.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.isFinishing());
        assertEquals(app.getString(com.dorrorel.activity.R.string.club_text_net_error), ShadowToast.getTextOfLatestToast());
        // A null next intent means no page was started for the failed answer.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A list entry as the app's parser reads it from the server. */
    private static DemotionItem demotion(int jumpType, String toast, String url) {
        // Gson's addProperty stores a null string as JSON null, so demotion(2, null, null) parses
        // to an item with no toast and no url.
        JsonObject entry = new JsonObject();
        entry.addProperty("type", 107);
        entry.addProperty("toast", toast);
        entry.addProperty("jumpType", jumpType);
        entry.addProperty("url", url);
        return new Gson().fromJson(entry, DemotionItem.class);
    }

    private RecordedRequest await(String path) throws InterruptedException {
        // Tries up to 50 takes of 200 ms each, about 10 s in all. Requests to other paths are
        // taken and discarded, so a later await cannot see them, and the main looper is idled
        // after each miss.
        for (int i = 0; i < 50; i++) {
            RecordedRequest request = server.takeRequest(200, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith(path)) return request;
            ShadowLooper.idleMainLooper();
        }
        return null;
    }
}
