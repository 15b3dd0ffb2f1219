/*
 * Checks publishing a forum post end to end against CommunityServer. writePost opens
 * PublishPostActivity on a new draft and types a title and text paragraph, and pickPictures feeds
 * two small JPEG files back to the PublishFragment as a gallery result. The send menu item
 * triggers the jumpValidate check, a confirm dialog and the start of PublishService, which each
 * test then runs itself on a worker thread. The tests then read the upload and publish requests
 * and the activity opened afterwards. The last test shows that a draft without a forum sends
 * nothing and keeps the editor open.
 */
package com.dorrorel.activity.ui.discovery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.comp.db.data.Draft;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new post in a forum passes the server's check, is confirmed and handed to the publish service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishPostActivityTest {

    /**
     * The upload answer echoes this base with 0.jpg and 1.jpg appended, and the published content
     * is later checked for both URLs.
     */
    private static final String UPLOADED = "https://image.dorrorel.com.cn/u/post";
    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The publish answer returns postId 5151, which later shows up as the id of the thread
        // opened after sending.
        net.answer("/bbs/Posts/jumpValidate", "{\"status\":1,\"msg\":\"\",\"data\":{\"isJump\":0,\"jumpUrl\":\"\"}}")
                .answer("/appinterface/Upload/images", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"list\":["
                        + "{\"name\":\"userfile0\",\"imageUrl\":\"" + UPLOADED + "0.jpg\"},{\"name\":\"userfile1\",\"imageUrl\":\"" + UPLOADED + "1.jpg\"}]}}")
                .answer("/appinterface/Publish/post", "{\"status\":1,\"msg\":\"published\",\"data\":{\"postId\":5151}}")
                .start();
        // Signing in after start() leaves the server running before any screen is built.
        CommunityServer.signIn("777", "writer");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    /** Opens the editor as PublishFragment.open(helper, draft) does, and writes a title and one text paragraph. */
    private static PublishPostActivity writePost(long forumId) throws Exception {
        Draft draft = new Draft();
        draft.setType(1);
        draft.setForumId(forumId);
        // Forum id 0 goes with an empty forum name, which is the no-forum draft used by the last
        // test.
        draft.setForumName(forumId == 0 ? "" : "Estate owners");
        Bundle args = new Bundle();
        args.putParcelable(PublishFragment.KEY_DATA, draft);
        args.putInt(PublishFragment.KEY_SOURCE, PublishFragment.SOURCE_NEW);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class).putExtras(args);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().get();
        CommunityServer.idleFor(300);

        // The writer types a title, taps the text paragraph and writes it in the editor.
        ((EditText) activity.findViewById(R.id.et_topic_title)).setText("Our first winter drive");
        // Tapping the text paragraph brings up the editor field; the short idles let the tap and
        // the typed text be handled before the next step.
        activity.findViewById(R.id.text_content).performClick();
        CommunityServer.idleFor(100);
        ((EditText) activity.findViewById(R.id.editor)).setText("Snow chains and a full tank.");
        CommunityServer.idleFor(100);
        return activity;
    }

    /** The writer picks two pictures from the gallery, which hands them back as MediaBox's confirmed result. */
    private static void pickPictures(PublishPostActivity activity) throws Exception {
        java.util.ArrayList<com.dorrorel.lib.media.data.MediaImage> picked = new java.util.ArrayList<>();
        for (String name : new String[]{"pass.jpg", "chains.jpg"}) {
            // Real 40×30 JPEG files are written to the cache directory so the upload has image
            // bytes to send, and the width and height set below match them.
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
        // The result_code extra of 11114 and the request code 11111 below are the values the
        // fragment's onActivityResult is given. They are passed as they stand.
        result.putInt("result_code", 11114);
        PublishFragment editor = null;
        // If more than one PublishFragment is present, the last one in the manager's list is used.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PublishFragment) editor = (PublishFragment) f;
        }
        // Calling onActivityResult directly stands in for returning from the gallery without
        // starting any other activity.
        editor.onActivityResult(11111, android.app.Activity.RESULT_OK, new Intent().putExtras(result));
        CommunityServer.idleFor(300);
    }

    @Test
    public void newPostIsCheckedConfirmedAndSent() throws Exception {
        PublishPostActivity activity = writePost(123L);
        pickPictures(activity);
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "47-publish-post");
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        RecordedRequest check = net.await("/bbs/Posts/jumpValidate");
        assertNotNull("the forum check is asked: " + net.paths(), check);
        // The check is for forum 123 from the draft.
        assertEquals("123", check.getRequestUrl().queryParameter("forumId"));
        CommunityServer.idleFor(300);

        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("the confirm dialog is shown", confirm);
        // The confirm dialog may be an AppCompat or a platform AlertDialog, so both classes are
        // handled.
        if (confirm instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        CommunityServer.idleFor(100);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may have been started first, so the queue is drained until the
        // PublishService intent appears, or until it runs out and gives null.
        while (started != null && !PublishService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        final Intent service = started;
        assertNotNull("the publish service is started", service);
        // Confirming hands the post to the service and closes the editor.
        assertTrue(activity.isFinishing());

        // The service sends the post.
        PublishService publisher = Robolectric.buildService(PublishService.class, service).create().get();
        // onStartCommand runs on its own thread, so the test thread stays free to await the
        // requests it sends.
        Thread worker = new Thread(() -> publisher.onStartCommand(service, 0, 1));
        worker.start();
        RecordedRequest post = net.await("/appinterface/Publish/post");
        assertNotNull("the post is sent: " + net.paths(), post);
        // readUtf8 drains the recorded body buffer, so the body is read once and kept.
        String body = post.getBody().readUtf8();
        assertTrue(body, body.contains("forumId=123"));
        assertTrue(body, body.contains("hasImg=1"));
        String content = null;
        for (String pair : body.split("&")) {
            // content is URL-encoded Base64 of UTF-8 text, so it is decoded in the reverse order.
            // "content=" is 8 characters, hence substring(8).
            if (pair.startsWith("content=")) content = new String(android.util.Base64.decode(
                    java.net.URLDecoder.decode(pair.substring(8), "UTF-8"), android.util.Base64.NO_WRAP), "UTF-8");
        }
        assertTrue("the post carries its text: " + content, content.contains("Snow chains and a full tank."));
        assertTrue("and the uploaded pictures: " + content, content.contains(UPLOADED + "0.jpg") && content.contains(UPLOADED + "1.jpg"));
        // The join is bounded at ten seconds so a stuck worker cannot hang the run.
        worker.join(10000);
        CommunityServer.idleFor(300);
        // As the code ends a new post: the thread opens.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Started activities are drained until PostDetailActivity appears; the loop stops early on
        // null or on an intent without a component.
        while (opened != null && opened.getComponent() != null
                && !PostDetailActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the new thread opens", opened);
        // 5151 is the postId from the publish answer, passed on as the thread id.
        assertEquals(5151L, opened.getLongExtra("id", 0L));
    }

    @Test
    public void failedPictureUploadFailsTheDraftOnce() throws Exception {
        // The image host answers the upload with a server error.
        okhttp3.mockwebserver.Dispatcher served = net.server.getDispatcher();
        // Each request still goes through the original dispatcher, but an upload's answer is
        // replaced with a 503 and every other path keeps its canned answer.
        net.server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                okhttp3.mockwebserver.MockResponse answer = served.dispatch(request);
                return request.getPath().startsWith("/appinterface/Upload/images")
                        ? new okhttp3.mockwebserver.MockResponse().setResponseCode(503) : answer;
            }
        });
        PublishPostActivity activity = writePost(123L);
        pickPictures(activity);
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        net.await("/bbs/Posts/jumpValidate");
        CommunityServer.idleFor(300);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CommunityServer.idleFor(100);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Started services are drained as in the first test until the PublishService intent is
        // found.
        while (!PublishService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        final Intent service = started;
        PublishService publisher = Robolectric.buildService(PublishService.class, service).create().get();
        new Thread(() -> publisher.onStartCommand(service, 0, 1)).start();
        net.await("/appinterface/Upload/images");
        // A long idle leaves time for a second upload or a publish request to show up before the
        // paths are read.
        CommunityServer.idleFor(3000);
        // The draft fails after the service's one upload: no retries, and no post is sent.
        String paths = net.paths().toString();
        // Only requests from the forum check onward are counted, so anything sent earlier cannot
        // affect the count.
        String sent = paths.substring(paths.indexOf("/bbs/Posts/jumpValidate"));
        assertTrue(paths, sent.contains("/appinterface/Upload/images"));
        // Equal first and last indexes mean the upload path occurs exactly once after the check.
        assertEquals(paths, sent.indexOf("/appinterface/Upload/images"), sent.lastIndexOf("/appinterface/Upload/images"));
        assertTrue(paths, !paths.contains("/appinterface/Publish/post"));
    }

    @Test
    public void postWithoutForumIsNotSent() throws Exception {
        // Forum id 0 with an empty name is the draft that has no forum.
        PublishPostActivity activity = writePost(0L);
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        CommunityServer.idleFor(300);
        // Neither the forum check nor any later request is sent, and the editor stays open.
        assertTrue("nothing is asked: " + net.paths(), !net.paths().toString().contains("/bbs/Posts/jumpValidate"));
        assertTrue(!activity.isFinishing());
    }
}
