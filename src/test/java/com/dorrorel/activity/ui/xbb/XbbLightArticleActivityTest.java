/*
 * Follows a light post from its editing screen, through the publish service, to the stub server.
 * setUp answers the forum check, an image upload that returns two image URLs, and the publish
 * call, then signs a user in. The test opens the activity with a Draft for forum 123, feeds two
 * picked JPEG files through onActivityResult, types the text and taps send. It then checks the
 * forum check's query, finds the started PublishService intent and its Draft, and runs that
 * service on a worker thread to decode the content sent in the publish request.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.db.data.Draft;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A light post's text passes the forum check and goes to the publish service as a picture post. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class XbbLightArticleActivityTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The check answers isJump 0, and the test expects the flow to go on to the publish
        // service. The upload answer names userfile0 and userfile1, one per picked picture.
        net.answer("/bbs/Posts/jumpValidate", "{\"status\":1,\"msg\":\"\",\"data\":{\"isJump\":0,\"jumpUrl\":\"\"}}")
                .answer("/appinterface/Upload/images", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"list\":["
                        + "{\"name\":\"userfile0\",\"imageUrl\":\"https://image.dorrorel.com.cn/l/frost0.jpg\"},"
                        + "{\"name\":\"userfile1\",\"imageUrl\":\"https://image.dorrorel.com.cn/l/frost1.jpg\"}]}}")
                .answer("/appinterface/Publish/post", "{\"status\":1,\"msg\":\"published\",\"data\":{\"postId\":6161}}")
                .start();
        // Signing in happens in setUp, so the user is in place before the activity is built.
        CommunityServer.signIn("777", "writer");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void lightPostIsCheckedAndHandedToThePublishService() throws Exception {
        // As XbbLightArticleFragment.open(helper, draft) builds it (source "new"), for forum 123.
        Draft draft = new Draft();
        draft.setForumId(123L);
        draft.setForumName("Estate owners");
        Bundle args = new Bundle();
        args.putParcelable("data", draft);
        args.putInt("source", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XbbLightArticleActivity.class).putExtras(args);
        XbbLightArticleActivity activity = Robolectric.buildActivity(XbbLightArticleActivity.class, intent).setup().get();
        CommunityServer.idleFor(300);

        // Two pictures come back from the gallery, then the text is written.
        java.util.ArrayList<com.dorrorel.lib.media.data.MediaImage> picked = new java.util.ArrayList<>();
        // Each picture is a real 40 by 30 JPEG written to the cache directory. Its MediaImage gets
        // the same path and size, so anything that opens the file finds an image that matches.
        for (String name : new String[]{"frost0.jpg", "frost1.jpg"}) {
            java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            com.dorrorel.lib.media.data.MediaImage image = new com.dorrorel.lib.media.data.MediaImage();
            image.setPath(picture.getPath());
            image.setWidth(40);
            image.setHeight(30);
            picked.add(image);
        }
        Bundle result = new Bundle();
        result.putParcelableArrayList("data", picked);
        result.putInt("result_code", 11114);
        // The result goes to every fragment of the activity with request code 11111 and RESULT_OK.
        // The two images should be picked up by whichever fragment handles that code together with
        // result_code 11114.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            f.onActivityResult(11111, android.app.Activity.RESULT_OK, new Intent().putExtras(result));
        }
        CommunityServer.idleFor(300);
        ((EditText) activity.findViewById(R.id.edit)).setText("Frost on the pass this morning");
        // The first frame lays the thumbnails out and starts their fade-in, which a second later is over.
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "48-light-post");
        CommunityServer.idleFor(300);
        // This moves the main looper clock on by one second, so the fade-in has ended before the
        // second capture. Both captures use the same name.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "48-light-post");
        // Tapping send asks for the forum check first. Its forumId query parameter must equal the
        // draft's 123.
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        RecordedRequest check = net.await("/bbs/Posts/jumpValidate");
        assertNotNull("the forum check is asked: " + net.paths(), check);
        assertEquals("123", check.getRequestUrl().queryParameter("forumId"));
        CommunityServer.idleFor(300);

        // Started services are taken one at a time until one is PublishService, and any others
        // started along the way are skipped. started ends as null if no PublishService was
        // started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !PublishService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the publish service is started", started);
        Draft sent = started.getParcelableExtra("data");
        // The sent draft has post type 5, keeps forum 123, and holds the typed text as its first
        // paragraph. The activity finishes once it has handed the draft over.
        assertEquals(5, sent.getPostType());
        assertEquals(123L, sent.getForumId());
        assertEquals("Frost on the pass this morning", sent.getParagraphs().get(0).getContent());
        assertTrue(activity.isFinishing());

        // The service sends the text with both pictures.
        final Intent service = started;
        // The service's work runs on its own thread while the test thread awaits the publish
        // request. join then waits up to ten seconds for that thread to end.
        PublishService publisher = Robolectric.buildService(PublishService.class, service).create().get();
        Thread worker = new Thread(() -> publisher.onStartCommand(service, 0, 1));
        worker.start();
        RecordedRequest post = net.await("/appinterface/Publish/post");
        assertNotNull("the post is sent: " + net.paths(), post);
        String content = null;
        // The form body is split on &. The content value is URL-decoded, then Base64-decoded with
        // NO_WRAP, then read as UTF-8, so the checks see the plain text and both picture names.
        for (String pair : post.getBody().readUtf8().split("&")) {
            if (pair.startsWith("content=")) content = new String(android.util.Base64.decode(
                    java.net.URLDecoder.decode(pair.substring(8), "UTF-8"), android.util.Base64.NO_WRAP), "UTF-8");
        }
        assertTrue(content, content.contains("Frost on the pass this morning"));
        assertTrue(content, content.contains("frost0.jpg") && content.contains("frost1.jpg"));
        worker.join(10000);
    }
}
