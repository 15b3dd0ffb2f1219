/*
 * Calls PostCommentService.onHandleIntent directly with a Draft that replies to thread 4242 with
 * one text paragraph and one local JPEG. A CommunityServer answers the reply path with success,
 * and in the first test also answers the upload path with an image URL. The success test checks
 * request order on the server, then decodes the form body and its Base64 content to find the
 * uploaded URL and the text. The failure test leaves the upload path unanswered and checks that no
 * reply request is made. Both tests watch the service's bus through a Replies subscriber and
 * expect exactly one ReplyEvent whose isSuccess matches the outcome.
 */
package com.dorrorel.activity.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A reply with a picture uploads the picture first, then sends the reply that points at the uploaded copy. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentServiceTest {

    /**
     * This is the URL the upload answer returns, and the decoded reply content must contain it.
     */
    private static final String UPLOADED = "https://img.example/u/road.jpg";
    private final CommunityServer net = new CommunityServer();

    /**
     * Events may be posted from the service's worker thread rather than the test thread, so adds
     * lock the list.
     */
    public static class Replies {
        public final List<PostCommentService.ReplyEvent> events = new ArrayList<>();

        @Subscribe
        public void onReply(PostCommentService.ReplyEvent event) {
            synchronized (events) {
                events.add(event);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        // The reply answer is registered before start so it is in place for both tests; the upload
        // path is answered only where a test adds it.
        net.answer("/appinterface/Reply/post", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"replied\",\"postId\":4242,\"content\":\"ok\"}}")
                .start();
        CommunityServer.signIn("777", "reader");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    /** A reply to thread 4242: one line of text and one local picture. */
    private static Draft replyWithPicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "road.jpg");
        // A 40x30 bitmap compressed at quality 90 gives a real JPEG file on disk for the upload
        // step to read.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Draft draft = new Draft();
        draft.setType(2);
        // This id is what the reply form must carry as postId=4242.
        draft.setId(4242L);
        Paragraph text = new Paragraph();
        text.setType(Paragraph.PARAGRAPH_TEXT);
        text.setContent("Same here");
        Paragraph image = new Paragraph();
        image.setType(Paragraph.PARAGRAPH_IMAGE);
        image.setOriginPath(picture.getPath());
        image.setDisplayPath(picture.getPath());
        List<Paragraph> paragraphs = new ArrayList<>();
        paragraphs.add(text);
        paragraphs.add(image);
        draft.setParagraphs(paragraphs);
        return draft;
    }

    @Test
    public void pictureIsUploadedThenTheReplySent() throws Exception {
        net.answer("/appinterface/Upload/images", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"list\":[{\"name\":\"userfile0\",\"imageUrl\":\"" + UPLOADED + "\"}]}}");
        Draft draft = replyWithPicture();

        Replies replies = new Replies();
        PostCommentService.getBus().register(replies);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostCommentService.class).putExtra("data", draft);
        PostCommentService service = Robolectric.buildService(PostCommentService.class, intent).create().get();
        // create() runs onCreate, then onHandleIntent is called directly on the test thread
        // instead of through startService, so the work runs right away.
        service.onHandleIntent(intent);

        RecordedRequest upload = net.await("/appinterface/Upload/images");
        assertNotNull("the picture is uploaded first: " + net.paths(), upload);
        RecordedRequest reply = net.await("/appinterface/Reply/post");
        assertNotNull("the reply is sent: " + net.paths(), reply);
        // Positions in the server's recorded path list show the upload arrived before the reply.
        assertTrue(net.paths().indexOf(upload.getPath()) < net.paths().indexOf(reply.getPath()));
        String form = URLDecoder.decode(reply.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("postId=4242"));
        assertTrue(form, form.contains("hasImg=1"));
        String content = null;
        for (String pair : form.split("&")) {
            // substring(8) drops the eight characters of "content="; the value is Base64 with
            // NO_WRAP and is read as UTF-8 text.
            if (pair.startsWith("content=")) content = new String(Base64.decode(pair.substring(8), Base64.NO_WRAP), "UTF-8");
        }
        assertNotNull(content);
        assertTrue("the reply points at the uploaded picture: " + content, content.contains(UPLOADED));
        assertTrue(content.contains("Same here"));

        // Waits 200 ms so the ReplyEvent has time to be posted before it is counted.
        CommunityServer.idleFor(200);
        assertEquals(1, replies.events.size());
        assertTrue(replies.events.get(0).isSuccess);
        PostCommentService.getBus().unregister(replies);
    }

    @Test
    public void failedPictureUploadSendsNoReplyAndReportsFailure() throws Exception {
        // The upload path answers nothing useful (404), so the picture stays local.
        Draft draft = replyWithPicture();
        Replies replies = new Replies();
        PostCommentService.getBus().register(replies);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostCommentService.class).putExtra("data", draft);
        PostCommentService service = Robolectric.buildService(PostCommentService.class, intent).create().get();
        service.onHandleIntent(intent);

        // The upload is still attempted before the failure.
        assertNotNull(net.await("/appinterface/Upload/images"));
        CommunityServer.idleFor(200);
        // Every recorded path is checked, so any reply request fails the test.
        for (String path : net.paths()) assertTrue("no reply is sent: " + path, !path.startsWith("/appinterface/Reply/post"));
        assertEquals(1, replies.events.size());
        // The single event reports failure, so the caller hears about it even though no reply was
        // sent.
        assertTrue(!replies.events.get(0).isSuccess);
        PostCommentService.getBus().unregister(replies);
    }
}
